/*
 * Singleton grouping conversation hooks that take a BaseConversationFragment, a message with an
 * optional conversation, or an optional conversation.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage

import kotlin.jvm.JvmStatic

object LuckyStarHandler {
    @JvmStatic
    fun loadLucky(fragment: BaseConversationFragment) {
    }

    @JvmStatic
    fun catchLucky(fragment: BaseConversationFragment) {
    }

    /**
     * 标记幸运消息
     */
    @JvmStatic
    fun markLuckyMessage( message:ImMessage,conversation: Conversation?) {
    }

    fun processSendMsg(conversation: Conversation?) {
    }
}
