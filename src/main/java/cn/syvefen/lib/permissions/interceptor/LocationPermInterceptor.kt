/*
 * Asks for location permission through Permissions.applyPermissions, optionally with a GPS
 * requirement passed to LocationCallback, and maps the outcome into a Response. A grant continues
 * to mInterceptor or reports success. A denial reports failure with the PermResult.
 */
package cn.syvefen.lib.permissions.interceptor

import android.content.Context
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.LocationCallback
import cn.syvefen.lib.utils.ext.Interceptor
import cn.syvefen.lib.utils.ext.Response

class LocationPermInterceptor(
    private val context: Context,
    private val showToast: Boolean = true,
    private val toastMsg: String? = null,
    private val needGps: Boolean = false
) : Interceptor() {

    /**
     * Unlike the primary defaults, this sets a fixed non-null toast message; needGps stays false.
     */
    constructor(context: Context) : this(context, true, "请打开定位权限", false)

    override fun handle(callback: ((Response) -> Unit)?) {
        Permissions.applyPermissions(
            context,
            object : LocationCallback(context, showToast, toastMsg, needGps) {
                override fun onGranted(result: PermResult) {
                    if (mInterceptor != null) {
                        // The same callback travels down the chain, so only the last link reports
                        // success.
                        mInterceptor!!.handle(callback)
                    } else {
                        callback?.invoke(Response.buildSuccess())
                    }
                }

                override fun onDenied(result: PermResult) {
                    super.onDenied(result)
                    // The failed Response carries the PermResult, so the caller can inspect what
                    // was refused.
                    callback?.invoke(Response.buildFailed(result = result))
                }
            })
    }
}
