/*
 * Defines the schema of the app's local SQLite file and creates it through Android's
 * SQLiteOpenHelper. getInstance builds one helper from the application context held by MartianApp.
 * The file itself is created or opened only when a readable or writable database is first
 * requested. On creation, onCreate makes six tables. It also adds insert triggers that cut four of
 * those tables back to their newest rows by the ts column. On a version change, onUpgrade simply
 * runs onCreate again.
 */
package cn.syvefen.android.client.component.middle.platform.utils.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.syvefen.lib.basic.app.MartianApp;
import logging.Logger2;


public class SQLiteHelp extends SQLiteOpenHelper {
    /**
     * When an existing file has a lower version, SQLiteOpenHelper calls onUpgrade the next time
     * the file is opened.
     */
    public static final int DB_VERSION = 10;
    public static final String DB_NAME = "ring_app.db";
    public static final String ID = "_id";
    public static final String C_USER = "user";
    public static final String C_NAME = "name";
    public static final String C_VALUE = "value";
    public static final String USER_HOME_CACHE = "user_home_cache";
    public static final String C_TIMESTAMP = "ts";
    private static final String C_INTIMACY = "intimacy";
    public static final String TABLE_IM_USER = "im_user";
    private static final String TRIGGER_IM_USER = "count_limit_im_user";
    /**
     * Row caps for the tables that have a trimming trigger; they are concatenated straight into
     * the trigger SQL.
     */
    private static final int LIMIT_COUNT_IM_USER = 200;
    private static final String TABLE_INTIMACY_CARD = "intimacy_card";
    private static final String TRIGGER_INTIMACY_CARD = "count_limit_intimacy_card";
    private static final int LIMIT_COUNT_INTIMACY_CARD = 100;
    public static final String TABLE_SEARCH_RECORD_PEOPLE = "search_record_people";
    public static final String TABLE_SEARCH_RECORD_POST = "search_record_post";
    public static final String TABLE_SEARCH_PRIVACY_TAG = "search_record_privacy_tag";
    private static final String TRIGGER_SEARCH_POST = "count_limit_search_post";
    private static final String TRIGGER_SEARCH_PEOPLE = "count_limit_search_people";
    /**
     * Created lazily by getInstance and returned unchanged on every later call.
     */
    private static SQLiteHelp instance;
    private static final int LIMIT_COUNT_SEARCH = 10;

    private SQLiteHelp(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private SQLiteHelp(Context context, String name, SQLiteDatabase.CursorFactory factory,
                       int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * The first call creates the helper and later calls return the same object; creating it does
     * not touch the database file.
     */
    public static SQLiteHelp getInstance() {
        if (instance == null) {
            instance = new SQLiteHelp(MartianApp.getInstance(), DB_NAME, null, DB_VERSION);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger2.d("onCreate() called with: db = [" + db + "], avatarName = [" + DB_NAME + "], version = [" + DB_VERSION + "]");
        // An INTEGER primary key is an alias for the SQLite rowid, so inserts that omit _id get a
        // new key assigned.
        db.execSQL("create table if not exists user(" + ID + " INTEGER primary key not null, " + C_USER + " text)");
        db.execSQL("create table if not exists " + USER_HOME_CACHE + "(" + ID + " INTEGER primary key not null, " + C_NAME + " text, " + C_VALUE + " text)");
        // ts is filled with CURRENT_TIMESTAMP at insert time; this is UTC text with one-second
        // resolution, so rows inserted in the same second tie in the trigger's ORDER BY.
        db.execSQL("create table if not exists im_user(" + ID + " text primary key not null, " + C_USER + " text, " + C_TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        // Triggers keep only the newest rows of each table once the limit is exceeded
        db.execSQL("CREATE TRIGGER IF NOT EXISTS count_limit_im_user"
                + " INSERT ON " + TABLE_IM_USER
                + " WHEN (select count(*) from " + TABLE_IM_USER + ")>" + LIMIT_COUNT_IM_USER
                + " BEGIN "
                + "    DELETE FROM " + TABLE_IM_USER + " where " + ID + " NOT IN"
                + " (SELECT " + ID + " from " + TABLE_IM_USER
                + " ORDER BY " + C_TIMESTAMP + " DESC LIMIT " + LIMIT_COUNT_IM_USER + ");"
                + " END");
        db.execSQL("create table if not exists " + TABLE_INTIMACY_CARD + "(" + ID + " text primary key not null, "
                + C_INTIMACY + " text, " + C_TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        // The trigger gives neither BEFORE nor AFTER, so SQLite runs it before the row is inserted
        // and the count leaves out the new row. Inserting the 101st card sees a count of 100 and
        // deletes nothing. Inserting the 102nd sees 101, trims the table to the newest 100 and
        // then adds the new row, so the table holds at most 101 rows.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + TRIGGER_INTIMACY_CARD
                + " INSERT ON " + TABLE_INTIMACY_CARD
                + " WHEN (select count(*) from " + TABLE_INTIMACY_CARD + ")>" + LIMIT_COUNT_INTIMACY_CARD
                + " BEGIN "
                + "    DELETE FROM " + TABLE_INTIMACY_CARD + " where " + ID + " NOT IN"
                + " (SELECT " + ID + " from " + TABLE_INTIMACY_CARD
                + " ORDER BY " + C_TIMESTAMP + " DESC LIMIT " + LIMIT_COUNT_INTIMACY_CARD + ");"
                + " END");
        // _id is a text primary key, so a plain insert of an _id that already exists fails with a
        // constraint error.
        db.execSQL("create table if not exists " + TABLE_SEARCH_RECORD_PEOPLE + "(" + ID + " text primary key not null, " + C_TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        // This trigger is on the people table with a cap of 10; it works the same way, so the
        // table settles at no more than 11 rows.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + TRIGGER_SEARCH_POST
                + " INSERT ON " + TABLE_SEARCH_RECORD_PEOPLE
                + " WHEN (select count(*) from " + TABLE_SEARCH_RECORD_PEOPLE + ")>" + LIMIT_COUNT_SEARCH
                + " BEGIN "
                + "    DELETE FROM " + TABLE_SEARCH_RECORD_PEOPLE + " where " + ID + " NOT IN"
                + " (SELECT " + ID + " from " + TABLE_SEARCH_RECORD_PEOPLE
                + " ORDER BY " + C_TIMESTAMP + " DESC LIMIT " + LIMIT_COUNT_SEARCH + ");"
                + " END");
        db.execSQL("create table if not exists " + TABLE_SEARCH_RECORD_POST + "(" + ID + " text primary key not null, " + C_TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        // onCreate adds no trigger for this table, so its row count is not capped here.
        db.execSQL("create table if not exists " + TABLE_SEARCH_PRIVACY_TAG + "(" + ID + " text primary key not null, " + C_TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        // This trigger is on the post table with a cap of 10, so the post table also holds at most
        // 11 rows.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + TRIGGER_SEARCH_PEOPLE
                + " INSERT ON " + TABLE_SEARCH_RECORD_POST
                + " WHEN (select count(*) from " + TABLE_SEARCH_RECORD_POST + ")>" + LIMIT_COUNT_SEARCH
                + " BEGIN "
                + "    DELETE FROM " + TABLE_SEARCH_RECORD_POST + " where " + ID + " NOT IN"
                + " (SELECT " + ID + " from " + TABLE_SEARCH_RECORD_POST
                + " ORDER BY " + C_TIMESTAMP + " DESC LIMIT " + LIMIT_COUNT_SEARCH + ");"
                + " END");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger2.d("onUpgrade() called with: db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");
        // Because every statement uses IF NOT EXISTS, rerunning onCreate adds only the missing
        // tables and triggers. Existing rows and columns are left unchanged, and oldVersion and
        // newVersion are only logged.
        upgradeTable(db);
    }


    private void upgradeTable(SQLiteDatabase db) {
        onCreate(db);
    }
}
