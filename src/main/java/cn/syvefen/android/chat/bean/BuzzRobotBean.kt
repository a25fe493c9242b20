/*
 * Serializable session data: an id, an optional tip, and a nullable reply list that can be
 * replaced.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable
import java.util.ArrayList

data class BuzzRobotBean(
    val sessionId: String,
    val buzzRecTip: String? = null,
    var replyMsgList: ArrayList<ChatBuzzReplyBean>? = null,
): Serializable
