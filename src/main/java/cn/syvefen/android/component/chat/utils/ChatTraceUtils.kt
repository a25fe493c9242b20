/*
 * Gathers chat diagnostics and analytics reporting. A background check compares a conversation's
 * message count with the count saved on the previous check and reports a drop to zero. Other
 * methods show a toast outside production, time message-search loading, report image review
 * timing, and report conversation user and session ids once per process behind a remote switch.
 * mIsFirstLoad is the shared state that limits that report to one run.
 */
package cn.syvefen.android.component.chat.utils

import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.helper.ChatAnalyticsUtils
import cn.syvefen.android.component.utils.ChatLogUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.user.api.bean.ChatNoticeModel
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImStaticHolder
import cn.syvefen.imlib.database.ChatDbManager
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.tencent.bugly.crashreport.CrashReport
import org.apache.commons.lang3.exception.ExceptionUtils
import org.json.JSONArray

@Suppress("NOTHING_TO_INLINE")
object ChatTraceUtils {
    /**
     * This remote config key gates traceConversationUids; the switch is off when the key is
     * absent.
     */
    const val SCFG_K_SWITCH_REPORT_SESSIONS_UID = "switch_report_sessions_uid"

    /**
     * Lives as long as the object does, so the id report happens at most once per process.
     */
    var mIsFirstLoad = true
    var conversationError = false

    /**
     * 上报 session 检查 session 消息数量是否在数据库中存在
     */
    @JvmStatic
    fun checkChatCountInfo(conversation: Conversation?, toChatUserId: String?) {
        // Nothing is scheduled without a conversation.
        if (conversation == null) {
            return
        }
        LightExecutor.executeIO(object : MateRunnable("ChatCount") {
            override fun execute() {
                try {
                    // The key joins the current user id and the peer id. A value of -1 means no
                    // count was ever stored.
                    val queryCount = RingMMKV
                        .getMmkv()
                        .getLong(
                            "chat_count_in_" + DataCenter.getUserId() + toChatUserId,
                            -1
                        )
                    val count = ChatDbManager.getInstance().getMsgCount(conversation.sessionId)
                    // The current count is saved before the comparison, so each check compares
                    // against the previous call.
                    RingMMKV.getMmkv().putLong(
                        "chat_count_in_" + DataCenter.getUserId() + toChatUserId,
                        count
                    )
                    ChatLogUtils.logI("用户原聊天消息数: $queryCount 现聊天数: $count")
                    // The event fires only when messages existed before and none exist now. A
                    // stored 37 with a current 0 reports, while a first call with -1 never does.
                    if (queryCount > 0 && count == 0L) {
                        val map = HashMap<String, Any?>()
                        map["oldCount"] = queryCount
                        map["fromUser"] = DataCenter.getUserId()
                        map["toUser"] = toChatUserId ?: ""
                        map["DBConfigMyUID"] = ImStaticHolder.getUserId()
                        map["conversationSession"] = conversation.sessionId
                        map["conversationCreateTime"] =
                            conversation.getStringExt("conversation_start_date")
                        RingAnalyticsV2.getInstance().onEvent(
                            "pef", "chat_detail_count_get_from_cache_error",
                            map
                        )
                    }
                } catch (throwable: Throwable) {
                    // Any failure, including a database error, is posted to the crash reporter and
                    // sent as a separate event with the exception message.
                    CrashReport.postCatchedException(throwable)
                    val map1 = HashMap<String, Any?>()
                    map1["trace"] = ExceptionUtils.getMessage(throwable)
                    RingAnalyticsV2.getInstance().onEvent(
                        "pef",
                        "chat_detail_count_error",
                        map1
                    )
                }
            }
        })
    }

    /**
     * 联调用 Toast
     */
    @JvmStatic
    fun testToast(text: String?) {
        if (text.isNullOrBlank()) {
            return
        }
        // Toasts appear only outside production and only for non-blank text.
        if (ApiEnv.isProd()) {
            return
        }
        ToastUtils.show(text)
    }


    @JvmStatic
    @JvmOverloads
    fun traceChatSearchLoadData(time: Long, upSize: Int, downSize: Int) {
        val map1 = hashMapOf<String, Any?>()
        map1["time"] = time
        map1["upSize"] = upSize
        map1["downSize"] = downSize
        ChatAnalyticsUtils.onIndicatorsEvent("chat_search_load_msg_cost", map1)
    }

    /**
     * Reports the user ids and session ids of the conversation list once, when the switch is on.
     */
    @JvmStatic
    fun traceConversationUids(chatNoticeModelList: List<ChatNoticeModel?>) {
        val isOpen = SConfiger.getBoolean(SCFG_K_SWITCH_REPORT_SESSIONS_UID, false)
        // When the switch is off the flag stays true, so a later call after the switch turns on
        // still reports.
        if (mIsFirstLoad && isOpen) {
            val uidJsonArrays = JSONArray()
            val sidJsonArrays = JSONArray()
            for (model in chatNoticeModelList) {
                // Null models, users and session ids are skipped, so the two arrays can differ in
                // length and are not index-aligned.
                model?.userConversation?.user?.let { uidJsonArrays.put(it.userId) }
                model?.userConversation?.conversation?.sessionId?.let { sidJsonArrays.put(it) }
            }
            val map = hashMapOf<String, Any>()
            map["uids"] = uidJsonArrays.toString()
            map["sessionIds"] = sidJsonArrays.toString()
            ChatLogUtils.logAndAnalytics("allSessionUids", map)
            // The flag is cleared only after the report is logged.
            mIsFirstLoad = false
        }
    }

    @JvmStatic
    fun traceUserMap() {
    }

    @JvmStatic
    @JvmOverloads
    fun traceUserConversations(list: List<ChatNoticeModel>?,step: String = "") {
        return
    }

    @JvmStatic
    fun traceConversations(list: List<Conversation>?) {
        return
    }


    @JvmStatic
    fun checkConversationIsError(list: List<ChatNoticeModel>?) {
    }

    @JvmStatic
    @JvmOverloads
    fun traceData(eventId: String, cost: Long, status: Int, totalCost: Long? = -1, e: Throwable? = null) {
        val map = hashMapOf<String, Any>()
        map["ImgReviewState"] = status
        map["ImgCostTime"] = cost
        // The default -1 leaves out the sum field, while an explicit null falls back to cost. For
        // example, cost 50 with totalCost null reports a sum of 50.
        if (totalCost != -1L) {
            map["ImgCostSumTime"] = totalCost ?: cost
        }
        e?.run {
            // Kotlin concatenation writes "null" when the exception has no message, and the full
            // stack trace follows it.
            map["errorInfo"] = this.message + stackTraceToString()
        }
        RingAnalyticsV2.getInstance().onEvent("pef", eventId, map)
    }



}
