/*
 * Caches four pieces of the current user's home page as Gson JSON in the SQLite table
 * user_home_cache: profile, posts, follow counts and measurement results. Each row's name is a
 * kind prefix plus DataCenter.getUserIdEcpt(), so reads and writes follow whichever user is
 * current at call time. Every getter queries by that name, decodes the first row and returns null
 * when none exists. Every setter writes through replace with a fixed _id per kind. All methods are
 * static synchronized, so they share the class lock and run one at a time within the process.
 */
package cn.syvefen.android.square.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.utils.db.DatabaseManager;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.square.bean.HomePagePostInfo;

import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.user.bean.User;

public class HomeCacheTable {

    public static final String C_USER_HOME_CACHE = "user_home_cache";

    public static final String C_ID = "_id";// 脏数据id，0为个人资料，1为个人主页动态信息，2为个人主页关注信息，3为个人主页测量信息
    public static final String C_NAME = "name";// 脏数据名称
    public static final String C_VALUE = "value";// 用户的脏数据内容

    public static synchronized User getUser() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        SQLiteDatabase db = databaseManager.openDatabase();
        User user = null;
        // The projection is a single string naming all three columns, placed as written into the
        // SELECT; the value is then read by its column name.
        Cursor cursor = db.query(C_USER_HOME_CACHE, new String[]{C_ID + ", " + C_NAME + ", " + C_VALUE}, C_NAME + "=?",
                new String[]{"user_profile_" + DataCenter.getUserIdEcpt()}, null, null, null);
        // Only the first matching row is used; with no row the method returns null.
        if (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex(C_VALUE);
            user = new Gson().fromJson(cursor.getString(columnIndex),User.class);
        }
        cursor.close();
        // The cursor is closed and the database handle released before returning; the setters also
        // pair openDatabase with closeDatabase.
        databaseManager.closeDatabase();
        return user;
    }
    public static synchronized long putUser(User user) {
        if (user == null) {
            // A null argument is rejected with -1 before the database is opened, which is the same
            // value replace() returns on error.
            return -1L;
        }

        DatabaseManager dbm = DatabaseManager.getInstance();
        SQLiteDatabase db = dbm.openDatabase();

        ContentValues cv = new ContentValues(3);
        cv.put(C_ID, 0);
        cv.put(C_NAME, "user_profile_" + DataCenter.getUserIdEcpt());
        cv.put(C_VALUE, new Gson().toJson(user));

        // replace() inserts the row, or first deletes any existing row that clashes on a unique
        // column, and returns the new row ID.
        long re = db.replace(C_USER_HOME_CACHE, null, cv);
        dbm.closeDatabase();
        return re;
    }

    public static synchronized HomePagePostInfo getPost() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        SQLiteDatabase db = databaseManager.openDatabase();
        HomePagePostInfo info = null;
        // Same lookup as getUser, with the user_post_ prefix and HomePagePostInfo as the decoded
        // type.
        Cursor cursor = db.query(C_USER_HOME_CACHE, new String[]{C_ID + ", " + C_NAME + ", " + C_VALUE}, C_NAME + "=?",
                new String[]{"user_post_" + DataCenter.getUserIdEcpt()}, null, null, null);
        if (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex(C_VALUE);
            info = new Gson().fromJson(cursor.getString(columnIndex), HomePagePostInfo.class);
        }
        cursor.close();
        databaseManager.closeDatabase();
        return info;
    }

    public static synchronized long putPost(HomePagePostInfo info) {
        if (info == null) {
            return -1L;
        }

        DatabaseManager dbm = DatabaseManager.getInstance();
        SQLiteDatabase db = dbm.openDatabase();

        ContentValues cv = new ContentValues(3);
        // _id 1 is the same for every user, like 0, 2 and 3 in the other setters, while the name
        // carries the user id.
        cv.put(C_ID, 1);
        cv.put(C_NAME, "user_post_" + DataCenter.getUserIdEcpt());
        cv.put(C_VALUE, new Gson().toJson(info));

        long re = db.replace(C_USER_HOME_CACHE, null, cv);
        dbm.closeDatabase();
        return re;
    }
    public static synchronized UserFollowCount getFollow() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        SQLiteDatabase db = databaseManager.openDatabase();
        UserFollowCount info = null;
        // Same lookup, with the user_follow_ prefix, decoded as UserFollowCount.
        Cursor cursor = db.query(C_USER_HOME_CACHE, new String[]{C_ID + ", " + C_NAME + ", " + C_VALUE}, C_NAME + "=?",
                new String[]{"user_follow_" + DataCenter.getUserIdEcpt()}, null, null, null);
        if (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex(C_VALUE);
            info = new Gson().fromJson(cursor.getString(columnIndex), UserFollowCount.class);
        }
        cursor.close();
        databaseManager.closeDatabase();
        return info;
    }
    public static synchronized long putFollow(UserFollowCount info) {
        if (info == null) {
            return -1L;
        }

        DatabaseManager dbm = DatabaseManager.getInstance();
        SQLiteDatabase db = dbm.openDatabase();

        ContentValues cv = new ContentValues(3);
        cv.put(C_ID, 2);
        cv.put(C_NAME, "user_follow_" + DataCenter.getUserIdEcpt());
        cv.put(C_VALUE, new Gson().toJson(info));

        long re = db.replace(C_USER_HOME_CACHE, null, cv);
        dbm.closeDatabase();
        return re;
    }

    public static synchronized MeasureResult2 getMeasure() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        SQLiteDatabase db = databaseManager.openDatabase();
        MeasureResult2 info = null;
        // Same lookup, with the user_measure_ prefix, decoded as MeasureResult2.
        Cursor cursor = db.query(C_USER_HOME_CACHE, new String[]{C_ID + ", " + C_NAME + ", " + C_VALUE}, C_NAME + "=?",
                new String[]{"user_measure_" + DataCenter.getUserIdEcpt()}, null, null, null);
        if (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex(C_VALUE);
            info = new Gson().fromJson(cursor.getString(columnIndex), MeasureResult2.class);
        }
        cursor.close();
        databaseManager.closeDatabase();
        return info;
    }
    public static synchronized long putMeasure(MeasureResult2 info) {
        if (info == null) {
            return -1L;
        }

        DatabaseManager dbm = DatabaseManager.getInstance();
        SQLiteDatabase db = dbm.openDatabase();

        ContentValues cv = new ContentValues(3);
        // Measurement rows use _id 3; the getters select by name, not by _id.
        cv.put(C_ID, 3);
        cv.put(C_NAME, "user_measure_" + DataCenter.getUserIdEcpt());
        cv.put(C_VALUE, new Gson().toJson(info));

        long re = db.replace(C_USER_HOME_CACHE, null, cv);
        dbm.closeDatabase();
        return re;
    }

}
