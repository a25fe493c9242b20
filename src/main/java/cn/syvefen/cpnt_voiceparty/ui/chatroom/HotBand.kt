/*
 * Serializable holder for two nullable strings, both starting as the empty string.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import java.io.Serializable

class HotBand: Serializable {
    var roomIsOnHot: String? = ""
    var noticeContent: String? = ""
}
