/*
 * Writes a new mark into a burn-after-reading message's content and saves the message through its
 * conversation.
 */
package cn.syvefen.android.component.chat.helper;

import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TopChatMsg;

/**
 * @Description 闪照；
 */
public class FlashHandler {
    public static final String IS_ME_LOOK = "is_me_look";//发送阅后即焚已经查看标记

    // 更新阅后即焚消息消息体
    public static void updateBurnedMessage(ImMessage message, int mark, Conversation conversation){
        // The cast assumes the content is a TopChatMsg; any other type throws ClassCastException.
        TopChatMsg chatContent = (TopChatMsg) message.getChatMessage().getMsgContent();
        chatContent.mark = mark;
        conversation.updateMessage(message);
    }
}
