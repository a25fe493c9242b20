/*
 * Attaches a prompt text and its highlighted part to one stored message in a conversation. It
 * saves the message and then posts a refresh event carrying the msgId, so the chat view can redraw
 * that message.
 */
package cn.syvefen.android.client.component.middle.platform.utils.im;

import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

public class MessageTipsHelper {
    public static final String KEY_PROMPT_TEXT = "promptText";
    public static final String KEY_PROMPT_TEXT_HIGHLIGHT = "promptTextHighlight";

    /**
     * When the conversation or the message is not found, the method does nothing and posts no
     * event.
     */
    public static void setTipsByMsgID(String conversationID, String msgID, String promptText, String promptTextHighlight) {
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(conversationID);
        if (conversation == null) {
            return;
        }
        ImMessage imMessage = conversation.getMessage(msgID);
        if (imMessage != null) {
            // The two values go into trans-ext under the public keys KEY_PROMPT_TEXT and
            // KEY_PROMPT_TEXT_HIGHLIGHT, which readers use to fetch them. Null values are passed
            // through as given.
            imMessage.getChatMessage().putTransExt(KEY_PROMPT_TEXT, promptText);
            imMessage.getChatMessage().putTransExt(KEY_PROMPT_TEXT_HIGHLIGHT, promptTextHighlight);
            // The message is updated before the event is posted, so the refresh is signalled only
            // after the change has been written back to the conversation.
            conversation.updateMessage(imMessage);

            EventRefreshChat eventRefreshChat = new EventRefreshChat();
            eventRefreshChat.msgId = msgID;
            MartianEvent.post(eventRefreshChat);
        }
    }
}
