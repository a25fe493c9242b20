/*
 * Gives IChatH5Service callers access to chat. The send methods build a JsonMsg payload, wrap it
 * in a type 35 ChatMessage, send it through ImManager's chat manager and post an event that
 * refreshes the chat screens. The other methods delegate to ChatMaskUtil, MessageSender,
 * VoiceManager or ChatService, or build Intents for ConversationActivity. The class holds no
 * state, so its calls need no particular order, and init does nothing.
 */
package cn.syvefen.android.component.chat.service

import android.content.Context
import android.content.Intent

import cn.melvono.lib.ring_interface.chat.IChatH5Service
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.chat.utils.VoiceManager
import cn.syvefen.android.component.helper.ChatMessageManager
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent


@Router(path = "/service/IChatService")
class ChatH5ServiceImp : IChatH5Service {

    override fun sendGiftHeartfeltMessageByWeb(toUserId: String?, detail: String?) {
        //自己给自己发给物消息
        if (toUserId == DataCenter.genUserIdFromEcpt(DataCenter.getUserIdEcpt())) return
        // 构建收礼物消息 35.
        val msg = JsonMsg("gift_notify", detail)
        val message = ChatMessage.create(toUserId)
        message.msgType = 35
        message.msgContent = msg
        // 构建完成发送消息到IM服务器
        message.notice = "赠送成功"
        // Wraps the chat message for delivery to toUserId; the send is then handed to the IM chat
        // manager, and an EventMessage with ACTION_REFRESH is posted.
        val imMessage = ImMessage.createChatSendMsg(message, toUserId)
        ImManager.getInstance().chatManager.sendMessage(imMessage)
        MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
    }

    override fun getConversationActivityClassName(): String {
        return ConversationActivity::class.qualifiedName.toString()
    }

    override fun isMaskChat(context: Context): Boolean {
        return ChatMaskUtil.isMaskFlag(context)
    }

    override fun isInMaskChat(toUserId: String?): Boolean {
        return ChatMaskUtil.isInMaskNew(toUserId)
    }

    override fun sendOnlineState(isBackground: Int, state: Int, toChatUserId: String) {
        MessageSender.sendOnlineState(isBackground, state, toChatUserId)
    }

    override fun sendLinkShareMessage(
        title: String?,
        content: String?,
        thumb: String?,
        url: String?,
        ringUrl: String?,
        toUserId: String?,
        manifest: String?,
        params: String?,
        linkType: Int
    ) {
        // 1、构建vo至IM消息bean
        val msg = JsonMsg("share_link")
        msg.putExt("thumb", thumb) // 缩略图地址
        msg.putExt("thumbImage", thumb)
        // Throws if url is null. Links with this scheme prefix are stored under "smpurl" instead
        // of "url" (RowLinkShare reads the mini-program link back from "smpurl").
        if (url!!.startsWith("appscheme://ul.app.example/smp")) {
            msg.putExt("smpurl", url)
        } else {
            msg.putExt("url", url)
        }
        msg.putExt("ringUrl", ringUrl)
        msg.putExt("title", title) // 标题
        msg.putExt("content", content) // 内容
        msg.putExt("manifest", manifest)
        msg.putExt("params", params)
        // linkType is written only when it equals 1; any other value leaves the key out.
        if (linkType == 1) {
            msg.putExt("linkType", linkType)
        }

        // 2、vo至IM消息bean
        val imMessage = ChatMessage.create(toUserId)
        imMessage.msgType = 35
        imMessage.msgContent = msg
        // Uses the same type 35 as the gift message, with share_link in place of gift_notify as
        // the first JsonMsg argument.
        imMessage.notice = "[当前版本过低，请升级版本查看新消息]"
        // 3、发送消息到IM
        val message = ImMessage.createChatSendMsg(imMessage, toUserId)
        ImManager.getInstance().chatManager.sendMessage(message)
        MartianEvent.post(EventRefreshChat()) // 刷新Chat界面
        // 4、计算本次发送心心数量
        ChatMessageManager.instance.calculateIntimacy(message.to, 0)
    }


    /**
     * True only when a mask levitate model exists, window 1001 is showing, and the mask room state
     * is either absent or not open; for example, an open room gives false even while the window is
     * shown.
     */
    override fun isInMaskChatFloatShow(): Boolean {
        val chatFloatModel = ChatMaskUtil.getMaskLevitate()
        if (chatFloatModel != null && LevitateManager.getInstance(1001).isShow) {
            val chatRoomInfo = ChatMaskUtil.getMaskRoomState()
            return chatRoomInfo == null || !chatRoomInfo.hasOpen
        }
        return false
    }

    override fun init(context: Context?) {

    }

    /**
     * Only start and pause are acted on; null or any other string does nothing.
     */
    override fun setVoiceManagerState(state: String?) {
        if (state == "start") {
            VoiceManager.getInstance().systemStart()
        } else if (state == "pause") {
            VoiceManager.getInstance().systemPause()
        }
    }

    /**
     * Sends through MessageSender with the fixed type knead_face_image, passing content, thumb and
     * url.
     */
    override fun sendGiveKneadFaceImageMsg(
        title: String?,
        content: String?,
        thumb: String?,
        url: String?
    ) {
        MessageSender.sendGiveKneadFaceImageMsg("knead_face_image", content, thumb, url)
    }

    /**
     * Builds a plain ConversationActivity intent and lets ChatService's getMaskConversationIntent
     * fill it in for the encrypted user id; the !! throws if the router returns no ChatService.
     */
    override fun getConversationActivityIntent(
        context: Context,
        userEcptId: String
    ): Intent {
        val chatIntent = Intent(context, ConversationActivity::class.java)
        return RingRouter.instance().service(ChatService::class.java)!!.getMaskConversationIntent(userEcptId, chatIntent)
    }

    /**
     * Returns a plain intent with no extras, unlike the overload above.
     */
    override fun getConversationActivityIntent(
        context: Context
    ): Intent {
        return Intent(context, ConversationActivity::class.java)
    }


}
