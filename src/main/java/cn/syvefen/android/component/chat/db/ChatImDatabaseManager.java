package cn.syvefen.android.component.chat.db;

import cn.syvefen.android.component.db.chatdb.ChatDataBase;
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager;

/**
 * The IM chat users (im_chat_user) live in the per-user chat database that ChatDataDbManager holds.
 */
public class ChatImDatabaseManager {
    private static class SingletonHolder {
        private static final ChatImDatabaseManager instance = new ChatImDatabaseManager();
    }

    public static ChatImDatabaseManager getInstance() {
        return SingletonHolder.instance;
    }

    private ChatImDatabaseManager() {
    }

    public ChatDataBase getImChatDatabase() {
        return ChatDataDbManager.getInstance().getChatDataBase();
    }
}
