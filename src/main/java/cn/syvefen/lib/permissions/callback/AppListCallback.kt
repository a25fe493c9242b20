/*
 * Ties the permission flow to the single GET_INSTALLED_APPS permission string and can skip the
 * flow through isInterceptBeforeCheck. Whether a denial shows a toast is fixed at construction.
 */
package cn.syvefen.lib.permissions.callback

import android.content.Context
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.utils.ext.isNotBlank

import kotlin.jvm.JvmField

abstract class AppListCallback : BasePermCallback {
    private val context: Context
    private val showToast: Boolean
    private val toastMsg: String?

    constructor(context: Context) : this(context, false, "")

    /**
     * @param showToast 被拒绝时是否弹toast
     * @param toastMsg   为空或空白时不弹，否则弹出该内容
     */
    constructor(context: Context, showToast: Boolean = false, toastMsg: String? = null) {
        this.context = context
        this.showToast = showToast
        this.toastMsg = toastMsg
    }

    override fun preparePermissions(): Array<String> {
        return PERMISSIONS
    }

    /**
     * If Permissions.checkSystemHasPerm returns false, onAlreadyGranted reports success and true
     * is returned, which intercepts the check. If it returns true, false is returned and the
     * normal check runs.
     */
    override fun isInterceptBeforeCheck(): Boolean {
        val granted = Permissions.checkSystemHasPerm(PERMISSION, context)
        if (!granted) onAlreadyGranted()
        return !granted
    }

    override fun onDenied(result: PermResult) {
        //需要弹toast且toastMsg不为空时弹出提示
        if (showToast && isNotBlank(toastMsg))
            Permissions.showToast(toastMsg)
    }

    companion object {
        const val PERMISSION = "com.android.permission.GET_INSTALLED_APPS"

        @JvmField
        val PERMISSIONS = arrayOf(PERMISSION)
    }
}
