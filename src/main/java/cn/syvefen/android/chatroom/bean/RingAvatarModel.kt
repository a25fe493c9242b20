/*
 * Parcelable data class holding two nullable strings, an avatar name and color.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@androidx.annotation.Keep
@Parcelize
data class RingAvatarModel(
        var avatarName: String? = null,
        var avatarColor: String? = null
) : Parcelable
