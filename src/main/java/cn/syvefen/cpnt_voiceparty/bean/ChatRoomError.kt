/*
 * Serializable error payload that pairs a message with a code kept as a string.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class ChatRoomError : Serializable {
    var msg: String = ""
    var code: String = ""
}
