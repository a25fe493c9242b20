/*
 * Sends match-related chat messages. sendCallMsg sends a call message addressed by the match id.
 * sendMatchTextMessage first asks LibChatApiService to pre-check a text, then on a pass stores the
 * text as a local message through sendStaticText. The result goes back through the SendMsgCallBack
 * given to the constructor. Both the pre-check and the stored message use the same CHAT_IM_SOURCE,
 * msgShowType and roomId extension keys.
 */
package cn.brarilio.android.match.logic

import android.text.TextUtils
import cn.syvefen.android.chat.api.LibChatApiService
import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.chat.bean.ValidateMsgBean
import cn.syvefen.android.chat.utils.ChatControl
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.GlobalParams
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.CallMsg
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.TextMsg
import cn.syvefen.imlib.msg.chat.VoiceChatMsg
import cn.syvefen.imlib.utils.DataUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * @Description CALL类消息发送
 */
class MatchMessageSender(val sendMsgCallBack: SendMsgCallBack) {

    /**
     * The no-argument form uses a callback that ignores the result.
     */
    constructor() : this(object : SendMsgCallBack {
        override fun onSuccess(pass: Boolean) {}
    })

    fun sendCallMsg(chatIMSource:Int,matchId: String?, channelId: String?, channelType: String?, toChatUserId: String?) {
        // Without a match id nothing is sent, because the message is created for and addressed to
        // matchId.
        if (TextUtils.isEmpty(matchId)) {
            return
        }
        val chatMessage = ChatMessage.create(matchId)
        chatMessage.msgType = 39
        val callMsg = CallMsg()
        // Source 1 gives call type 0, and any other source gives 1. The same source value picks
        // the voice or video marker in the text methods.
        callMsg.type = if (chatIMSource == 1) 0 else 1
        callMsg.callType = 3
        val voiceChatMsg = VoiceChatMsg()
        voiceChatMsg.channelId = channelId

        chatMessage.putExt("channelType", channelType)
        //计算发送者头像
        val avatar = DataCenter.getAvatar()
        if (avatar != null) {
            voiceChatMsg.avatarColor = avatar.color
            voiceChatMsg.avatarName = avatar.name
        }
        // Server time is divided by 1000, so the timestamp is stored in seconds.
        voiceChatMsg.firstRequestTimeStamp = GlobalParams.getServerTime() / 1000
        voiceChatMsg.signature = DataCenter.getUser().signature
        voiceChatMsg.content = "匹配$toChatUserId"
        "sendCallMsg: ${toChatUserId}"
        callMsg.voiceChatMsg = voiceChatMsg
        chatMessage.setMsgContent(callMsg)
        ImManager.getInstance().chatManager.sendMessage(ImMessage.createChatSendMsg(chatMessage, matchId))
    }

    /**
     * 发送文本
     *
     * @param msg
     * @param toChatUserId
     */
    private fun sendStaticText(msg: String?, toChatUserId: String?,chatIMSource:Int,roomId: String?) {
        // The message is addressed to toChatUserId and is only added to the local conversation. No
        // sendMessage call is made here.
        val message = ChatMessage.create(toChatUserId)
        message.msgType = 1
        val txtMsg = TextMsg(msg)
        message.setMsgContent(txtMsg)
        // Source 1 maps to the voice marker and any other value to video. A null roomId is stored
        // as an empty string.
        message.extMap[CHAT_IM_SOURCE] = if (chatIMSource == 1) CHAT_IM_SOURCE_VOICE else CHAT_IM_SOURCE_VIDEO
        message.extMap[ROOM_ID] = roomId?:""
        message.transExtMap["msgShowType"] = "1"
        var conversation: Conversation? = ImManager.getInstance().chatManager.getConversation(toChatUserId)
        // When no conversation exists, one is created and then looked up again, so this first
        // message is also added locally.
        if (conversation == null) {
            ImManager.getInstance().chatManager.createConversation(0, toChatUserId, true, "sendTextMessage")
            conversation = ImManager.getInstance().chatManager.getConversation(toChatUserId)
        }
        val imMessage = ImMessage.createChatSendMsg(message, toChatUserId)
        imMessage.serverTime = System.currentTimeMillis()
        imMessage.localTime = imMessage.serverTime
        imMessage.from = DataCenter.getUserId()
        // The message is given status 4 and gets the same server and local time, taken from the
        // device clock.
        imMessage.setMsgStatus(4)
        conversation?.addLocalMessage(imMessage)
    }

    /**
     * 预校验发送
     */
    fun sendMatchTextMessage(chatIMSource:Int,text: String?, toChatUserId: String?,roomId: String?) {
        // Builds the same extension values that sendStaticText writes, serialised as JSON for the
        // pre-check request.
        val map = HashMap<String,String>()
        map[CHAT_IM_SOURCE] = if (chatIMSource == 1) CHAT_IM_SOURCE_VOICE else CHAT_IM_SOURCE_VIDEO
        map["msgShowType"] = "1"
        map[ROOM_ID] = roomId?:""
        val preCheckExt = JsonUtils.toJson(map)
        val ecpt = DataCenter.genUserIdEcpt(toChatUserId)
        val msgId = DataUtils.generateMsgId()
        LibChatApiService.asyncValidateMessage(
            chatIMSource,
            ecpt,
            ValidateMsgBean(msgId, null, null, null, text, null),
            preCheckExt,
            0, object : SimpleHttpCallback<PreCheckData>() {
                // On a request error, the server's message is shown as a toast and the callback
                // gets false.
                override fun onError(errorCode: Int, errorMsg: String) {
                    MateToast.showToast(errorMsg)
                    sendMsgCallBack.onSuccess(false)
                }

                override fun onNext(data: PreCheckData?) {
                    // Only a passing validation stores the text locally. Both branches report the
                    // outcome through the callback.
                    if (ChatControl.validate(data, " msg_txt")) { // 预校验返回pass 则发送文本
                        sendStaticText(text, toChatUserId,chatIMSource,roomId)
                        sendMsgCallBack.onSuccess(true)
                    }else{
                        sendMsgCallBack.onSuccess(false)
                    }
                }
            })
    }

    companion object{
        const val CHAT_IM_SOURCE = "CHAT_IM_SOURCE"
        const val CHAT_IM_SOURCE_VIDEO = "CHAT_IM_SOURCE_VIDEO"
        const val CHAT_IM_SOURCE_VOICE = "CHAT_IM_SOURCE_VOICE"
        const val ROOM_ID = "roomId"
    }
}
