/*
 * Serializable room summary with id, signature, avatar name and color, and two nullable user ids.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class SimpleRoomModel : Serializable {
    var id: String? = null
    var signature: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var userId: String? = null
    var userIdEcpt: String? = null

}
