package cn.syvefen.android.component.helper

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent

/**
 * Looks at a single-chat message and, when its msgType is 0x23 and its JsonMsg content has
 * messageType "RECALL_NEWS", reports an analytics event carrying the current user id and the
 * message's otherId. Every other message is ignored.
 */
object SingleMsgCustomHelper {

    @JvmStatic
    fun costomMessage(message: ImMessage, conversation: Conversation) {
        // A null chatMessage gives a null type, so the check below skips it.
        val chatType = message.chatMessage?.msgType
        if (chatType != null && 0x23 == chatType) {
            // A content that is not a JsonMsg makes the cast throw. The catch prints the error and
            // drops the event.
            try {
                val value = (message.chatMessage.msgContent as JsonMsg).messageType
                if (value == "RECALL_NEWS") {
                    val map = HashMap<String, Any>()
                    val uid = DataCenter.getUserId()
                    map["uid"] = uid
                    val tuid = message.otherId
                    map["tuid"] = tuid
                    RingAnalyticsV2.getInstance().onEvent("pef", "MeetToday_DialogBox", map)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
