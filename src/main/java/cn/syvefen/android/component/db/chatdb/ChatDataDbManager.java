/*
 * Lazily opens one Room database for chat data and hands it out through a process-wide singleton.
 * getChatDataBase names the file after DataCenter.getUserIdEcpt(), so each user id gets its own
 * database, and registers migrations that bring an older file up step by step to version 9.
 * destroyNoticeDataBase drops the cached database and calls ChatObjectBoxManager.destroy(); the
 * next getChatDataBase call then builds again for whichever user is current. Every open of the
 * database runs MsgFragHelper's dealToppingData from the open callback.
 */
package cn.syvefen.android.component.db.chatdb;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.lib.basic.app.MartianApp;

public class ChatDataDbManager {
    private static ChatDataDbManager instance;
    /**
     * Null until the first getChatDataBase call and again after destroyNoticeDataBase; once set,
     * every caller shares it.
     */
    private ChatDataBase chatDataBase;

    public static synchronized ChatDataDbManager getInstance() {
        if (instance == null) {
            instance = new ChatDataDbManager();
        }
        return instance;
    }

    private ChatDataDbManager() {

    }

    /**
     * Closes and drops the current Room instance. The next getChatDataBase call
     * builds a fresh database, named from whichever user is current at that moment.
     */
    public void destroyNoticeDataBase() {
        // The field is cleared before close() so that a later getChatDataBase call builds a new
        // database rather than returning the closed one.
        ChatDataBase old = chatDataBase;
        chatDataBase = null;
        if (old != null) {
            old.close();
        }
        ChatObjectBoxManager.destroy();
    }

    /**
     * Synchronized on the manager so two threads that both find the field null cannot each build a
     * Room instance for the same file.
     */
    public synchronized ChatDataBase getChatDataBase() {
        if (chatDataBase == null) {
            // An empty id gives "chat_default_db"; an id "abc" gives "chat_abc", so switching
            // users and rebuilding opens a different file.
            String dbName = TextUtils.isEmpty(DataCenter.getUserIdEcpt()) ? "chat_default_db" : "chat_" + DataCenter.getUserIdEcpt();

            // allowMainThreadQueries lets the DAOs run on the UI thread, where Room would
            // otherwise throw. Room applies the listed migrations in sequence from the stored
            // version: a file at version 6 runs 6→7, 7→8 and 8→9.
            chatDataBase = Room.databaseBuilder(MartianApp.getInstance(), ChatDataBase.class,
                    dbName)
                    .allowMainThreadQueries()

                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
                    .addCallback(new RoomDatabase.Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            super.onCreate(db);
                        }

                        @Override
                        public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
                            super.onDestructiveMigration(db);
                        }

                        @Override
                        public void onOpen(@NonNull SupportSQLiteDatabase db) {
                            // Runs on every open, including right after onCreate on a new file, so
                            // the topping data is handled each time the database is opened.
                            super.onOpen(db);
                            MsgFragHelper.getInstance().dealToppingData();
                        }
                    })
                    .build();
        }
        return chatDataBase;
    }

    /**
     * The migrations are instance field initializers, so they exist before any getChatDataBase
     * call reads them; added TEXT columns are NULL on rows already stored.
     */
    private final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 在这里添加数据库迁移操作，例如添加新的列、创建新的表等等
            database.execSQL("ALTER TABLE im_group_bean ADD COLUMN preGroupName TEXT");
        }
    };

    private final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 在这里添加数据库迁移操作，例如添加新的列、创建新的表等等
            database.execSQL("ALTER TABLE im_group_bean ADD COLUMN groupNotice TEXT");
            // SQLite rejects adding a NOT NULL column without a default, so each NOT NULL column
            // here and below has one; existing groups get groupNoticeRead 1, and later steps give
            // managerInvite 0, gmLevel 0 and inGroup 1.
            database.execSQL("ALTER TABLE im_group_bean ADD COLUMN groupNoticeRead  INTEGER NOT NULL DEFAULT 1");
        }
    };
    private final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 在这里添加数据库迁移操作，例如添加新的列、创建新的表等等
            database.execSQL("ALTER TABLE im_group_bean ADD COLUMN enableCreateChat  INTEGER NOT NULL DEFAULT 1");
        }
    };
    private final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 在这里添加数据库迁移操作，例如添加新的列、创建新的表等等
            database.execSQL("ALTER TABLE im_group_bean ADD COLUMN managerInvite  INTEGER NOT NULL DEFAULT 0");
        }
    };
    private final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 在这里添加数据库迁移操作，例如添加新的列、创建新的表等等
            database.execSQL("ALTER TABLE im_group_bean ADD COLUMN gmLevel  INTEGER NOT NULL DEFAULT 0");
        }
    };
    private final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 在这里添加数据库迁移操作，例如添加新的列、创建新的表等等
            database.execSQL("ALTER TABLE im_group_bean ADD COLUMN inGroup  INTEGER NOT NULL DEFAULT 1");
        }
    };

    private final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 在这里添加数据库迁移操作，例如添加新的列、创建新的表等等
            database.execSQL("ALTER TABLE im_user_bean ADD COLUMN blockedByTarget INTEGER NOT NULL DEFAULT 0");
        }
    };

    private final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Room checks the migrated schema against its entity definitions, so these column
            // names, types and NOT NULL flags must match the im_chat_user entity or opening fails.
            database.execSQL("CREATE TABLE IF NOT EXISTS `im_chat_user` (`userId` TEXT NOT NULL, `name` TEXT, `msgStatus` INTEGER NOT NULL, `type` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `followed` INTEGER NOT NULL, `bothTalked` INTEGER NOT NULL, `lastMsgTime` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
            // The unique index repeats the primary key's uniqueness but is created as well,
            // because Room compares indices in that same check.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_chat_user_userId` ON `im_chat_user` (`userId`)");
        }
    };

}
