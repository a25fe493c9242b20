/*
 * Requests calendar read and write permissions together. On denial it can show a toast, configured
 * through the constructors.
 */
package cn.syvefen.lib.permissions.callback

import android.Manifest
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.utils.ext.isNotBlank

import kotlin.jvm.JvmField

abstract class CalenderCallback : BasePermCallback {
    private val showToast: Boolean
    private val toastMsg: String?

    constructor() : this(false, "请开启日历权限")

    /**
     * The no-argument constructor passes showToast false, so its default message is never shown. A
     * toast needs showToast true and a non-blank toastMsg.
     */
    constructor(showToast: Boolean = false, toastMsg: String? = null) {
        this.showToast = showToast
        this.toastMsg = toastMsg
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
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }
}
