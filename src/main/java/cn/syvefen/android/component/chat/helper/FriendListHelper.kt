/*
 * Builds ChatListBean rows for three lists using blocking calls that must run off the main thread.
 * getFriendListFromLocal reads a per-user set of ids from SKV storage. The two network methods
 * block on the first emission of an IUserApi request and turn each entry that has an id into a
 * row. All three go through toBean, which fills a missing avatar and name from the cached IM user,
 * and fills content, time and unread count from the local conversation.
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.android.chat.bean.ChatListBean
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.api.IUserApi
import cn.syvefen.imlib.business.LastMsgUtils
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.imlib.ImManager

/**
 * The lists that IMiddlePrivateChatService.getChatList hands out: close friends (kept locally in
 * "close_friends_conversation_list" by FriendListPresenter, or fetched from /intimate/friendList) and
 * the chats waiting for my reply (/msg/noReplyList). Callers are on a background thread, so the
 * requests block.
 */
object FriendListHelper {

    private const val CLOSE_FRIENDS_KEY = "close_friends_conversation_list"

    @JvmStatic
    fun getFriendListFromLocal(): List<ChatListBean> {
        // The stored set holds plain user ids, and each one is turned into its userIdEcpt form for
        // the cache lookup; a null set gives an empty list.
        val userIds = SKVExt.getStringSetWithUser(CLOSE_FRIENDS_KEY, HashSet()) ?: return emptyList()
        // Newest conversation first; a row with no local conversation keeps the bean's default
        // timestamp.
        return userIds.map { toBean(it, DataCenter.genUserIdEcpt(it), null, null) }
            .sortedByDescending { it.timestamp }
    }

    @JvmStatic
    fun getFriendListFromNetwork(): List<ChatListBean> {
        // blockingFirst waits on the calling thread. Any exception from the request yields an
        // empty list instead of being thrown.
        val result = try {
            ApiConstants.BRARILIO.service(IUserApi::class.java).intimateFriendList().blockingFirst()
        } catch (e: Exception) {
            return emptyList()
        }
        // Entries without userIdEcpt are dropped; the plain id is derived from it for the
        // conversation lookup.
        return result?.data?.friendInfoList?.mapNotNull { friend ->
            friend.userIdEcpt?.let { toBean(DataCenter.genUserIdFromEcpt(it), it, null, null) }
        } ?: emptyList()
    }

    @JvmStatic
    fun getNoReplyListFromNetwork(): List<ChatListBean> {
        val result = try {
            ApiConstants.BRARILIO.service(IUserApi::class.java).noReplyList().blockingFirst()
        } catch (e: Exception) {
            return emptyList()
        }
        return result?.data?.userList?.mapNotNull { user ->
            user.userIdEcpt?.let {
                // The avatar and signature from the server go in first, so the cache in toBean
                // does not replace them.
                toBean(DataCenter.genUserIdFromEcpt(it), it, user.avatarName, user.signature).apply {
                    // A missing online flag counts as offline.
                    online = user.online ?: false
                }
            }
        } ?: emptyList()
    }

    /** A row from the local conversation and the cached user of [userId]. */
    private fun toBean(userId: String, userIdEcpt: String?, avatarName: String?, nickname: String?): ChatListBean {
        val bean = ChatListBean(id = userId, targetIdEcpt = userIdEcpt, avatarName = avatarName, nickname = nickname)
        val user = userIdEcpt?.let {
            ChatDataDbManager.getInstance().chatDataBase.chatImUserDao().getImUserBeanByUserIdEcpt(it)
        }
        if (user != null) {
            if (bean.avatarName == null) bean.avatarName = user.avatarName
            // The nickname is the alias when it is non-empty, otherwise the signature; e.g. an
            // alias of "" falls back to the signature.
            if (bean.nickname == null) bean.nickname = if (user.alias.isNullOrEmpty()) user.signature else user.alias
        }
        val conversation = ImManager.getInstance().chatManager.getConversation(userId)
        if (conversation != null) {
            val lastMsg = conversation.lastMsg
            // Uses the digest of the last loaded message when there is one, otherwise the
            // session's stored last text.
            bean.content = if (lastMsg != null) LastMsgUtils.getMessageDigest(lastMsg) else conversation.imSession?.lastMsgText
            // 0 when there is no session, so such rows sort last in the local list.
            bean.timestamp = conversation.imSession?.timestamp ?: 0L
            bean.unreadCount = conversation.unreadCount.toInt()
        }
        return bean
    }
}
