/*
 * Parcelable data class holding an avatar decoration's expiry time, name, color, params, bizId and
 * source, all nullable.
 */
package cn.syvefen.android.client.component.middle.platform.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AlmostExpiredAvatar(
    var expireTime: String?, //过期时间
    var avatarName: String?, //装扮名
    var avatarColor: String?, //装扮颜色
    var params: String?,
    var bizId: String?,
    var source: Int?
) : Parcelable
