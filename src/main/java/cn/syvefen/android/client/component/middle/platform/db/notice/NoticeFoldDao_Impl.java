/*
 * Stores and reads NoticeFold rows in the noticefold table through Room. Each row's Notice is
 * written as a string by RoomConverters.fromStringNotice and read back with
 * RoomConverters.fromNoticeString. The constructor builds one insertion adapter and four shared
 * statements, and later calls reuse them through acquire/release pairs. Every single-statement
 * write runs in its own transaction. Reads map cursor columns by name into fresh NoticeFold
 * objects. The synchronized batch methods and setNoticesState run the base-class logic inside one
 * transaction, so its writes commit or roll back together.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.db.RoomConverters;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeFold;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

/**
 * Every field is set once in the constructor, and all later methods use those same objects.
 */
public final class NoticeFoldDao_Impl extends NoticeFoldDao {
    /**
     * All statements, queries and transactions in this class go through this one database.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole NoticeFold rows with INSERT OR REPLACE, so a row that conflicts with an
     * existing one replaces it rather than failing.
     */
    private final EntityInsertionAdapter<NoticeFold> __insertionAdapterOfNoticeFold;
    private final SharedSQLiteStatement __preparedStmtOfDeleteNotice;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotice;
    /**
     * Rewrites only the notice column, and only for rows that match both id and foldType.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetIdNotice;
    private final SharedSQLiteStatement __preparedStmtOfDeleteFoldNoticeByFoldType;

    public NoticeFoldDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfNoticeFold = new EntityInsertionAdapter<NoticeFold>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, NoticeFold noticeFold) {
                // Bind positions 1 to 6 must follow the column order in createQuery below;
                // reordering either one alone would put values in the wrong columns.
                supportSQLiteStatement.bindLong(1, noticeFold.id);
                supportSQLiteStatement.bindLong(2, noticeFold.keyId);
                // The Notice object is stored as one string column; a null string from the
                // converter is written as SQL NULL.
                String fromStringNotice = RoomConverters.fromStringNotice(noticeFold.notice);
                if (fromStringNotice == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, fromStringNotice);
                }
                supportSQLiteStatement.bindLong(4, noticeFold.createTime);
                supportSQLiteStatement.bindLong(5, noticeFold.extState);
                // A null foldType is stored as NULL, and such rows can never be matched by the
                // foldType = ? filters used elsewhere.
                String str = noticeFold.foldType;
                if (str == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, str);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `noticefold` (`id`,`keyId`,`notice`,`createTime`,`extState`,`foldType`) VALUES (?,?,?,?,?,?)";
            }
        };
        // A SharedSQLiteStatement is compiled once and handed out by acquire; each caller must
        // release it, which the methods below do in finally blocks.
        this.__preparedStmtOfDeleteNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Delete From NoticeFold Where id = ?";
            }
        };
        this.__preparedStmtOfDeleteAllNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Delete From NoticeFold";
            }
        };
        this.__preparedStmtOfSetIdNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update NoticeFold Set notice = ? Where id = ? and foldType = ?";
            }
        };
        this.__preparedStmtOfDeleteFoldNoticeByFoldType = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // SQLite table names are case-insensitive, so noticefold and NoticeFold here name
                // the same table.
                return "Delete From noticefold Where foldType = ?";
            }
        };
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public void deleteAllNotice() {
        // Room's guard that this blocking call is not made inside a suspending transaction; it
        // runs before any statement is acquired.
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts. Release happens in finally
        // after endTransaction, so the shared statement goes back even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllNotice.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // If execution throws, this line is skipped and endTransaction rolls the delete back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllNotice.release(acquire);
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public void deleteFoldNoticeByFoldType(String foldType) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteFoldNoticeByFoldType.acquire();
        // A null foldType binds NULL, and foldType = NULL is never true in SQL, so nothing is
        // deleted.
        if (foldType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, foldType);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteFoldNoticeByFoldType.release(acquire);
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public void deleteNotice(long id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteNotice.acquire();
        // An id with no matching row deletes zero rows without error.
        acquire.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteNotice.release(acquire);
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public List<NoticeFold> getAllNotice() {
        // A pooled query with zero arguments; it must be released in finally, or the pool entry is
        // never returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * FROM NoticeFold", 0);
        this.__db.assertNotSuspendingTransaction();
        // The false argument asks for no copy of the cursor and null gives no cancellation signal,
        // so the live cursor is read and then closed below.
        Cursor query = androidx.room.util.DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are looked up by name, so the mapping does not depend on the column order of
            // SELECT *; a missing column throws here before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "keyId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "notice");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "extState");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "foldType");
            // The list is sized to the row count; an empty table returns an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                NoticeFold noticeFold = new NoticeFold();
                noticeFold.id = query.getLong(columnIndexOrThrow);
                noticeFold.keyId = query.getLong(columnIndexOrThrow2);
                // Reverses the serialization done in bind, turning the stored string back into a
                // Notice.
                noticeFold.notice = RoomConverters.fromNoticeString(query.getString(columnIndexOrThrow3));
                noticeFold.createTime = query.getLong(columnIndexOrThrow4);
                // extState is bound as a long on insert but read back as an int.
                noticeFold.extState = query.getInt(columnIndexOrThrow5);
                noticeFold.foldType = query.getString(columnIndexOrThrow6);
                arrayList.add(noticeFold);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public List<NoticeFold> getAllNoticeByFoldType(String foldType) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * FROM NoticeFold where foldType = ?", 1);
        // A null foldType matches no row, so the result is an empty list.
        if (foldType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, foldType);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "keyId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "notice");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "extState");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "foldType");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                NoticeFold noticeFold = new NoticeFold();
                noticeFold.id = query.getLong(columnIndexOrThrow);
                noticeFold.keyId = query.getLong(columnIndexOrThrow2);
                noticeFold.notice = RoomConverters.fromNoticeString(query.getString(columnIndexOrThrow3));
                noticeFold.createTime = query.getLong(columnIndexOrThrow4);
                noticeFold.extState = query.getInt(columnIndexOrThrow5);
                noticeFold.foldType = query.getString(columnIndexOrThrow6);
                arrayList.add(noticeFold);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public int getFoldNumByTypeAndKeyId(String foldType, long keyId) {
        // Counts rows with this foldType and keyId; a null foldType gives 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select Count(*) from noticefold where foldType = ? and keyId = ?", 2);
        if (foldType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, foldType);
        }
        acquire.bindLong(2, keyId);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.__db, acquire, false, null);
        try {
            // COUNT(*) without GROUP BY yields one row, and the 0 fallback applies only if the
            // cursor has none.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public int getGiftNum() {
        // Counts every row whatever its foldType or keyId, the same query as getNoticeFoldCount.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select Count(*) from NoticeFold", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.__db, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public List<NoticeFold> getMoreNoticeByFoldTypeAndKeyId(int pageIndex, int pageNum, String foldType, long keyId) {
        // The offset is pageIndex * pageNum and the count is pageNum, newest first. For example,
        // pageIndex 2 with pageNum 20 skips 40 rows and returns rows 41 to 60, so pageIndex starts
        // at 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * FROM noticefold where foldType = ? and keyId = ? Order by createTime desc Limit (? * ?),? ", 5);
        if (foldType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, foldType);
        }
        acquire.bindLong(2, keyId);
        acquire.bindLong(3, pageIndex);
        // pageNum fills both slot 4, the multiplier in the offset, and slot 5, the row count.
        long pageSize = pageNum;
        acquire.bindLong(4, pageSize);
        acquire.bindLong(5, pageSize);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "keyId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "notice");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "extState");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "foldType");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                NoticeFold noticeFold = new NoticeFold();
                noticeFold.id = query.getLong(columnIndexOrThrow);
                noticeFold.keyId = query.getLong(columnIndexOrThrow2);
                noticeFold.notice = RoomConverters.fromNoticeString(query.getString(columnIndexOrThrow3));
                noticeFold.createTime = query.getLong(columnIndexOrThrow4);
                noticeFold.extState = query.getInt(columnIndexOrThrow5);
                noticeFold.foldType = query.getString(columnIndexOrThrow6);
                arrayList.add(noticeFold);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public int getNoticeFoldCount() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select Count(*) from NoticeFold", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.__db, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public synchronized void insertFullList(List<NoticeFold> list, CallBackDbSuc callBackDbSuc) {
        this.__db.beginTransaction();
        try {
            super.insertFullList(list, callBackDbSuc);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public synchronized void insertNewNotices(List<Notice> list) {
        this.__db.beginTransaction();
        try {
            super.insertNewNotices(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public void insertNotice(NoticeFold noticeFold) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One row through the INSERT OR REPLACE adapter, inside its own transaction.
            this.__insertionAdapterOfNoticeFold.insert(noticeFold);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public void insertNotices(List<NoticeFold> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure part way leaves none of
            // the rows written.
            this.__insertionAdapterOfNoticeFold.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public synchronized void setFoldNum(List<Notice> list, CallBackDbSuc callBackDbSuc) {
        this.__db.beginTransaction();
        try {
            super.setFoldNum(list, callBackDbSuc);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public void setIdNotice(long id, String foldType, Notice notice) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfSetIdNotice.acquire();
        // Placeholders are filled in SQL order: serialized notice in slot 1, id in slot 2,
        // foldType in slot 3. A null foldType updates nothing.
        String fromStringNotice = RoomConverters.fromStringNotice(notice);
        if (fromStringNotice == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fromStringNotice);
        }
        acquire.bindLong(2, id);
        if (foldType == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, foldType);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSetIdNotice.release(acquire);
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao
    public void setNoticesState(List<NoticeFold> list) {
        this.__db.beginTransaction();
        try {
            super.setNoticesState(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
