package cn.syvefen.android.component.chat.db;

import android.text.TextUtils;

import androidx.room.Room;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.lib.basic.app.MartianApp;

/**
 * Holder of the per-user Room database that keeps the IM chat users (im_chat_user).
 */
public class ChatImDatabaseManager {
    private static class SingletonHolder {
        private static final ChatImDatabaseManager instance = new ChatImDatabaseManager();
    }

    public static ChatImDatabaseManager getInstance() {
        return SingletonHolder.instance;
    }

    private ImChatDatabase imChatDatabase;
    private String dbName;

    private ChatImDatabaseManager() {
    }

    /**
     * The file name is per user; a different logged-in user opens that user's database.
     */
    public synchronized ImChatDatabase getImChatDatabase() {
        String name = TextUtils.isEmpty(DataCenter.getUserIdEcpt()) ? "im_chat_default_db" : "im_chat_" + DataCenter.getUserIdEcpt();
        if (imChatDatabase == null || !name.equals(dbName)) {
            imChatDatabase = Room.databaseBuilder(MartianApp.getInstance(), ImChatDatabase.class, name)
                    .fallbackToDestructiveMigration()
                    .build();
            dbName = name;
        }
        return imChatDatabase;
    }
}
