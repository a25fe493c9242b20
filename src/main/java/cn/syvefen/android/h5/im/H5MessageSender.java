/*
 * Static helpers that build chat messages and hand them to the IM chat manager. Text and pet-link
 * messages are sent straight away, and the pet-link sender then posts EventRefreshChat. The
 * school_you_me message is never passed to sendMessage; it is only added as a local message, at
 * most once per conversation. Both JSON variants use message type 35 with a JsonMsg whose ext
 * entries carry the content.
 */
package cn.syvefen.android.h5.im;

import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

/**
 * @Description:  sender message
 */
public class H5MessageSender {
    /**
     * 发文本消息
     */
    public static void sendTextMessage(String text, String userIdEcpt) {
        // userIdEcpt addresses the message directly, unlike sendPetLinkMessage, which first
        // converts its ecpt into a user id.
        ChatMessage chatMessage = ChatMessage.create(userIdEcpt);
        // 1: 文本消息
        chatMessage.setMsgType(1);
        TextMsg textMsg = new TextMsg(text);
        chatMessage.setMsgContent(textMsg);

        IPrivateChatService chatService = RingRouter.instance().service(IPrivateChatService.class);
        String chatBubble = chatService.getChatBubble();
        // The bubble ext is added only for a non-empty bubble, so messages without one carry no
        // bubble key.
        if (!TextUtils.isEmpty(chatBubble)) {
            chatMessage.putTransExt("bubble", chatBubble);
        }
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, userIdEcpt);
        ImManager.getInstance().getChatManager().sendMessage(imMessage);
    }

    public static void sendPetLinkMessage(String cardTitle, String cardText,
                                          String cardImage, String cardUrl, String ecpt, String senderId) {
        JsonMsg share = new JsonMsg("share_link");
        share.putExt("thumbImage", cardImage);
        share.putExt("url", cardUrl);
        share.putExt("title", cardTitle);
        share.putExt("content", cardText);
        // The platform ext is filled from senderId, not from a platform name.
        share.putExt("platform", senderId);
        share.putExt("targetUidEcpt", ecpt);
        share.putExt("isPetGame", true);
        // The message is addressed to the id derived from ecpt, while the targetUidEcpt ext keeps
        // the original ecpt form.
        String uid = DataCenter.genUserIdFromEcpt(ecpt);
        ChatMessage chatMessage = ChatMessage.create(uid);
        // 35: JSON消息
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(share);
        chatMessage.notice = "";
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, uid);
        ImManager.getInstance().getChatManager().sendMessage(imMessage);
        // Only this sender posts EventRefreshChat after sending.
        MartianEvent.post(new EventRefreshChat());
    }


    /**
     * 发送趣玩一起来消息
     */
    public static void sendSchoolYouMeMsg(String idEcpt, String payload) {
        JsonMsg share = new JsonMsg("school_you_me");
        share.putExt("payload", payload);
        // idEcpt addresses both the message and the conversation directly, without the conversion
        // done in sendPetLinkMessage.
        ChatMessage chatMessage = ChatMessage.create(idEcpt);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(share);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, idEcpt);
        // Looks up the conversation first and creates one with type 0 if it is missing; if
        // creation also yields null, the method returns without adding anything.
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(idEcpt);
        if (conversation == null) {
            conversation = ImManager.getInstance().getChatManager().createConversation(0, idEcpt);
        }
        if (conversation == null) {
            return;
        }
        // 每个会话只添加一次本地消息
        boolean sendSchoolYouMeMsg = conversation.getBooleanExt("sendSchoolYouMeMsg");
        if (!sendSchoolYouMeMsg) {
            //添加本地消息
            conversation.putExtInfo("sendSchoolYouMeMsg", true);
            // The flag is written before the message is added, and the message is only stored
            // locally, not sent to the other user.
            conversation.addLocalMessage(imMessage);
        }


    }
}
