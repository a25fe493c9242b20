/*
 * Holds the fixed user id of the official account conversation.
 */
package cn.syvefen.android.component.chat.conversation

/**
 * @ClassName cn.syvefen.android.component.chat.conversation.OfficialConversation
 * @Description 官方账号会话
 */
object OfficialConversation {
    /**
     * A string id; compare it as text.
     */
    const val USER_ID = "-10000"
}
