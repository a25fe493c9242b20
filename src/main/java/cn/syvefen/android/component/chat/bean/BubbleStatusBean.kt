/*
 * Serializable bubble status whose text fields default to empty strings. It can be turned into a
 * BubbleBean or a ReplyContent. The reply text joins the state tip, an optional repeat count and
 * an optional description.
 */
package cn.syvefen.android.component.chat.bean

import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import java.io.Serializable

data class BubbleStatusBean(
    val avatarName: String? = "",
    val avatarColor: String? = "" ,
    val signature: String? = "",
    val originSignature: String? = "",
    val stateTip: String? = "",
    val mood: String? = "",
    val moodTip: String? = "",
    val createStr: String? = "",
    val desc: String? = "",
    val followType: String? = "",
    val skinUrl: String? = "",
    val bubblingType: String? = "",
    val consecutiveTimes: Int = 1,
    var hasPicked: Boolean? = false,
    val unreadQuantity: Int = 1,
    val hasExp: Boolean = false
): Serializable {

    /**
     * Copies six text fields and consecutiveTimes onto a new BubbleBean; the avatar, skin, follow,
     * picked and unread fields are left out.
     */
    fun buildBubble(): BubbleBean {
        return BubbleBean().apply {
            this.signature = this@BubbleStatusBean.signature
            this.stateTip = this@BubbleStatusBean.stateTip
            this.moodTip = this@BubbleStatusBean.moodTip
            this.createStr = this@BubbleStatusBean.createStr
            this.desc = this@BubbleStatusBean.desc
            this.consecutiveTimes = this@BubbleStatusBean.consecutiveTimes
            this.mood = this@BubbleStatusBean.mood
        }
    }

    fun getConsecutiveTimesStr(): String? {
        // For example, 3 gives "x3", while 1 or less gives null so callers can drop the suffix.
        return if (consecutiveTimes > 1) "x$consecutiveTimes" else null
    }

    fun getReply(): ReplyContent {
        // A null, empty or whitespace desc gives no suffix; otherwise a full-width colon is put
        // before it.
        val descr = if (desc?.isBlank() != false) "" else "：$desc"
        return ReplyContent(
            ReplayType.BUBBLE,
            // 她无聊得想加班：
            "${stateTip}${getConsecutiveTimesStr() ?: ""}${descr}",
            mood,
            signature.toString(),
            // 签名：“[心情]状态”
            "${signature}：\"[${moodTip}]${stateTip}${getConsecutiveTimesStr() ?: ""}${descr}\""
        )
    }

    fun getUnreadQuantityStr(): String? {
        // For example, 2 gives " +2" with a leading space; values below 1 give null.
        return if (unreadQuantity < 1) null else " +$unreadQuantity"
    }
}
