package cn.syvefen.android.chat.utils

import cn.syvefen.android.chat.bean.UserConversation

/**
 * Holds the private-chat conversation list as last shown (the list presenters refill it after each
 * refresh) and counts unread conversations from it.
 */
object ChatUnreadCountUtils {

    @JvmField
    val conversationList = ArrayList<UserConversation>()

    /**
     * Number of conversations that have at least one unread message (each counts once, however many
     * messages it holds).
     */
    fun getUVConversationsUnreadCount(): Int =
        ArrayList(conversationList).count { (it.conversation?.unreadCount ?: 0L) > 0L }
}
