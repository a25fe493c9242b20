/*
 * Loads the newest stored message for each loaded conversation. Conversations of chat type 1 are
 * queried one by one through getNearestMsg. All others are gathered into a list of sessions and
 * fetched in a single batch whose results are matched back by session id. A conversation with no
 * stored message keeps its current last message.
 */
package cn.syvefen.imlib.utils;

import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.msg.ImMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fills in the newest stored message of every loaded conversation, so the conversation list can
 * show it before the chat itself is opened. Runs on an IO thread.
 */
public class ConversationUtils {

    public static void initConversationLastMsg(Map<String, Conversation> conversations) {
        if (conversations == null || conversations.isEmpty()) {
            return;
        }
        ChatDbManager dbManager = ChatDbManager.getInstance();
        List<ChatSessionDb> singleSessions = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (conversation.getChatType() == 1) {
                conversation.setLastMsg(dbManager.getNearestMsg(1, conversation.getSessionId()));
            } else {
                // Every conversation that is not type 1 falls into this batch.
                singleSessions.add(conversation.getImSession());
            }
        }
        Map<String, ImMessage> lastMsgs = dbManager.queryConversationLastMsg(singleSessions);
        for (ChatSessionDb session : singleSessions) {
            // Both the batch result and the conversation map are looked up by sessionId, so a
            // conversation is updated only when its map key equals its session's id.
            Conversation conversation = conversations.get(session.sessionId);
            ImMessage lastMsg = lastMsgs.get(session.sessionId);
            if (conversation != null && lastMsg != null) {
                conversation.setLastMsg(lastMsg);
            }
        }
    }
}
