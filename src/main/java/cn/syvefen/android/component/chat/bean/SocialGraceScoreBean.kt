/*
 * Mutable serializable set of session and sending limits; the counters start at -2 and -1, and
 * every flag starts false.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class SocialGraceScoreBean : Serializable {
    var remainCreateChatSessionNum = -2
    var createSessionLimit = false
    var socialGraceScore = -1
    var forbidPic = false
    var forbidCall = false
    var canNotSendBeforeReply = false
}
