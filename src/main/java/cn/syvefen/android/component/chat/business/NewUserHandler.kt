/*
 * Singleton with one hook, processSendMsg, taking a nullable conversation; Java reaches it through
 * INSTANCE.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.imlib.Conversation

object NewUserHandler {
    fun processSendMsg(conversation: Conversation?) {
    }
}
