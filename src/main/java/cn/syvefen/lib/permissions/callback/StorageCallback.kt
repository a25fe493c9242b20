/*
 * Requests storage or media-read permissions, choosing the set by SDK level, and can show a toast
 * when they are denied.
 */
package cn.syvefen.lib.permissions.callback

import android.Manifest
import android.os.Build
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.utils.ext.isNotBlank

import kotlin.jvm.JvmField

abstract class StorageCallback : BasePermCallback {
    private val showToast: Boolean
    private val toastMsg: String?

    constructor() : this(true, "请打开文件读写权限")

    /**
     * The no-argument constructor shows "请打开文件读写权限" on denial. A null or blank toastMsg suppresses
     * the toast.
     */
    constructor(showToast: Boolean = true, toastMsg: String? = null) {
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
        val PERMISSIONS: Array<String> = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }
}
