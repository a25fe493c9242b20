/*
 * Parcelable permission result whose fields are all nullable; the code takes the PERMISSION_CODE
 * values.
 */
package cn.syvefen.android.square.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PermissionModel(
    var permissionCode: Int?, // 权限码值 1:发布权限 2:评论权限
    var allow: Boolean?, // 是否允许
    var errorToast: String? // toast提示文案
) : Parcelable
