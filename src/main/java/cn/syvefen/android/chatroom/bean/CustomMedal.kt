/*
 * Parcelable medal record holding a type code, an icon URL and the sending user's ID.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CustomMedal(
        // 1:自定义勋章 2:动态礼物
        var type: Int?,
        var iconUrl: String? = "",
        // 送礼人
        var sendUserId: String? = "",
): Parcelable
