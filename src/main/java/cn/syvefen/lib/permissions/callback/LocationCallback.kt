/*
 * Requests coarse and fine location together. Before the request is made it can warn that GPS is
 * off, and it can show a toast on denial. Both behaviours are chosen through constructor flags.
 */
package cn.syvefen.lib.permissions.callback

import android.Manifest
import android.content.Context
import android.location.LocationManager
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.utils.ext.isNotBlank

import kotlin.jvm.JvmField

abstract class LocationCallback : BasePermCallback {
    private val context: Context
    private val showToast: Boolean
    private val needGps: Boolean
    private val toastMsg: String?

    constructor(context: Context) : this(context, true, "请打开定位权限", false)

    /**
     * The one-argument form shows "请打开定位权限" on denial and skips the GPS check, because needGps is
     * false.
     */
    constructor(
        context: Context,
        showToast: Boolean = true,
        toastMsg: String? = null,
        needGps: Boolean = false
    ) {
        this.context = context
        this.showToast = showToast
        this.toastMsg = toastMsg
        this.needGps = needGps
    }

    /**
     * The GPS check only shows a warning. It runs only when needGps is true, warns only when the
     * GPS provider is disabled and showToast is true, and always returns false, so the request
     * continues either way.
     */
    override fun isInterceptBeforeApply(): Boolean {
        if (needGps) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (!gps && showToast) {
                Permissions.showToast("请打开GPS服务")
            }
        }
        return false
    }

    override fun preparePermissions(): Array<String> {
        return PERMISSIONS
    }

    override fun onDenied(result: PermResult) {
        //需要弹toast且toastMsg不为空时弹出提示
        if (showToast && isNotBlank(toastMsg))
            Permissions.showToast(toastMsg)
    }

    companion object {

        @JvmField
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
}
