/*
 * Implements NoticeWipeDustDao on a RoomDatabase. The constructor builds one insertion adapter and
 * four shared statements, and these are reused across calls. Each write binds its arguments to an
 * acquired statement, runs it inside a transaction, then ends the transaction and releases the
 * statement in finally. Each read acquires a RoomSQLiteQuery and maps every cursor row to a new
 * NoticeWipeDust, turning the notice column back into a Notice through RoomConverters. The
 * overrides of the parent's concrete methods open one outer transaction around the super call, so
 * the per-item inserts and updates it makes all commit or roll back together.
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
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

public final class NoticeWipeDustDao_Impl extends NoticeWipeDustDao {
    private final RoomDatabase __db;
    /**
     * Binds entity fields into the INSERT OR REPLACE statement used by both insertNotice and
     * insertNotices.
     */
    private final EntityInsertionAdapter<NoticeWipeDust> __insertionAdapterOfNoticeWipeDust;
    /**
     * The shared statements are compiled on first use and handed out through acquire and release.
     * A caller must release what it acquired so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteNotice;
    private final SharedSQLiteStatement __preparedStmtOfDeletePostNotice;
    private final SharedSQLiteStatement __preparedStmtOfSetIdNotice;
    private final SharedSQLiteStatement __preparedStmtOfSetIdNoticeRead;

    public NoticeWipeDustDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfNoticeWipeDust = new EntityInsertionAdapter<NoticeWipeDust>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, NoticeWipeDust noticeWipeDust) {
                // Bind positions follow the column order in createQuery: id, postId, notice,
                // createTime, read. Changing one without the other puts values in the wrong
                // columns.
                supportSQLiteStatement.bindLong(1, noticeWipeDust.id);
                supportSQLiteStatement.bindLong(2, noticeWipeDust.postId);
                // The Notice is stored as a string, and a null result from the converter is
                // written as SQL NULL rather than failing the bind.
                String fromStringNotice = RoomConverters.fromStringNotice(noticeWipeDust.notice);
                if (fromStringNotice == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, fromStringNotice);
                }
                supportSQLiteStatement.bindLong(4, noticeWipeDust.createTime);
                // Booleans are stored as 1 or 0, which is what the read filters and the read-back
                // comparison expect.
                supportSQLiteStatement.bindLong(5, noticeWipeDust.read ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `noticewipedust` (`id`,`postId`,`notice`,`createTime`,`read`) VALUES (?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Delete From noticewipedust Where id = ?";
            }
        };
        this.__preparedStmtOfDeletePostNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Delete From noticewipedust";
            }
        };
        this.__preparedStmtOfSetIdNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update noticewipedust Set notice = ? Where id = ?";
            }
        };
        this.__preparedStmtOfSetIdNoticeRead = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update noticewipedust Set read = ? Where id = ?";
            }
        };
    }

    @Override
    public void deleteNotice(long id) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so it goes
        // back even if the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteNotice.acquire();
        acquire.bindLong(1, id);
        // If setTransactionSuccessful is skipped because of an exception, endTransaction rolls the
        // delete back.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteNotice.release(acquire);
        }
    }

    @Override
    public void deletePostNotice() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeletePostNotice.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeletePostNotice.release(acquire);
        }
    }

    @Override
    public List<NoticeWipeDust> getAllNotice() {
        // The query has no arguments and is released in finally together with the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM noticewipedust Order by createTime desc", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are looked up by name once before the loop, and a missing column
            // throws instead of reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            int noticeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notice");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int readIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            // The list is sized to the cursor's row count, so it does not grow while rows are
            // added.
            ArrayList<NoticeWipeDust> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                NoticeWipeDust noticeWipeDust = new NoticeWipeDust();
                noticeWipeDust.id = cursor.getLong(idIndex);
                noticeWipeDust.postId = cursor.getLong(postIdIndex);
                // Rebuilds the Notice from its stored string, the reverse of the conversion used
                // when inserting.
                noticeWipeDust.notice = RoomConverters.fromNoticeString(cursor.getString(noticeIndex));
                noticeWipeDust.createTime = cursor.getLong(createTimeIndex);
                // Any nonzero stored value counts as read.
                noticeWipeDust.read = cursor.getInt(readIndex) != 0;
                arrayList.add(noticeWipeDust);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<NoticeWipeDust> getAllReadNotice(boolean read) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM noticewipedust where read = ? Order by createTime desc", 1);
        // The flag is bound as 1 or 0 to match how bind stores the read column.
        query.bindLong(1, read ? 1L : 0L);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            int noticeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notice");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int readIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            ArrayList<NoticeWipeDust> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                NoticeWipeDust noticeWipeDust = new NoticeWipeDust();
                noticeWipeDust.id = cursor.getLong(idIndex);
                noticeWipeDust.postId = cursor.getLong(postIdIndex);
                noticeWipeDust.notice = RoomConverters.fromNoticeString(cursor.getString(noticeIndex));
                noticeWipeDust.createTime = cursor.getLong(createTimeIndex);
                noticeWipeDust.read = cursor.getInt(readIndex) != 0;
                arrayList.add(noticeWipeDust);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<NoticeWipeDust> getMoreNotice(int pageIndex, int pageNum) {
        // There are three placeholders, and pageNum fills two of them: once in the offset product
        // and once as the limit. With pageIndex 3 and pageNum 20, the offset is 60 and 20 rows
        // come back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM noticewipedust Order by createTime desc Limit (? * ?),? ", 3);
        // The ints are widened for bindLong, and the multiplication is done by SQLite, not in
        // Java.
        long index = pageIndex;
        query.bindLong(1, index);
        long num = pageNum;
        query.bindLong(2, num);
        query.bindLong(3, num);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            int noticeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notice");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int readIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            ArrayList<NoticeWipeDust> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                NoticeWipeDust noticeWipeDust = new NoticeWipeDust();
                noticeWipeDust.id = cursor.getLong(idIndex);
                noticeWipeDust.postId = cursor.getLong(postIdIndex);
                noticeWipeDust.notice = RoomConverters.fromNoticeString(cursor.getString(noticeIndex));
                noticeWipeDust.createTime = cursor.getLong(createTimeIndex);
                noticeWipeDust.read = cursor.getInt(readIndex) != 0;
                arrayList.add(noticeWipeDust);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getWipeDustNum() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select Count(*) from noticewipedust", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            // COUNT(*) yields a single row, and the 0 fallback only applies if the cursor is
            // empty.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public synchronized void insertFullList(List<NoticeWipeDust> list, CallBackDbSuc callBackDbSuc) {
        this.__db.beginTransaction();
        try {
            // Because of the outer transaction, the insert, the list clear and the success
            // callback all run before the commit. The parent rethrows an exception, so the
            // transaction is then not marked successful and rolls back.
            super.insertFullList(list, callBackDbSuc);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public synchronized void insertNewNotices(List<Notice> list) {
        // One outer transaction covers the whole list. Each insertNotice call begins a nested
        // transaction that joins this one, so a failure on any notice undoes all of them.
        this.__db.beginTransaction();
        try {
            super.insertNewNotices(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertNotice(NoticeWipeDust noticeWipeDust) {
        // Called on its own, this commits one row. Called from insertNewNotices, it joins the
        // caller's transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfNoticeWipeDust.insert(noticeWipeDust);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertNotices(List<NoticeWipeDust> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter runs the bound insert once per element, all inside this single
            // transaction.
            this.__insertionAdapterOfNoticeWipeDust.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void setIdNotice(long id, Notice notice) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfSetIdNotice.acquire();
        // The notice string fills the first placeholder (the SET value) and id fills the second
        // (the WHERE), as the SQL order requires.
        String fromStringNotice = RoomConverters.fromStringNotice(notice);
        if (fromStringNotice == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fromStringNotice);
        }
        acquire.bindLong(2, id);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSetIdNotice.release(acquire);
        }
    }

    @Override
    public void setIdNoticeRead(long id, boolean read) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfSetIdNoticeRead.acquire();
        // read is converted to 1 or 0, the same encoding used by inserts and read filters.
        acquire.bindLong(1, read ? 1L : 0L);
        acquire.bindLong(2, id);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSetIdNoticeRead.release(acquire);
        }
    }

    @Override
    public void setNoticesState(List<NoticeWipeDust> list) {
        // Wraps the parent loop so every per-row notice update commits together.
        this.__db.beginTransaction();
        try {
            super.setNoticesState(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void setSendNoticesState(List<NoticeWipeDust> list) {
        // Wraps the parent loop so every per-row read update commits together.
        this.__db.beginTransaction();
        try {
            super.setSendNoticesState(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public synchronized void setWipeDustNum(List<Notice> list, CallBackDbSuc callBackDbSuc) {
        // The count queries and the success callback run inside this transaction, so the callback
        // fires before endTransaction is reached.
        this.__db.beginTransaction();
        try {
            super.setWipeDustNum(list, callBackDbSuc);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
