/*
 * Carries the quoted message of a chat reply and builds its display text from the original
 * signature followed by a full-width colon.
 */
package cn.syvefen.android.component.chat.bean

import cn.syvefen.android.component.chat.utils.ChatUtils
import cn.syvefen.imlib.msg.ImMessage
import java.io.Serializable

data class ReplyContent @JvmOverloads constructor(
    var fromType: ReplayType = ReplayType.NORMAL,
    var content: String = "",
    val ext: String? = "",
    val originSignature: String = "",
    var fullContent: String = "",
    var imMsg: ImMessage? = null
) : Serializable {
    var isMeta = false

    fun getImReplyContent(): String {
        return ChatUtils.getQuoteMsgContent(imMsg)
    }

    fun getShowContent(): String {
        // Blank content is shown as empty, so signature A with content of two spaces gives A："  "
        // with one space inside the quotes.
        val replyContent: String = if (content.isBlank()) "" else content
        return "$originSignature：\" $replyContent\""
    }

    fun getShowSignature(): String {
        return "$originSignature："
    }
}
