package cn.syvefen.android.client.component.middle.platform.utils.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.lib.basic.app.MartianApp;

/**
 * The SQLite "user" table that keeps the signed-in (main) user, the fallback DataCenter reads
 * when the account store has none. It holds one row: the user as json.
 */
public class TableUser {

    private static final String DB_NAME = "ring_user.db";
    private static final String TABLE = "user";
    private static final long MAIN_ROW_ID = 1;
    private static Helper helper;

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, json TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new Helper(MartianApp.getInstance());
        }
        return helper.getWritableDatabase();
    }

    /** Stores user as the main user (an empty Mine clears it on logout). */
    public static synchronized void putUser(Mine user) {
        if (user == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", MAIN_ROW_ID);
        values.put("json", GsonTool.entityToJson(user));
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored main user, or null. */
    public static synchronized Mine getUser() {
        try (Cursor cursor = db().query(TABLE, new String[]{"json"}, "id = ?",
                new String[]{String.valueOf(MAIN_ROW_ID)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return GsonTool.jsonToEntity(cursor.getString(0), Mine.class);
            }
        }
        return null;
    }

    /** A signed-in user is stored. */
    public static boolean checkUser() {
        Mine user = getUser();
        return user != null && !TextUtils.isEmpty(user.userIdEcpt);
    }
}
