/*
 * Holds one process-wide list of conversations, created lazily through a holder class.
 * refreshConversations replaces the list's contents in place, so a list obtained earlier from
 * getConversations sees later refreshes.
 */
package cn.syvefen.android.message;

import cn.syvefen.android.chat.bean.UserConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {
    private final List<UserConversation> conversations = new ArrayList<>();

    private static class SingletonHolder {
        static ConversationProvider instance = new ConversationProvider();
    }

    public static ConversationProvider getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns the shared list itself, so callers see its live contents.
     */
    public List<UserConversation> getConversations() {
        return conversations;
    }

    public void refreshConversations(List<UserConversation> conversations) {
        this.conversations.clear();
        this.conversations.addAll(conversations);
    }
}
