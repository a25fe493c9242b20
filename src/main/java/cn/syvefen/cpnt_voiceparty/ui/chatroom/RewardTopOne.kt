/*
 * Serializable holder of avatar and notice text, each defaulting to an empty string.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import java.io.Serializable

class RewardTopOne : Serializable {
    var avatarName: String? = ""
    var avatarColor: String? = ""
    var noticeContent: String? = ""
}
