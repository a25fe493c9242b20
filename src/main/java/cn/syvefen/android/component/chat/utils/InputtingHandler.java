/*
 * Manages the "typing" state for a single conversation screen. startInputAction and endInputAction
 * flip a local flag, and may send commands 22 or 23 to the peer through MessageSender.
 * showInputting shows or removes the peer's typing indicator as an adapter footer. The footer is
 * keyed by one placeholder message that is built lazily and reused.
 */
package cn.syvefen.android.component.chat.utils;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.widget.RowChatInputting;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;

public class InputtingHandler {
    private final BaseConversationFragment conversationFragment;
    private final MessageSender sender;
    /**
     * Makes start and end come in pairs: a repeated start or end is ignored, so each command is
     * sent at most once per change.
     */
    private boolean inputing;
    private ImMessage inputMessage;
    private RowChatInputting mInputting;

    public InputtingHandler(BaseConversationFragment conversationFragment, MessageSender sender) {
        this.conversationFragment = conversationFragment;
        this.sender = sender;
    }

    /**
     * Builds the placeholder once and reuses it so the adapter can find and remove the same footer
     * instance. It runs from the peer to the current user with chat type 22. With no logged-in
     * user it stays null.
     */
    private void initInputMessage() {
        if (DataCenter.getUser() == null) {
            return;
        }

        if (inputMessage == null) {
            inputMessage = ImMessage.createChatMsg();
            inputMessage.setMsgStatus(2);
            inputMessage.setFrom(conversationFragment.toChatUserIdEcpt);
            inputMessage.setTo(DataCenter.getUserId());

            ChatMessage chat = ChatMessage.create(conversationFragment.toChatUserIdEcpt);
            chat.setMsgType(22);
            inputMessage.setChatMessage(chat);
        }
    }

    private void sendInputAction(boolean start) {
        // 22: 开始输入, 23: 结束输入
        int msgType = start ? 22 : 23;
        sender.sendCMDMessage(msgType);
    }

    public void endInputAction(boolean send) {
        if (!inputing) return;
        inputing = false;
        if (send) {
            sendInputAction(false);
        }
    }

    /**
     * If the footer is already shown with the same online type it is left alone. With a different
     * type it is removed and added again, so the row picks up the new type and content.
     */
    public void showInputting(boolean show, int onlineMsgType, String content) {
        initInputMessage();
        if (show) {
            boolean inputingShowing = conversationFragment.adapter.containsFooter(inputMessage);
            if (inputingShowing) {
                // 之前就已经在有了，没必要重复加
                if (onlineMsgType == mInputting.getOnlineMsgType()) {
                    return;
                } else {
                    conversationFragment.adapter.removeFooter(inputMessage);
                }
            }
            if (mInputting == null) {
                // The row view and its footer type are registered with the adapter only once, on
                // the first show.
                mInputting = new RowChatInputting(0, conversationFragment.getIMUser(), conversationFragment);
                conversationFragment.adapter.registerFooterType(ImMessage.class, mInputting);
            }
            mInputting.setOnlineMsgType(onlineMsgType, content);
            conversationFragment.adapter.addFooter(0, inputMessage);
            // Added at footer index 0, then the list scrolls down when it is already at the bottom
            // so the indicator stays visible.
            conversationFragment.scrollToBottomOnBottom(false);
        } else {
            conversationFragment.adapter.removeFooter(inputMessage);
        }
    }

    public void startInputAction(boolean send) {
        if (inputing) return;
        inputing = true;
        if (send) {
            sendInputAction(true);
        }
    }

}
