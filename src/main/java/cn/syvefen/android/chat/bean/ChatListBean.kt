/*
 * Mutable Serializable chat-list row: peer ids, display fields, last content, timestamp and unread
 * count.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

/**
 * Strings default to null; online, timestamp and unreadCount start at false and zero.
 */
data class ChatListBean(
    var id: String? = null,
    var targetIdEcpt: String? = null,
    var avatarName: String? = null,
    var nickname: String? = null,
    var tags: String? = null,
    var online: Boolean = false,
    var content: String? = null,
    var timestamp: Long = 0L,
    var unreadCount: Int = 0
) : Serializable
