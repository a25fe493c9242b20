/*
 * Holds one process-wide ChatDatabase that is built lazily on first request under a lock, so every
 * caller shares the same Room instance and its DAOs. A version 1 file is upgraded by adding a
 * nullable userId column to both tables. Any other old version with no migration path is wiped and
 * recreated instead.
 */
package cn.syvefen.android.component.db.chat;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.syvefen.lib.basic.app.MartianApp;

public class ChatDatabaseManager {
    private static class SingletonHolder {
        private static final ChatDatabaseManager instance = new ChatDatabaseManager();
    }

    public static ChatDatabaseManager getInstance() {
        return SingletonHolder.instance;
    }


    private ChatDatabase chatDatabase;
    private final byte[] lock = new byte[0];

    /**
     * Adds userId as nullable TEXT so the tables pass the version 2 schema check. Existing rows
     * get NULL in that column, so queries filtering on userId= never return them.
     */
    private final Migration migration_1_2 = new Migration(1, 2) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE guard_prop_give_history ADD COLUMN userId TEXT");
            database.execSQL("ALTER TABLE gift_giving_tips_show_history ADD COLUMN userId TEXT");
        }
    };

    public ChatDatabase getChatDatabase() {
        if (chatDatabase == null) {
            synchronized (lock) {
                if (chatDatabase == null) {
                    chatDatabase = Room.databaseBuilder(MartianApp.getInstance(), ChatDatabase.class, DbConfig.DB_NAME)
                            .fallbackToDestructiveMigration()
                            .addMigrations(migration_1_2)
                            .build();
                }
            }
        }
        return chatDatabase;
    }

    private ChatDatabaseManager() {
    }
}
