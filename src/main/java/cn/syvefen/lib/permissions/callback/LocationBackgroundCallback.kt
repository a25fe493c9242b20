/*
 * Requests background location permission only when Permissions.isAndroidQ() is true. Otherwise it
 * reports a grant straight away. Denials can show a toast.
 */
package cn.syvefen.lib.permissions.callback

import android.Manifest
import android.content.Context
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.utils.ext.isNotBlank

import kotlin.jvm.JvmField

abstract class LocationBackgroundCallback : BasePermCallback {
    private val context: Context
    private val showToast: Boolean
    private val toastMsg: String?

    constructor(context: Context) : this(context, true, null)

    /**
     * The one-argument constructor leaves toastMsg null, so a denial shows no toast even though
     * showToast is true.
     */
    constructor(context: Context, showToast: Boolean = true, toastMsg: String? = null) {
        this.context = context
        this.showToast = showToast
        this.toastMsg = toastMsg
    }

    override fun preparePermissions(): Array<String> {
        //Android Q以下无需申请，直接回调已授权
        return if (Permissions.isAndroidQ()) PERMISSIONS else {
            onGranted(PermResult(true))
            arrayOf()
        }
    }

    override fun onDenied(result: PermResult) {
        //需要弹toast且toastMsg不为空时弹出提示
        if (showToast && isNotBlank(toastMsg))
            Permissions.showToast(toastMsg)
    }

    companion object {

        @JvmField
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }
}
