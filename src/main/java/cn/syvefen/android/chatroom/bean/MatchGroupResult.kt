/*
 * Serializable match-group response with success flag, ids, message, code, title, toast and
 * optional GroupMatchCardInfo data; buttonType defaults to -1.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class MatchGroupResult : Serializable {
    var success: Boolean? = false
    var matchId: String? = null
    var groupId: String? = null
    var message: String? = null
    var code: Int? = 0
    var buttonType: Int = -1

    var title: String? = null
    var toast: String? = null

    var data: GroupMatchCardInfo? = null
}
