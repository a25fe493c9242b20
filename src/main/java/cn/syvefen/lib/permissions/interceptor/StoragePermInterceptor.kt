/*
 * Asks for storage permission through Permissions.applyPermissions and maps the outcome into a
 * Response. A grant moves to mInterceptor when one is set, or else reports success. A denial
 * reports failure carrying the PermResult.
 */
package cn.syvefen.lib.permissions.interceptor

import android.content.Context
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.StorageCallback
import cn.syvefen.lib.utils.ext.Interceptor
import cn.syvefen.lib.utils.ext.Response

class StoragePermInterceptor(
    private val context: Context,
    private val showToast: Boolean = true,
    private val toastMsg: String? = null
) : Interceptor() {

    /**
     * Same values as the primary constructor's defaults: toast on, no custom message.
     */
    constructor(context: Context) : this(context, true, null)

    override fun handle(callback: ((Response) -> Unit)?) {
        Permissions.applyPermissions(context, object : StorageCallback(showToast, toastMsg) {
            override fun onGranted(result: PermResult) {
                if (mInterceptor != null) {
                    // Control passes onward with the original callback, so the final link reports
                    // success.
                    mInterceptor!!.handle(callback)
                } else {
                    callback?.invoke(Response.buildSuccess())
                }
            }

            override fun onDenied(result: PermResult) {
                // Super runs first so its own denial handling precedes the failed Response.
                super.onDenied(result)
                callback?.invoke(Response.buildFailed(result = result))
            }
        })
    }
}
