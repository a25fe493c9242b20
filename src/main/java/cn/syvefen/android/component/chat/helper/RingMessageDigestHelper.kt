/*
 * Builds a short text digest for ring-coin invitation messages. It accepts only chat messages of
 * type 35 whose JsonMsg content has messageType invite_ring_coin and non-empty content. It parses
 * that content with Gson into a RingChatMsgBean and returns its payload title. Every failed check,
 * including a missing payload or title, yields an empty string.
 */
package cn.syvefen.android.component.chat.helper

import android.text.TextUtils
import cn.syvefen.android.component.chat.bean.RingChatMsgBean
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import kotlin.jvm.JvmStatic

object RingMessageDigestHelper {
    /**
     * 计算环币摘要
     */
    @JvmStatic
    fun getRingCoinDigest(imMessage: ImMessage?): String {
        val isRingCoin = imMessage != null && imMessage.chatMessage != null &&
                imMessage.chatMessage!!.msgType == 35
        if (!isRingCoin) return ""
        val chatMessage = imMessage!!.chatMessage
        val msgContent = chatMessage?.msgContent as JsonMsg?
        return if (msgContent == null || "invite_ring_coin" != msgContent.messageType) "" else if (TextUtils.isEmpty(msgContent.content)) "" else {
            val payload = GsonUtils.jsonToEntity(msgContent.content, RingChatMsgBean::class.java).payload
                ?: return ""
            payload.title ?: ""
        }
    }
}
