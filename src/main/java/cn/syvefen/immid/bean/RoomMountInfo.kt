/*
 * Serializable holder of nullable chatroom decoration strings; every field stays null until
 * assigned.
 */
package cn.syvefen.immid.bean

import java.io.Serializable

class RoomMountInfo : Serializable {
    var chatroom_mount: String? = null
    var chatroom_animation: String? = null
    var chatroom_card: String? = null
    var chatroom_chat_bubble: String? = null
    var chatroom_enter_popanimation: String? = null
}
