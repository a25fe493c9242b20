/*
 * Holds one medal entry as a mutable data class that implements Parcelable, so Android can write
 * it into and read it back from a Parcel.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SentMedalModel(
    var avatarName: String?,
    var avatarColor: String?,
    var signature: String?,
    var medalName: String? = "",
    var medalUrl: String? = "",
    var bigIconUrl: String? = "",
    var activityUrl: String? = "",
    var jumpUrl: String? = "",
    var prizeName: String? = "",
    var medalLevel: Int,
    var type: Int,
    var optSource: Int,
    var light: Int,
    var userId: Long,
    var sendUserId: Long,
    var createTime: Long,
    var updateTime: Long,
    var isWear: Boolean,
    var levelMedalFlag: Boolean,
    var expireTime: Long
) : Parcelable
