/*
 * Reads one stored intimacy record for a user id from the local SQLite database through the shared
 * DatabaseManager. The record is kept as a JSON string column and turned into a UserIntimacy
 * object with Gson. The database is opened only after the id check passes, and it is closed before
 * each of the two returns that follow the open.
 */
package cn.syvefen.android.component.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.db.DatabaseManager;

import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;

public class TableIntimacyCard {
    /**
     * The rows are looked up by their _id column, matched against the user id string passed to
     * query.
     */
    public static final String TABLE_INTIMACY_CARD = "intimacy_card";

    /**
     * This column stores the JSON text that query parses back into UserIntimacy.
     */
    public static final String C_INTIMACY = "intimacy";

    /**
     * 查询当前数据库中是否有该id的亲密度获取详情
     */
    public static UserIntimacy query(String userIdEcpt) {
        // A null or empty id returns null before the database is opened, so there is nothing to
        // close.
        if (TextUtils.isEmpty(userIdEcpt)) {
            return null;
        }
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        SQLiteDatabase db = databaseManager.openDatabase();
        Cursor cursor = null;
        try {
            // On a query failure the database is closed before returning null, so that open is
            // matched by a close.
            cursor = db.query(TABLE_INTIMACY_CARD, null, "_id=?", new String[]{userIdEcpt}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            databaseManager.closeDatabase();
            return null;
        }
        UserIntimacy userIntimacy = null;
        // Only the first matching row is read. When nothing matches, the method returns null.
        if (cursor.moveToNext()) {
            // Gson returns null for a null JSON string, so a row with an empty column also yields
            // null.
            String friendStr = cursor.getString(cursor.getColumnIndex(C_INTIMACY));
            userIntimacy = new Gson().fromJson(friendStr, UserIntimacy.class);
        }
        // The cursor is closed before the database so that it is not left reading a closed
        // connection.
        cursor.close();
        databaseManager.closeDatabase();
        return userIntimacy;
    }
}
