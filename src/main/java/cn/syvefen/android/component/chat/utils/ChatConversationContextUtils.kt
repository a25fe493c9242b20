/*
 * Removes private conversations that hold only placeholder content, and compares an activity with
 * the top resumed one. destroyEmptyConversation loads messages asynchronously and makes its
 * decision in the loadMsgsUp callback. filterMsgType decides which message kinds still count as
 * empty. Each deletion is followed by an ACTION_REFRESH event so listeners can reload.
 */
package cn.syvefen.android.component.chat.utils

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.cons.msg.ImConstant
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

object ChatConversationContextUtils {

    /**
     * 删除空会话：会话为空，且必须是请问问题，或者为空时才允许删除
     */
    @JvmStatic
    fun destroyEmptyConversation(conversation: Conversation?) {
        if (conversation == null) return
        // The decision runs inside the callback, so deletion happens after loading completes, not
        // when this method returns.
        conversation.loadMsgsUp("", 0, 20, {
            // The conversation whose partner id equals ImConstant.UID is never touched.
            if (ImConstant.UID == conversation.toUserId) {
                return@loadMsgsUp
            }
            //删除推荐用户卡片。
            conversation.removeMemoryMessage("RECOMMEND_CHAT_USER_TIP")
            when {
                ListUtils.isEmpty(it) -> {
                    // 删除会话
                    ImManager.getInstance().chatManager.deleteConversationById(conversation.sessionId)
                    MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
                }
                // More than 10 loaded messages keeps the conversation with no type checks.
                it.size > 10 -> {
                    // 消息超过10条时不删除
                    return@loadMsgsUp
                }
                else -> {
                    // Stays true only while every message passes filterMsgType; after the first
                    // failure the rest are skipped. For example, a card (27), a "little_tip" JSON
                    // message and then an ordinary message leave it false, so the conversation is
                    // kept.
                    var forbidDeleteSession = true
                    it.forEach { m ->
                        if (forbidDeleteSession) {
                            forbidDeleteSession = filterMsgType(m)
                        }
                    }
                    if (forbidDeleteSession) {
                        ImManager.getInstance().chatManager.deleteConversationById(conversation.sessionId)
                        MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
                    }
                }
            }
        }, false)
    }

    /**
     * A null message, a type-27 message, or a type-35 JSON message with one of the listed
     * messageType values counts as placeholder content; every other type returns false.
     */
    private fun filterMsgType(m: ImMessage?): Boolean {
        if (m == null) {
            return true
        } else if (m.chatMessage.msgType == 27) {
            return true
        }else if (m.chatMessage.msgType == 35) {
            val jsonMsg = (m.chatMessage.msgContent as JsonMsg)?.messageType
            return when (jsonMsg) {
                "show_question",
                "little_tip",
                "widgets_real_match",
                "lucky_star" -> true
                else -> false
            }
        }
        return false
    }

    @JvmStatic
    fun isCurrentActivity(activity: Activity?): Boolean {
        // Compared by reference with the helper's top resumed activity; a null argument matches
        // only when that value is also null.
        return activity == AppListenerHelper.getTopResumedActivity()
    }
}
