package cn.syvefen.android.component.chat.utils

import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.user.api.bean.FansInfo

/**
 * Unread message counts of the conversation list. Conversations with do-not-disturb on add
 * nothing; the fans' conversations, folded into one fans entry, count through FansInfo.
 */
object RingUnreadCountUtils {

    /**
     * Unread count handed to a conversation opened from a notification (0: none known).
     */
    @JvmField
    var cacheUnReadCount = 0

    @JvmStatic
    fun getUnReadMessageCount(conversations: List<UserConversation>?, fansInfo: FansInfo?): Int =
        getUnReadMessageCount(conversations, fansInfo, null)

    /**
     * As above, leaving out the conversation with exceptUserId.
     */
    @JvmStatic
    fun getUnReadMessageCount(conversations: List<UserConversation>?, fansInfo: FansInfo?, exceptUserId: String?): Int {
        val fansIds = fansInfo?.fansUserIds ?: emptySet<String>()
        var count = 0L
        for (userConversation in ArrayList(conversations ?: emptyList())) {
            val conversation = userConversation.conversation ?: continue
            if (userConversation.isForbidDisturb) continue
            val toUserId = conversation.toUserId
            if (exceptUserId != null && exceptUserId == toUserId) continue
            if (fansIds.contains(toUserId)) continue
            count += conversation.unreadCount
        }
        count += fansInfo?.unReadMsgCount ?: 0L
        return count.toInt()
    }
}
