package cn.syvefen.android.component.notice.utils

import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.im.ChatCommonUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.lib.executors.LightExecutor

/**
 * The "notices" entry of the conversation list: an IM conversation under the reserved id
 * [NOTICE_ID] that stands for the notices shown in the chat page (the types of
 * [ChatCommonUtils.types], or any notice placed there by its location). It carries the last such
 * notice as JSON in its "lastNotice" extra, the time of that notice and the unread count.
 */
object NoticeManager {

    const val NOTICE_ID = "-10011"

    /** noticeLocation of notices that belong to the chat page (1 is the bell page). */
    const val CHAT_NOTICE_LOCATION = 2

    private const val EXT_LAST_NOTICE = "lastNotice"
    private const val KEY_DELETE_TIME = "chat_notice_conversation_delete_time_"

    /** Whether the entry has notices to show, as found by the last [createNoticeConversation]. */
    @Volatile
    private var hasChatNotice = false

    private fun noticeDao() = NoticeDbManager.getInstance().noticeDataBase.noticeDao()

    private fun deleteTimeKey() = KEY_DELETE_TIME + DataCenter.getUserId()

    @JvmStatic
    fun getNoticeConversationName(): String =
        RingConfigCenter.getString("chat_notice_conversation_name", "通知") ?: "通知"

    /** Icon url of the entry; empty uses the placeholder of the row. */
    @JvmStatic
    fun getNoticeConversationIcon(): String =
        RingConfigCenter.getString("chat_notice_conversation_icon", "") ?: ""

    /**
     * Brings the entry up to date with the notice database, off the main thread: the newest chat
     * notice (unless the entry was deleted after it), its time and the unread count.
     */
    @JvmStatic
    fun createNoticeConversation() {
        if (!ChatCommonUtils.isShowNotice()) {
            hasChatNotice = false
            return
        }
        LightExecutor.work {
            val dao = noticeDao()
            val last = dao.queryLastNoticeByTypeAndChannel(ChatCommonUtils.types, CHAT_NOTICE_LOCATION)
                ?.firstOrNull()
            val deleteTime = RingMMKV.getMmkv().getLong(deleteTimeKey(), 0L)
            if (last == null || last.createTime <= deleteTime) {
                hasChatNotice = false
                return@work
            }
            val unread = dao.queryNoticeUnreadCountInTypes(ChatCommonUtils.types, false, CHAT_NOTICE_LOCATION)
            val chatManager = ImManager.getInstance().chatManager
            val conversation = chatManager.getConversation(NOTICE_ID)
                ?: chatManager.createConversation(0, NOTICE_ID, true, "NoticeConversation")
                ?: return@work
            conversation.putExtInfo(EXT_LAST_NOTICE, GsonTool.entityToJson(last))
            if (conversation.imSession.timestamp != last.createTime) {
                conversation.updateSessionTimeAndLastMsg(last.createTime, last.content ?: "")
            }
            conversation.imSession.unReadCount = unread.toLong()
            hasChatNotice = true
        }
    }

    /**
     * True for every conversation but the notices entry, which is shown only while it has
     * notices.
     */
    @JvmStatic
    fun isShowNoticeConversation(conversation: Conversation): Boolean {
        if (NOTICE_ID != conversation.toUserId) {
            return true
        }
        return ChatCommonUtils.isShowNotice() && hasChatNotice
    }

    /**
     * The user deleted a row of the conversation list. For the notices entry its notices are
     * marked read and the entry stays away until a newer notice arrives.
     */
    @JvmStatic
    fun deleteChatNoticeModel(userConversation: UserConversation?) {
        val conversation = userConversation?.conversation ?: return
        if (NOTICE_ID != conversation.toUserId) {
            return
        }
        hasChatNotice = false
        val deleteTime = maxOf(System.currentTimeMillis(), conversation.imSession.timestamp)
        RingMMKV.getMmkv().putLong(deleteTimeKey(), deleteTime)
        LightExecutor.work {
            noticeDao().readAllNotice(ChatCommonUtils.types, CHAT_NOTICE_LOCATION)
        }
    }

    /** The newest chat notice, read off the main thread and handed back on it (null if none). */
    @JvmStatic
    fun getLastNoticeAsync(callback: (Notice?) -> Unit) {
        LightExecutor.work {
            val last = noticeDao().queryLastNoticeByTypeAndChannel(ChatCommonUtils.types, CHAT_NOTICE_LOCATION)
                ?.firstOrNull()
            LightExecutor.ui { callback(last) }
        }
    }

    /** Deletes one notice from the notice database. */
    @JvmStatic
    fun deleteNotice(notice: Notice) {
        LightExecutor.work {
            noticeDao().deleteNotice(notice.id)
            createNoticeConversation()
        }
    }

    /** Marks all chat notices read and clears the unread count of the entry. */
    @JvmStatic
    fun readAllChatNotice() {
        LightExecutor.work {
            noticeDao().readAllNotice(ChatCommonUtils.types, CHAT_NOTICE_LOCATION)
            ImManager.getInstance().chatManager.getConversation(NOTICE_ID)?.clearUnReadCount()
        }
    }
}
