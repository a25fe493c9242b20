/*
 * Callback that FloatChatMenuControl uses to scroll the conversation to its newest message after
 * resizing.
 */
package cn.syvefen.android.component.chat.floatconversation

interface IFloatConversationAction {
    fun scrollToLast()
}
