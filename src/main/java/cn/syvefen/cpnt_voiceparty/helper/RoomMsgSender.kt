package cn.syvefen.cpnt_voiceparty.helper

import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.cpnt_voiceparty.ringhouse.chatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion

/**
 * Sends a party-room invite as a private chat message through the chat part's MessageSender.
 * The room's ucode (派对号) is taken from the room the user is in when it is the invited room.
 */
object RoomMsgSender {

    /**
     * 邀请进房消息，shareSource 8 发出链接卡片，其余发出房间邀请卡片
     */
    fun sendInviteRoomMsg(
        shareSource: Int,
        roomId: String?,
        roomName: String?,
        roomBg: String?,
        roomAtmosphere: String?,
        desUserId: String?,
        userAppVersion: UserAppVersion?
    ) {
        val roomModel = getRingHouseDriver()?.chatRoomModel
        val ucode = if (roomModel != null && roomModel.id == roomId) roomModel.roomUCode else null
        MessageSender.sendInviteRoomMsg(
            shareSource, roomId, roomName, roomBg, roomAtmosphere, ucode, desUserId, userAppVersion
        )
    }

    /**
     * 邀请进房消息，分享来源为 1
     */
    fun sendInviteRoomMsg(
        roomId: String?,
        roomName: String?,
        roomBg: String?,
        roomAtmosphere: String?,
        desUserId: String?,
        userAppVersion: UserAppVersion?
    ) = sendInviteRoomMsg(1, roomId, roomName, roomBg, roomAtmosphere, desUserId, userAppVersion)
}
