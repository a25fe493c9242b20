/*
 * Single shared instance that records which chat screen is open. setChatType stores the chat type
 * and key and derives userRole from them, judgeCurrentChat compares an incoming type and key
 * against them, and the getters expose the key and role. userRole is only computed inside
 * setChatType, so the masked match id must be set before setChatType for role 2 to be chosen. It
 * also picks a conversation's last message with an extString exclusion list and holds an
 * IntimacyHandler reference.
 */
package cn.syvefen.android.component.helper

import android.text.TextUtils
import cn.syvefen.android.chat.utils.ConversationRecordUtil
import cn.syvefen.android.component.chat.helper.IntimacyHandler
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import java.util.concurrent.ExecutorService

class ChatMessageManager private constructor() {

    private var imMsgListeners: MutableList<ImMsgListener>? = null

    private var singleExecutor: ExecutorService? = null

    // 当前聊天的唯一key，单聊即对方id；群聊即群id
    private var currentChatKey = ""

    // 当前聊天的类型
    private var currentChatType: Int = 0

    //当前在线匹配的masked userId
    private var matchMaskedUserId: String? = null

    // 当前铃声匹配嘉宾还剩多少回复条数
    private var matchMaskedCountDown: Long = 0

    // 是否是铃声助理消息
    private var isRingMpNews = false
    // 当前登录用户身份
    private var userRole = 0

    // 亲密度工具类
    private var intimacyHandler: IntimacyHandler? = null

    private var isFromAdmin = false

    /**
     * getConversationLastMsgNotIn
     *
     * @param conversation conversation
     * @param notInStrings the strings which don't show last message
     * @return ImMessage
     */
    fun getConversationLastMsgNotIn(conversation: Conversation, notInStrings: MutableList<String>): ImMessage? {
        return with(ConversationRecordUtil) {
            // The predicate answers true when the message's extString equals one of notInStrings.
            // An empty extString always answers false.
            conversation.getFilterNotMessage { imMessage ->
                if (TextUtils.isEmpty(imMessage.chatMessage.extString)) return@getFilterNotMessage false
                // Duplicates in notInStrings do not matter, since only whether the filtered list
                // is non-empty is used.
                val list = notInStrings.filter { s -> s == imMessage.chatMessage.extString }
                list.isNotEmpty()
            }
        }
    }

    fun calculateIntimacy(msgId: String?, intimacyLevel: Int) {
        if (msgId == currentChatKey) {
        }
    }

    /**
     * 判断是否为当前聊天的界面
     */
    fun judgeCurrentChat(chatType: Int, chatKey: String?): Boolean {
        // A null or empty key never matches, even while currentChatKey still holds its initial
        // empty value.
        if (TextUtils.isEmpty(chatKey)) {
            return false
        }
        return currentChatType == chatType && chatKey == currentChatKey
    }

    /**
     * 设置当前的chatType和chatKey
     *
     * @param currentChatType [ChatMessageManager.SINGLE_CHAT] or [ChatMessageManager.GROUP_CHAT]
     * @param currentChatKey  单聊：userid群聊：groupid
     */
    fun setChatType(currentChatType: Int, currentChatKey: String) {
        this.currentChatKey = currentChatKey
        this.currentChatType = currentChatType
        // The branches are checked in order, so the fixed id wins over the match id. Group chats
        // always get 0, and with no match id set only roles 1 and 0 are possible. For example,
        // setChatType(GROUP_CHAT, id) gives 0 even when id equals matchMaskedUserId.
        userRole = when {
            (currentChatType == SINGLE_CHAT && "204268300" == currentChatKey) -> {
                1
            }
            (currentChatType == SINGLE_CHAT && matchMaskedUserId == currentChatKey) -> {
                2
            }
            else -> {
                0
            }
        }
    }

    /**
     * 设置当前匹配的userId
     */
    fun setCurrentMatchMaskedUserId(matchMaskedUserId: String?) {
        // userRole is not recomputed here and only reflects this id after the next setChatType
        // call.
        this.matchMaskedUserId = matchMaskedUserId
    }

    /**
     * 返回当前聊天的惟一id
     *
     * @return string
     */
    fun getCurrentChatKey(): String {
        return currentChatKey
    }

    /**
     * 返回当前登陆用户身份
     *
     * @return userRole
     */
    fun getCurrentUserRole(): Int {
        return userRole
    }


    /**
     * get intimacyHandler
     */
    fun getIntimacyHandler(): IntimacyHandler? {
        return intimacyHandler
    }

    /**
     * set intimacyHandler
     */
    fun setIntimacyHandler(intimacyHandler: IntimacyHandler?) {
        this.intimacyHandler = intimacyHandler
    }

    companion object {
        const val SINGLE_CHAT = 0
        const val GROUP_CHAT = 1

        /**
         * Creation is lazy and synchronized, so concurrent first callers share one instance.
         */
        val instance: ChatMessageManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ChatMessageManager()
        }

    }

}
