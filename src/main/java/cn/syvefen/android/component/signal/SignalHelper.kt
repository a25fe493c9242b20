/*
 * Manages signal cards in IM conversations, meaning chat messages of type 35 whose JsonMsg
 * messageType is "signal_reply". addSignalCardMessage inserts a card locally, and the is-methods
 * detect cards; isSignalReceiveMessage accepts only those whose payload has chatAvatarPosition 1.
 * markSignalMessage writes the reply data of such a card into the conversation's ext info.
 * processSendMsg reads that data when the user sends a message, reports one reply through
 * SignalApiService, and clears the data on success. These ext keys are the only link between the
 * two methods, so marking must happen before a send can trigger a report.
 */
package cn.syvefen.android.component.signal

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SignalHelper {
    const val SIGNAL_IM_SOURCE = 110
    /**
     * 在会话中插入一条本地的信号卡片消息
     * @param toUid 对方用户ID
     */
    @JvmStatic
    fun addSignalCardMessage(toUid: String) {
        // Returns without inserting anything when no conversation exists for toUid.
        val conversation = ImManager.getInstance().chatManager.getConversation(toUid)?: return
        val chatMessage: ChatMessage = ChatMessage.create(toUid)
        // Type 35 together with the "signal_reply" JsonMsg type is what the detection and marking
        // methods check to recognize a card.
        chatMessage.msgType = 35
        chatMessage.setMsgContent(JsonMsg("signal_reply", "她对你好像很感兴趣，别错过这个机会哦!"))
        val msg = ImMessage.createChatSendMsg(
            chatMessage, conversation.toUserId
        )
        msg.from = DataCenter.getUserId()
        msg.msgStatus = 4
        // The message is added and updated only in local storage; nothing is sent to the server
        // here.
        conversation.addLocalMessage(msg)
        conversation.updateMessage(msg)
    }

    @JvmStatic
    fun isSignalMessage(message: ImMessage): Boolean {
        // A null chatMessage gives a null msgType, which falls through to false.
        val msgType = message.chatMessage?.msgType
        if (msgType != null) {
            if (35 == msgType) {
                // If the content is not a JsonMsg, the cast failure is caught below and the method
                // returns false.
                try {
                    if ((message.chatMessage.msgContent as JsonMsg).messageType == "signal_reply") {
                        return true
                    }
                } catch (e: Exception) {
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isSignalReceiveMessage(message: ImMessage): Boolean {
        val msgType = message.chatMessage?.msgType
        if (msgType != null) {
            if (35 == msgType) {
                try {
                    if ((message.chatMessage.msgContent as JsonMsg).messageType == "signal_reply") {
                        // Parses the card's JSON content into a SignalReplyModel; a parse failure
                        // is caught and gives false.
                        val model: SignalReplyModel = GsonUtils.jsonToEntity(
                            (message.chatMessage.msgContent as JsonMsg).content,
                            SignalReplyModel::class.java
                        )
                        // 对方发来的信号
                        if (model.payload?.chatAvatarPosition == 1) {
                            return true
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        return false
    }



    /**
     * 标记心动信号消息的扩展字段
     */
    @JvmStatic
    fun markSignalMessage(message: ImMessage, conversation: Conversation) {
        val msgType = message.chatMessage?.msgType
        if (msgType != null) {
            if (35 == msgType) {
                try {
                    if ((message.chatMessage.msgContent as JsonMsg).messageType == "signal_reply") {
                        val model: SignalReplyModel = GsonUtils.jsonToEntity(
                            (message.chatMessage.msgContent as JsonMsg).content,
                            SignalReplyModel::class.java
                        )
                        // A card with position 1 stores its reply data and resets hasReplySignal
                        // to false, so the next send reports once.
                        if (model.payload?.chatAvatarPosition == 1) {
                            conversation.putExtInfo("has_signal_card", true)
                            conversation.putExtInfo("hasReplySignal", false)
                            conversation.putExtInfo("signal_replyContent", model.payload?.replyContent)
                            // If the payload or its time is null, toString() stores the text
                            // "null".
                            conversation.putExtInfo("sendMsgTime", model.payload?.sendMsgTime.toString())
                            conversation.putExtInfo("signal_postIdEcpt", model.payload?.postIdEcpt)
                        }else{
                            // Cards with any other position store no state; instead their time is
                            // adjusted on an IO thread.
                            LightExecutor.executeIO(
                                // 将消息的服务端时间调整为信号卡片的发送时间
                                object : MateRunnable("signal") {
                                    override fun execute() {
                                        // For example, a sendMsgTime of 0 or null falls back to
                                        // the current time, while a positive value such as 5000 is
                                        // kept.
                                        val postTime =  model.payload?.sendMsgTime?.takeIf { it > 0 } ?: System.currentTimeMillis()
                                        message.serverTime = postTime
                                        message.msgStatus = 3
                                        conversation.updateMessage(message)
                                    }
                                }
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }


    @JvmStatic
    fun processSendMsg( conversation: Conversation?){
        // A null conversation is ignored.
        conversation?: return
        if (conversation.getBooleanExt("has_signal_card")){
            if (!conversation.getBooleanExt("hasReplySignal")) {
                // The flag is set before the launch, so a second send while the request is still
                // pending does not report again.
                conversation.putExtInfo("hasReplySignal", true)
                // GlobalScope is not tied to any screen's lifecycle, so the request continues
                // after the caller goes away.
                GlobalScope.launch {
                    // The source is fixed at 2 and sent as the string "2".
                    val source = 2
                    val replyContent = conversation.getStringExt("signal_replyContent")
                    val sendMsgTime = conversation.getStringExt("sendMsgTime")
                    val pidEcpt = conversation.getStringExt("signal_postIdEcpt")
                    val replyUserIdEcpt = DataCenter.genUserIdEcpt(conversation.toUserId)
                    val flag = SignalApiService.signalReply(
                        source.toString(),
                        replyContent,
                        sendMsgTime,
                        pidEcpt,
                        replyUserIdEcpt
                    )
                    // On failure the card data stays in place and hasReplySignal stays true, so
                    // later sends do not retry the report.
                    if (flag){
                        conversation.putExtInfo("has_signal_card", false)
                        conversation.putExtInfo("signal_replyContent", "")
                        conversation.putExtInfo("sendMsgTime", "")
                        conversation.putExtInfo("signal_postIdEcpt", "")
                    }
                }
            }
        }
    }

}
