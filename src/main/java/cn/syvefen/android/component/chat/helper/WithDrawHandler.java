/*
 * Withdraws a message in the given conversation only while it is at most two minutes old by local
 * time; otherwise it shows a dialog on the fragment's activity. The constructor casts the fragment
 * to ConversationFragment, so passing any other subclass throws ClassCastException.
 */
package cn.syvefen.android.component.chat.helper;

import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ConversationFragment;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.util.List;

public class WithDrawHandler {

    private ConversationFragment conversationFragment;
    private String toChatUsername;
    private Conversation conversation;

    public WithDrawHandler(BaseConversationFragment baseConversationFragment,
                           String toChatUsername, Conversation conversation) {
        this.conversationFragment = (ConversationFragment) baseConversationFragment;
        this.toChatUsername = toChatUsername;
        this.conversation = conversation;
    }

    public void withDrawMessage(ImMessage msg) {
        // Example: a message sent 130 s ago gives 130,000 > 120,000 and shows the dialog. At
        // exactly 120,000 it is still withdrawn.
        if (System.currentTimeMillis() - msg.getLocalTime() > 120 * 1000) {
            DialogUtils.y(conversationFragment.getActivity(), "已超过2分钟，消息无法撤回");
        } else {
            conversation.withDraw(msg);
        }
    }

    public static void handlerWithDrawMessage(ImMessage itemMsg, List<String> showMessage) {
    }

    public static void handlerWithDrawMessage(ImMessage itemMsg) {

    }
}
