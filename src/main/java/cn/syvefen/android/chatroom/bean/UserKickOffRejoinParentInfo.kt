/*
 * Serializable response wrapper around a UserKickOffRejoinInfo payload, with code, success flag,
 * message, desc and a separate group model.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class UserKickOffRejoinParentInfo : Serializable {
    var data: UserKickOffRejoinInfo? = null
    var code = 0
    var success = false
    var message: String? = null
    var desc: String? = null
    var chatRoomModel: GroupClassifyDetailBean? = null
}
