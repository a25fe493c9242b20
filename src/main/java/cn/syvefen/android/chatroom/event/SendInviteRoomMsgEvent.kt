/*
 * Mutable data class holding one room invite, so its equals, hashCode and copy cover all ten
 * constructor properties, defaults included.
 */
package cn.syvefen.android.chatroom.event

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion

/**
 * 分享类型：1：亲密好友 2：分享到最近聊天
 */
data class SendInviteRoomMsgEvent(
    var type: Int,
    var roomId: String?,
    var roomName: String?,
    var shareBg: String?,
    var atmosId: String?,
    var ucode: String?,
    var userIdEcpt: String,
    var userAppVersion: UserAppVersion?,
    /**
     * 分享来源
     */
    var shareSource: Int = 1,
    var ringUrl: String? = ""
) {
    /**
     * type is a plain Int with no check, so these constants are only the named values for it.
     */
    companion object {
        const val TYPE_CLOSE_FRIEND = 1
        const val TYPE_RECENT_CHAT = 2
    }
}
