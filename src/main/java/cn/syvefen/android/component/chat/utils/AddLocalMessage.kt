/*
 * Builds client-only chat messages with JSON content and inserts them into the local conversation
 * with a given user, without sending them. Each builder wraps a JsonMsg in a ChatMessage with
 * msgType 35 and turns it into a send-style ImMessage with msgStatus 4. It then gets or creates
 * the conversation through getConversation and adds the message there. The four promotional
 * builders use the plain addLocalMessage call and then post EventRefreshChat so an open chat
 * redraws. The two topic builders insert at index 0 or 1 and record an exposure event instead of
 * posting a refresh.
 */
package cn.syvefen.android.component.chat.utils

import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionBean
import cn.syvefen.android.component.tracks.ChatAnalyticsV2Const
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

object AddLocalMessage {

    fun addLocalRingMateSpeed(toUserId: String) {
        val msg = JsonMsg(
                "ringmate_speed_up",
                "TA使用了超级星人特权，点亮Ringmate字母会员加速中，你也开通特权还可以叠加加速倍数哦",
                "加速点亮Ringmate"
        )
        val message = ChatMessage.create(toUserId)
        // Every builder here uses type 35; the first JsonMsg argument is what tells the message
        // kinds apart.
        message.msgType = 35
        message.msgContent = msg
        val chatMsg = ImMessage.createChatSendMsg(message, toUserId)
        chatMsg.msgStatus = 4
        val conversation = getConversation(toUserId)
        conversation.addLocalMessage(chatMsg)
        // The refresh is posted only after the insert, so a listener that reloads finds the new
        // message.
        MartianEvent.post(EventRefreshChat())
    }

    /**
     * Same flow as addLocalRingMateSpeed, but the title and content come from the caller and may
     * be null. They are passed straight into JsonMsg.
     */
    fun addLocalRingMateOverTime(title: String?, contentJson: String?, toUserId: String) {
        val msg = JsonMsg(
                "ringmate_speed_up_expiration",
                title,
                contentJson
        )
        val message = ChatMessage.create(toUserId)
        message.msgType = 35
        message.msgContent = msg
        val chatMsg = ImMessage.createChatSendMsg(message, toUserId)
        chatMsg.msgStatus = 4
        val conversation = getConversation(toUserId)
        conversation.addLocalMessage(chatMsg)
        MartianEvent.post(EventRefreshChat())
    }


    fun addLocalBubbleOverTime(title: String?, contentJson: String?, toUserId: String) {
        val msg = JsonMsg(
                "bubble_expiration",
                title,
                contentJson
        )
        val message = ChatMessage.create(toUserId)
        message.msgType = 35
        message.msgContent = msg
        val chatMsg = ImMessage.createChatSendMsg(message, toUserId)
        chatMsg.msgStatus = 4
        val conversation = getConversation(toUserId)
        conversation.addLocalMessage(chatMsg)
        MartianEvent.post(EventRefreshChat())
    }

    fun addLocalBubble(toUserId: String) {
        val msg = JsonMsg(
                "bubble_im_choice",
                "Ta正在使用个性化消息气泡，你也可以试试哦～",
                "Ta正在使用个性化消息气泡，你也可以试试哦～"
        )
        val message = ChatMessage.create(toUserId)
        message.msgType = 35
        message.msgContent = msg
        // Only this builder sets the msgShowType trans-ext. It does so on the ChatMessage before
        // wrapping, so the ImMessage is created with it.
        message.putTransExt("msgShowType", "1")
        val chatMsg = ImMessage.createChatSendMsg(message, toUserId)
        chatMsg.msgStatus = 4
        val conversation = getConversation(toUserId)
        conversation.addLocalMessage(chatMsg)
        MartianEvent.post(EventRefreshChat())
    }

    /**
     * Returns the existing conversation for toUserId or creates one, so callers never get null.
     * The creation arguments 0, true and "AddLocalMsg" are passed as they stand.
     */
    fun getConversation(toUserId: String): Conversation {
        var conversation = ImManager.getInstance().chatManager.getConversation(toUserId)
        if (conversation == null) {
            conversation = ImManager.getInstance().chatManager
                    .createConversation(0, toUserId, true, "AddLocalMsg")
        }
        return conversation
    }

    //插入 话题本地消息
    fun addLocalTopicSetQuestion(toUserId: String, from: String?, questionName: String) {
        val msg = JsonMsg(
            "set_question",
            questionName,
            from
        )
        val message = ChatMessage.create(toUserId)
        message.msgType = 35
        message.msgContent = msg
        val chatMsg = ImMessage.createChatSendMsg(message, toUserId)
        // Both topic builders set a fixed serverTime of 20; the other builders leave it unset.
        chatMsg.serverTime = 20
        chatMsg.msgStatus = 4
        val conversation = getConversation(toUserId)
        // The null and size checks guard the index-0 read. For example, a cache of [type 27, text]
        // puts the question second, while an empty cache or [text] puts it first.
        if (conversation.cacheMsgs != null && conversation.cacheMsgs.size > 0 && conversation.cacheMsgs[0].chatMessage.msgType == 27) {
            // Insert after the leading type-27 message
            conversation.addLocalMessage(1, chatMsg, true)
        } else {
            conversation.addLocalMessage(0, chatMsg, true)
        }

        // A from of "system" records the change-question exposure. Any other value, null included,
        // records the set-question exposure.
        if ("system" == from) {
            PlatformUBTRecorder.onExposureEvent("ChatDetail_ChangeQuestionExp", ChatAnalyticsV2Const.getIPageParams(ChatAnalyticsV2Const.ChatDetail_Main, arrayOf("tUid", DataCenter.genUserIdEcpt(toUserId))))
        } else {
            PlatformUBTRecorder.onExposureEvent("ChatDetail_QuestionSetExp", ChatAnalyticsV2Const.getIPageParams(ChatAnalyticsV2Const.ChatDetail_Main, arrayOf("tUid", DataCenter.genUserIdEcpt(toUserId))))
        }
    }


    //插入 话题 icebreaker 消息
    fun addLocalTopicShowQuestion(toUserId: String, question: TopicAnswerQuestionBean, from: String?) {
        // This changes the caller's bean, so the serialized JSON below carries the from value.
        question.from = from
        val msg = JsonMsg(
            "show_question",
            question.questionName,
            if ("system" == from) GsonUtils.entityToJson(question) else ""
        )
        val message = ChatMessage.create(toUserId)
        message.msgType = 35
        message.msgContent = msg
        val chatMsg = ImMessage.createChatSendMsg(message, toUserId)
        chatMsg.serverTime = 20
        chatMsg.msgStatus = 4
        val conversation = getConversation(toUserId)
        // Index 1 is used whenever the conversation has a last message and index 0 when it has
        // none. Unlike addLocalTopicSetQuestion, this does not check the type of the message
        // already there.
        if (conversation.lastMsg != null) {
            conversation.addLocalMessage(1, chatMsg, true)
        } else {
            conversation.addLocalMessage(0, chatMsg, true)
        }

        PlatformUBTRecorder.onExposureEvent("ChatDetail_AnswerQuestionExp", ChatAnalyticsV2Const.getIPageParams(ChatAnalyticsV2Const.ChatDetail_Main, arrayOf("tUid", DataCenter.genUserIdEcpt(toUserId))))
    }
}
