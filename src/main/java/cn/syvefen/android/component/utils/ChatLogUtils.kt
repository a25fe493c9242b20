/*
 * Chat logging helpers that write to SLogApi under one tag, send analytics events in the pef
 * category and track per-user conversation counts in MMKV.
 */
package cn.syvefen.android.component.utils

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.pack.RingMMKV
import kotlin.jvm.JvmStatic

object ChatLogUtils {
    const val TAG = "CHAT-LOG"
    const val USER_CONVERSATIONS = "USER_CONVERSATIONS_"

    @JvmStatic
    fun logAndAnalytics(eventName: String?, elementContent: HashMap<String, Any>?) {
        RingAnalyticsV2.getInstance().onEvent("pef", eventName, elementContent)
        // Logs the event name directly followed by the map's string form.
        SLogApi.i(TAG, eventName + elementContent)
    }

    @JvmStatic
    fun logI(str: String?) {
        SLogApi.i(TAG, str)
    }

    @JvmStatic
    fun saveConversationCount(conversationCount: Int) {
        // Reads the previous count before overwriting it; -1 means no count was saved for this
        // user.
        val oldConversationCount =
            RingMMKV.getMmkv().getInt(USER_CONVERSATIONS + DataCenter.getUserId(), -1)
        RingMMKV.getMmkv()
            .putInt(USER_CONVERSATIONS + DataCenter.getUserId(), conversationCount)
        // E.g. stored 12, now 0: reports oldCount 12; a first call with 0 only saves the count.
        if (oldConversationCount != -1 && conversationCount == 0) {
            // 之前有会话数记录、现在为0时上报
            val elementContent = HashMap<String, Any>()
            elementContent["oldCount"] = oldConversationCount
            RingAnalyticsV2.getInstance().onEvent("pef", "chat_list_get_conversation_error", elementContent)
        }
    }
}
