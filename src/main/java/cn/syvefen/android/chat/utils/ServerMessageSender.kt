/*
 * Routes outgoing chat messages either through the IM chat manager or through an HTTP request that
 * asks the server to deliver them on the sender's behalf. sendMsg handles msgType 35 whose JSON
 * content type marks it as server-sent, and hands everything else to sendMsgOtherType, which
 * relies on the MSG_TYPE_KEY and MSG_TRANS_DATA trans extensions and the two isSendFromServer
 * checks. On the server path, registered SendMsgCallbacks run, the request's callback writes the
 * resulting status to the conversation, the message's listener and ChatManager, then posts a
 * refresh event, and the message is stored locally unless it is a guard_prop_gift. The callback
 * list is shared state, and getSendMsgCallbacks returns that same list, so adding to it registers
 * a callback.
 */
package cn.syvefen.android.chat.utils

import android.text.TextUtils
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chat.api.IUserApi
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.net.RingApiFactory
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import java.io.Serializable
import kotlin.jvm.JvmStatic

object ServerMessageSender {

    /**
     * Trans extension key whose value becomes the content field of a server send request in
     * sendMsgOtherType; it must be non-empty for either ImMessage-based isSendFromServer check to
     * pass.
     */
    const val MSG_TRANS_DATA = "MSG_TRANS_DATA"
    /**
     * Trans extension key whose value becomes the message type field of a server send request;
     * like MSG_TRANS_DATA, it must be non-empty for a message to count as server-sent.
     */
    const val MSG_TYPE_KEY = "MSG_TYPE_KEY"

    /**
     * 发送消息回调：在发送消息前的一些数据回调
     */
    interface SendMsgCallback {
        /**
         * Only ever invoked with a non-null message, because processOnMsgSendCallback returns
         * early on null.
         */
        fun onSendMsg(message: ImMessage?)
    }

    /**
     * 由服务器代发的消息，发送前会通过回调告知业务对这个消息做处理
     */
    private val sendMsgCallbacks: ArrayList<SendMsgCallback> = arrayListOf()

    /**
     * 有些消息不能写入本地数据库
     */
    private fun isAddLocal(imMessage: ImMessage?): Boolean {
        // A null message, null content or non-JSON content all make the cast throw, which is
        // caught here, so only a JsonMsg reaches the type check.
        val jsonMsg = try {
            imMessage?.chatMessage?.msgContent as JsonMsg
        } catch (ignore: Throwable) {
            null
        }
        // Returns false only for JSON content of type guard_prop_gift; every other case, including
        // unreadable content, is stored locally.
        return jsonMsg?.messageType != "guard_prop_gift"
    }

    /**
     * 本地存储
     */
    private fun ImMessage.addLocalMsg() {
        if (!isAddLocal(this)) return
        // Reuses the conversation with the recipient, or creates one when none exists, so the
        // local copy always has a conversation to land in.
        val conversation =
            ImManager.getInstance().chatManager.getConversation(this.to) ?: ImManager.getInstance()
                .chatManager.createConversation(
                    0,
                    this.to,
                    true,
                    "SendServer"
                )
        conversation?.addLocalMessage(this)
    }

    private fun processOnMsgSendCallback(imMessage: ImMessage?) {
        imMessage ?: return
        // Callbacks run in registration order, each receiving the same message instance, so later
        // callbacks see changes made by earlier ones.
        val iterator = sendMsgCallbacks.iterator()
        while (iterator.hasNext()) {
            val callback = iterator.next()
            callback.onSendMsg(imMessage)
        }
    }

    @JvmStatic
    fun sendMsg(imMessage: ImMessage) {
        // Only msgType 35 takes this JSON-content branch; every other type, and a type-35 message
        // already flagged by either trans-extension check, falls through to sendMsgOtherType.
        if (imMessage.chatMessage?.msgType == 35) {
            if (!isSendFromServer(imMessage) && !isSendFromServer2(imMessage)) {
                val jsonMsg = try {
                    imMessage.chatMessage?.msgContent as JsonMsg
                } catch (ignore: Throwable) {
                    null
                }
                // Here the server request is built from the JSON content itself, for example
                // content of type gift_notify or Invate_ChatRoom; any other type-35 content is
                // sent normally through the chat manager.
                if (jsonMsg != null && isSendFromServer(jsonMsg.messageType.orEmpty())) {
                    val conversation = ImManager.getInstance().chatManager.getConversation(imMessage.to)
                    // Copies the conversation's chat_limit_time into the countDownTime trans
                    // extension only when roundCount is zero or less and the limit is positive;
                    // for example, roundCount 0 and chat_limit_time 30000 give countDownTime
                    // 30000, while roundCount 1 leaves the message unchanged.
                    if (conversation != null && conversation.getIntExt("roundCount") <= 0 && conversation.getLongExt(
                            "chat_limit_time",
                        ) > 0
                    ) {
                        imMessage.chatMessage.putTransExt(
                            "countDownTime",
                            conversation.getLongExt("chat_limit_time"),
                        )
                    }
                    // The extension map is serialized before the send callbacks run, so edits a
                    // callback makes to extMap do not reach this request; an empty map is sent as
                    // an empty string.
                    val extMap = if (imMessage.chatMessage.extMap.isNotEmpty()) {
                        JsonUtils.toJson(imMessage.chatMessage.extMap)
                    } else {
                        ""
                    }
                    processOnMsgSendCallback(imMessage)
                    val factory: RingApiFactory = ApiConstants.CHAT
                    factory.subscribe(factory.service(IUserApi::class.java).sendMsgFromServer(
                        DataCenter.genUserIdEcpt(imMessage.to),
                        DataCenter.getUserIdEcpt(),
                        jsonMsg.messageType,
                        jsonMsg.content,
                        trans2ServerType(imMessage),
                        imMessage.msgId,
                        getConversationSource(imMessage.to),
                        extMap,
                    ), object : RingNetCallback<Boolean>() {
                        // Sets status 5, saves it to the conversation, then informs the message's
                        // own listener, ChatManager and event subscribers, so every view sees the
                        // same state.
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            imMessage.msgStatus = 5
                            val conversation =
                                ImManager.getInstance().chatManager.getConversation(imMessage.to)
                            conversation?.updateMessage(imMessage)
                            imMessage.msgStatusCallBack?.onStatusChange(
                                5,
                                message.orEmpty(),
                            )
                            ChatManager.getInstance()
                                .notifyMsgSendResult(false, imMessage, message)
                            MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
                        }

                        // Success mirrors onError with status 4 and an empty message; the Boolean
                        // result itself is not inspected.
                        override fun onNext(data: Boolean?) {
                            imMessage.msgStatus = 4
                            val conversation =
                                ImManager.getInstance().chatManager.getConversation(imMessage.to)
                            conversation?.updateMessage(imMessage)
                            imMessage.msgStatusCallBack?.onStatusChange(4, "")
                            ChatManager.getInstance().notifyMsgSendResult(true, imMessage, "")
                            MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
                        }
                    })
                    // The local copy is added right after the request is subscribed, and the
                    // network callbacks later update that stored copy through updateMessage.
                    imMessage.addLocalMsg()
                    return
                } else {
                    ImManager.getInstance().chatManager.sendMessage(imMessage)
                    return
                }
            }
        }
        sendMsgOtherType(imMessage)
    }

    private fun sendMsgOtherType(imMessage: ImMessage?) {
        if (imMessage == null) return
        // Messages not flagged by either trans-extension check take the normal IM path and skip
        // every server-send step below.
        if (!isSendFromServer(imMessage) && !isSendFromServer2(imMessage)) { // 本地发送消息
            ImManager.getInstance().chatManager.sendMessage(imMessage)
            return
        }
        val conversation = ImManager.getInstance().chatManager.getConversation(imMessage.to)
        if (conversation != null && conversation.getIntExt("roundCount") <= 0 && conversation.getLongExt(
                "chat_limit_time",
            ) > 0
        ) {
            imMessage.chatMessage.putTransExt(
                "countDownTime",
                conversation.getLongExt("chat_limit_time"),
            )
        }
        // 发送前置拦截：任一监听器拦截即视为发送失败
        val interceptSend =
            ImManager.getInstance().imMsgSendStatusListeners?.firstOrNull {
                it?.onInterceptSendAndFail(imMessage) == true
            } != null
        if (interceptSend) {
            // An intercepted message is still stored locally with status 5, so it shows up in the
            // conversation alongside its failure reason.
            SLogApi.w("Chat-Log", "服务器发送消息被前置拦截：${imMessage.msgId}, 发送给: ${imMessage.to}")
            imMessage.msgStatus = 5
            imMessage.addLocalMsg()
            conversation?.updateMessage(imMessage)
            imMessage.msgStatusCallBack?.onStatusChange(5, "服务器发送消息被前置拦截")
            ChatManager.getInstance()
                .notifyMsgSendResult(false, imMessage, "服务器发送消息被前置拦截")
            MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
            return
        }
        val extMap = if (imMessage.chatMessage.extMap.isNotEmpty()) {
            JsonUtils.toJson(imMessage.chatMessage.extMap)
        } else {
            ""
        }
        processOnMsgSendCallback(imMessage)
        val factory: RingApiFactory = ApiConstants.CHAT
        // Unlike the type-35 branch, the request's message type and content come from the trans
        // extensions, so both must already be set on the message.
        factory.subscribe(factory.service(IUserApi::class.java).sendMsgFromServer(
            DataCenter.genUserIdEcpt(imMessage.to),
            DataCenter.getUserIdEcpt(),
            imMessage.chatMessage?.getStringTransExt(MSG_TYPE_KEY),
            imMessage.chatMessage?.getStringTransExt(MSG_TRANS_DATA),
            trans2ServerType(imMessage),
            imMessage.msgId,
            getConversationSource(imMessage.to),
            extMap,
        ), object : RingNetCallback<Boolean>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                imMessage.msgStatus = 5
                val conversation =
                    ImManager.getInstance().chatManager.getConversation(imMessage.to)
                conversation?.updateMessage(imMessage)
                imMessage.msgStatusCallBack?.onStatusChange(5, message.orEmpty())
                ChatManager.getInstance().notifyMsgSendResult(false, imMessage, message)
                MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
            }

            override fun onNext(data: Boolean?) {
                imMessage.msgStatus = 4
                val conversation =
                    ImManager.getInstance().chatManager.getConversation(imMessage.to)
                conversation?.updateMessage(imMessage)
                imMessage.msgStatusCallBack?.onStatusChange(4, "")
                ChatManager.getInstance().notifyMsgSendResult(true, imMessage, "")
                MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
            }
        })
        imMessage.addLocalMsg()
    }

    /**
     * Maps client message types to the server's type codes as strings, for example msgType 32
     * becomes "28"; an unmapped type gives an empty string, not null.
     */
    private fun trans2ServerType(imMessage: ImMessage): String? = when (imMessage.chatMessage.msgType) {
        8 -> "7"
        32 -> "28"
        35 -> "32"
        else -> ""
    }

    fun getConversationSource(toUserId: String): String {
        // Returns the conversation's chatIMSource extension as text, or an empty string when no
        // conversation with that user exists.
        val conversation = ImManager.getInstance().chatManager.getConversation(toUserId)
        return conversation?.getIntExt("chatIMSource")?.toString() ?: ""
    }

    /**
     * 消息类型为下面的就属于服务器端代发
     */
    fun isSendFromServer(type: String): Boolean {
        // Only gift_notify and Invate_ChatRoom count; the match is exact and case-sensitive.
        when (type) {
            "gift_notify" -> {
                return true
            }
            // 邀请进入房间
            "Invate_ChatRoom" -> return true
        }
        return false
    }

    /**
     * 消息类型为下面的和成员变量类型，就属于服务器端代发
     */
    fun isSendFromServer2(imMessage: ImMessage?): Boolean {
        val transData =
            imMessage?.chatMessage?.getStringTransExt(MSG_TRANS_DATA)
                .orEmpty()
        // Both trans extensions must be non-empty before any type check runs, so an unflagged
        // msgType 8 message still returns false.
        if (TextUtils.isEmpty(transData)) {
            return false
        }
        val msgType =
            imMessage?.chatMessage?.getStringTransExt(MSG_TYPE_KEY)
                .orEmpty()
        if (TextUtils.isEmpty(msgType)) {
            return false
        }

        val jsonMsg = try {
            imMessage?.chatMessage?.msgContent as JsonMsg
        } catch (ignore: Throwable) {
            null
        }

        // With both extensions present, msgType 8 is server-sent whatever its content; other types
        // depend on the JSON content type below.
        if (imMessage?.chatMessage?.msgType == 8) {
            return true
        }

        return when (jsonMsg?.messageType) {
            "recommend_moment" -> {
                true
            }
            "guard_prop_gift" -> {
                true
            }
            "share_musicstory_post" -> {
                true
            }
            "dice_game_invide" -> { // 骰子游戏邀请
                true
            }
            "share_music_post" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 消息类型为下面的和成员变量类型，就属于服务器端代发
     */
    fun isSendFromServer(imMessage: ImMessage?): Boolean {
        val transData =
            imMessage?.chatMessage?.getStringTransExt(MSG_TRANS_DATA)
                .orEmpty()
        if (TextUtils.isEmpty(transData)) {
            return false
        }
        val msgType =
            imMessage?.chatMessage?.getStringTransExt(MSG_TYPE_KEY)
                .orEmpty()
        if (TextUtils.isEmpty(msgType)) {
            return false
        }

        val jsonMsg = try {
            imMessage?.chatMessage?.msgContent as JsonMsg
        } catch (ignore: Throwable) {
            null
        }

        // Same gate as isSendFromServer2, except that msgType 32 passes outright and a different
        // list of JSON content types is accepted.
        if (imMessage?.chatMessage?.msgType == 32) {
            return true
        }

        return when (jsonMsg?.messageType) {
            "refer_reply_card" -> {
                true
            }
            "ring_user_back_card" -> {
                true
            }
            "topic_recommend" -> {
                true
            }
            "bubble_explode" -> {
                true
            }
            "qq_music" -> {
                true
            }
            "Invite_GroupChat" -> true
            else -> {
                false
            }
        }
    }

    /**
     * Serializable holder for a nullable list of message type strings.
     */
    data class SendingData(val msgType: List<String>?) : Serializable

    /**
     * Returns the live list itself, not a copy, so callers add and remove callbacks directly on
     * it.
     */
    fun getSendMsgCallbacks() = sendMsgCallbacks
}
