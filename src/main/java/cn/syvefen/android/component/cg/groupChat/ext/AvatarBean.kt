/*
 * Serializable, mutable data holder for a user's avatar details; vipShow and medalId default to
 * null when omitted.
 */
package cn.syvefen.android.component.cg.groupChat.ext

import java.io.Serializable

data class AvatarBean(
        var userId: String?,
        var signature: String?,
        var timeStamp: Long,
        var avatarName: String?,
        var avatarBg: String?,
        var commodityUrl: String?,
    var vipShow: String? = null,          //vip标识
    var medalId: String? = null,
) : Serializable
