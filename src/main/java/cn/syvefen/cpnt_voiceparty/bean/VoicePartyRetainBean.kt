/*
 * Serializable bundle pairing a RoomModel with a signature, avatar name and avatar colour; only
 * the room defaults to null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.chatroom.bean.RoomModel
import java.io.Serializable

/**
 * @Description: 根据上次退出房间获取回流房间
 */
class VoicePartyRetainBean: Serializable {
    var chatRoomModel: RoomModel? = null    //房间信息
    var signature: String? = ""             //签名
    var avatarName: String? = ""            //头像名
    var avatarColor: String? = ""           //头像颜色
}
