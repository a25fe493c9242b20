/*
 * Keeps one shared Room database of notices and builds it lazily on the first getNoticeDataBase
 * call. The database is named after the current user's id string, or a fixed default name when
 * that string is empty. The migration fields hold the schema steps from version 3 to 17 as SQL on
 * the notice table and its side tables, and Room chains them in order when it opens an older file.
 * A version with no migration path is rebuilt from scratch instead. destoryNoticeDataBase closes
 * the open database and clears the field, so the next call opens whichever file matches the user
 * id at that time.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.lib.basic.app.MartianApp;

import androidx.room.migration.Migration;

public class NoticeDbManager {

    /**
     * Created on demand by getInstance and never cleared, so every caller shares the same manager
     * and the same database field.
     */
    private static NoticeDbManager instance;
    /**
     * Null until the first getNoticeDataBase call, and null again after destoryNoticeDataBase.
     */
    private NoticeDataBase noticeDataBase;
    /**
     * The two TEXT columns get no default, so rows that already exist hold NULL in them;
     * receiverId reads as 0 on those rows.
     */
    private final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            /*
             *新增
             * desUserIdEcpt;
             * postContent
             * receiverId
             */
           database.execSQL("ALTER TABLE notice ADD COLUMN "
                    + "desUserIdEcpt TEXT");
            database.execSQL("ALTER TABLE notice ADD COLUMN "
                    + "postContent TEXT");
            database.execSQL("ALTER TABLE notice ADD COLUMN "
                    + "receiverId INTEGER DEFAULT 0");
        }
    };


    private final Migration MIGRATION_4_5 = new Migration(4,5) {
        @Override
        public void migrate( SupportSQLiteDatabase database) {
            // SQLite needs a non-null default to add a NOT NULL column to a table that has rows;
            // every old row gets 0.
            database.execSQL("ALTER TABLE notice ADD COLUMN voteNum INTEGER NOT NULL DEFAULT 0");
            // IF NOT EXISTS keeps this step from failing when the table is already there.
            String sql="CREATE TABLE IF NOT EXISTS `noticevote` (" +
                    "`id` INTEGER NOT NULL," +
                    " `postId` INTEGER NOT NULL," +
                    " `notice` TEXT," +
                    " `createTime` INTEGER NOT NULL," +
                    " PRIMARY KEY(`id`))";
            database.execSQL(sql);
        }
    };

    /**
     * Same shape as the 4 to 5 step: a counter column on notice plus a side table keyed by id.
     */
    private final Migration MIGRATION_5_6 = new Migration(5,6) {
        @Override
        public void migrate( SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN giftNum INTEGER NOT NULL DEFAULT 0");
            String sql="CREATE TABLE IF NOT EXISTS `noticegift` (" +
                    "`id` INTEGER NOT NULL," +
                    " `postId` INTEGER NOT NULL," +
                    " `notice` TEXT," +
                    " `createTime` INTEGER NOT NULL," +
                    " PRIMARY KEY(`id`))";
            database.execSQL(sql);
        }
    };
    private final Migration MIGRATION_6_7 = new Migration(6,7) {
        @Override
        public void migrate( SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN songId INTEGER NOT NULL DEFAULT 0");

        }
    };

    private final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN wipeDustNum INTEGER NOT NULL DEFAULT 0");
            // Unlike the vote and gift tables, this side table also carries a NOT NULL read
            // column.
            String sql="CREATE TABLE IF NOT EXISTS `noticewipedust` (" +
                    "`id` INTEGER NOT NULL," +
                    " `postId` INTEGER NOT NULL," +
                    " `notice` TEXT," +
                    " `createTime` INTEGER NOT NULL," +
                    "`read` INTEGER NOT NULL," +
                    " PRIMARY KEY(`id`))";
            database.execSQL(sql);
        }
    };


    private final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN thank INTEGER NOT NULL DEFAULT 0");
            // The thank column is added to both notice and noticegift in one step.
            database.execSQL("ALTER TABLE noticegift ADD COLUMN thank INTEGER NOT NULL DEFAULT 0");
        }
    };

    private final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN extJson TEXT");
            database.execSQL("ALTER TABLE notice ADD COLUMN defendUrl TEXT");
            // A default of -1 marks every old row as not yet given a tab, so the updates below can
            // tell which rows they have set.
            database.execSQL("ALTER TABLE notice ADD COLUMN tabIndex INTEGER NOT NULL DEFAULT -1");

            // The type values are matched with their surrounding double quotes, so only rows
            // stored in that quoted form are moved to tab 1.
            database.execSQL("UPDATE notice SET tabIndex = 1 where type IN('\"MOST_MATCH_USER\"','\"ADDPOST_SP_CONCERN_NOTICE\"','\"MD_SIGNATURE_SP_CONCERN_NOTICE\"','\"CHAT_ROOM_REMIND\"','\"FOLLOW_CREATE_GROUP_ROOM\"','\"FOLLOW_USER_POST\"')");

            database.execSQL("UPDATE notice SET tabIndex = 2 where type IN('\"POST_GIFT_NOTICE\"','\"CHAT_ROOM_RING_POWER_REWARD\"','\"THANK_POST_GIFT_NOTICE\"')");

            // Must run after the two typed updates. For example, a row of type "POST_GIFT_NOTICE"
            // already holds 2 and is left alone, while any row still at -1 becomes 0.
            database.execSQL("UPDATE notice SET tabIndex = 0 where tabIndex = -1");
        }
    };

    private final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN targetDefendUrl TEXT");
        }
    };

    private final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN tab TEXT");
        }
    };

    private final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN foldNum INTEGER NOT NULL DEFAULT 0");
            // Rows in noticefold are keyed by id, and the DAO groups them by the pair foldType and
            // keyId.
            String sql = "CREATE TABLE IF NOT EXISTS `noticefold` (" +
                    "`id` INTEGER NOT NULL," +
                    " `keyId` INTEGER NOT NULL," +
                    " `notice` TEXT," +
                    " `createTime` INTEGER NOT NULL," +
                    "`extState` INTEGER NOT NULL," +
                    " `foldType` TEXT," +
                    " PRIMARY KEY(`id`))";
            database.execSQL(sql);

        }
    };
    private final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN "
                    + "likeType INTEGER  NOT NULL DEFAULT 0");
        }
    };
    private final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN "
                    + "actorId INTEGER  NOT NULL DEFAULT 0");
        }
    };
    private final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notice ADD COLUMN "
                    + "neverNotice INTEGER  NOT NULL DEFAULT 0");
        }
    };

    private final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // This column defaults to 1, not 0, so old rows read as location 1.
            database.execSQL("ALTER TABLE notice ADD COLUMN " + "noticeLocation INTEGER  NOT NULL DEFAULT 1");
        }
    };

    private NoticeDbManager(){

    }

    /**
     * Synchronized so that two threads calling at once cannot each build a manager.
     */
    public static synchronized NoticeDbManager getInstance(){
        if (instance==null){
            instance=new NoticeDbManager();
        }
        return instance;
    }

    /**
     * Closes and drops the current instance; the next getNoticeDataBase builds a new
     * instance under the current user id.
     */
    public void destoryNoticeDataBase(){
        // The field is read into a local and cleared before close, so once this returns the field
        // never points at a closed database.
        NoticeDataBase old = noticeDataBase;
        noticeDataBase=null;
        if (old != null) {
            old.close();
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one database.
     */
    public synchronized NoticeDataBase getNoticeDataBase(){
        if (noticeDataBase==null){
            // TextUtils.isEmpty treats null and "" alike, so both use "notice_default_db". A user
            // id string of "abc" opens a database file named abc.
            String dbName = TextUtils.isEmpty(DataCenter.getUserIdEcpt()) ? "notice_default_db" : DataCenter.getUserIdEcpt();
            // Opening a version 12 file runs 12_13, 13_14, 14_15, 15_16 and 16_17 in turn. A file
            // older than 3 has no path and is dropped and recreated because of the destructive
            // fallback.
            noticeDataBase= Room.databaseBuilder(MartianApp.getInstance(),NoticeDataBase.class, dbName)
                    .fallbackToDestructiveMigration()
                    .addMigrations(
                            MIGRATION_3_4,
                            MIGRATION_4_5,
                            MIGRATION_5_6,
                            MIGRATION_6_7,
                            MIGRATION_7_8,
                            MIGRATION_8_9,
                            MIGRATION_9_10,
                            MIGRATION_10_11,
                            MIGRATION_11_12,
                            MIGRATION_12_13,
                            MIGRATION_13_14,
                            MIGRATION_14_15,
                            MIGRATION_15_16,
                            MIGRATION_16_17
                    ).build();

        }
        return noticeDataBase;
    }



}
