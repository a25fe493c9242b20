/*
 * Welcome message request for a group, with lists of encrypted sender and receiver identifiers.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class GroupWelcomeRequest : Serializable {
    var groupId: Long? = 0L
    var senderListEncrypt: List<String>? = null
    var receiverListEncrypt: List<String>? = null
}
