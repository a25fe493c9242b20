/*
 * Stores and queries gift notices in the noticegift table through Room's runtime helpers. The
 * constructor builds one insertion adapter and six reusable SQL statements against a single
 * database. Each write method acquires a statement, binds its arguments, runs it inside a
 * transaction and releases it afterwards. Each read builds a one-off query and maps every cursor
 * row into a NoticeGift, with the notice column converted by RoomConverters in both directions.
 * The synchronized overrides run the superclass's own multi-step logic inside one transaction, so
 * its writes commit or roll back together.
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
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeGift;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

public final class NoticeGiftDao_Impl extends NoticeGiftDao {
    /**
     * The database shared by the adapter, every statement and every query; all transactions below
     * begin and end on it.
     */
    private final RoomDatabase __db;
    /**
     * Turns a NoticeGift into one bound INSERT OR REPLACE row; it serves both the single-row and
     * the list insert.
     */
    private final EntityInsertionAdapter<NoticeGift> __insertionAdapterOfNoticeGift;
    /**
     * Each SharedSQLiteStatement compiles its SQL lazily and lets callers reuse it; a caller must
     * release it after use so the next acquire can hand the same statement out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotice;
    private final SharedSQLiteStatement __preparedStmtOfDeleteNotice;
    private final SharedSQLiteStatement __preparedStmtOfDeletePostNotice;
    private final SharedSQLiteStatement __preparedStmtOfSetIdNotice;
    private final SharedSQLiteStatement __preparedStmtOfSetReadAndThankNotice;
    private final SharedSQLiteStatement __preparedStmtOfSetThankNoticeByPost;

    public NoticeGiftDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfNoticeGift = new EntityInsertionAdapter<NoticeGift>(roomDatabase) {
            @Override // androidx.room.c_2
            public void bind(SupportSQLiteStatement supportSQLiteStatement, NoticeGift noticeGift) {
                supportSQLiteStatement.bindLong(1, noticeGift.id);
                supportSQLiteStatement.bindLong(2, noticeGift.postId);
                // The Notice object is stored as a string; when the converter yields null, SQL
                // NULL is bound instead of a null string.
                String fromStringNotice = RoomConverters.fromStringNotice(noticeGift.notice);
                if (fromStringNotice == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, fromStringNotice);
                }
                supportSQLiteStatement.bindLong(4, noticeGift.createTime);
                // SQLite has no boolean type, so thank is stored as 1 or 0 and read back in the
                // query methods with a nonzero test.
                supportSQLiteStatement.bindLong(5, noticeGift.thank ? 1L : 0L);
            }

            @Override // androidx.room.n_2
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a unique key is removed before the new
                // one is written, so inserting a gift again overwrites the stored copy instead of
                // failing.
                return "INSERT OR REPLACE INTO `noticegift` (`id`,`postId`,`notice`,`createTime`,`thank`) VALUES (?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.n_2
            public String createQuery() {
                return "Delete From noticegift Where id = ?";
            }
        };
        this.__preparedStmtOfDeletePostNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.n_2
            public String createQuery() {
                return "Delete From noticegift Where postId = ?";
            }
        };
        this.__preparedStmtOfDeleteAllNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.n_2
            public String createQuery() {
                return "Delete From noticegift";
            }
        };
        this.__preparedStmtOfSetIdNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.n_2
            public String createQuery() {
                return "Update noticegift Set notice = ? Where id = ?";
            }
        };
        this.__preparedStmtOfSetReadAndThankNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.n_2
            public String createQuery() {
                // Writes the serialized notice and the thank flag in one statement, so a row's
                // notice and flag never go out of step.
                return "Update noticegift Set notice = ?, thank= ? Where id = ?";
            }
        };
        this.__preparedStmtOfSetThankNoticeByPost = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.n_2
            public String createQuery() {
                // Keyed by postId rather than id, so one call changes every gift row of that post.
                return "Update noticegift Set thank= ? Where postId = ?";
            }
        };
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public void deleteAllNotice() {
        // Room's guard that fails when a blocking DAO call is made inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins. The finally block ends the
        // transaction before it releases the statement.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllNotice.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Only reached when the statement did not throw. If it threw, endTransaction rolls the
            // work back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllNotice.release(acquire);
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public void deleteNotice(long id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteNotice.acquire();
        // Binds the one placeholder of the Where id = ? clause; nothing is deleted when no row has
        // that id.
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

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public void deletePostGift() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllNotice.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllNotice.release(acquire);
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public void deletePostNotice(long postId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeletePostNotice.acquire();
        // Removes every gift row of the given post, however many there are; zero matches is not an
        // error.
        acquire.bindLong(1, postId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeletePostNotice.release(acquire);
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public List<NoticeGift> getAllNotice() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM noticegift", 0);
        this.__db.assertNotSuspendingTransaction();
        // false and null: the cursor is not copied into memory and no cancellation signal is used.
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            // The column indexes are resolved once, before the loop; a missing column throws here
            // instead of mapping a row with the wrong fields.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            int noticeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notice");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int thankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thank");
            // The list is presized to the row count, so an empty table yields an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoticeGift noticeGift = new NoticeGift();
                noticeGift.id = cursor.getLong(idIndex);
                noticeGift.postId = cursor.getLong(postIdIndex);
                // Reverses the string conversion done on insert, turning the stored text back into
                // a Notice.
                noticeGift.notice = RoomConverters.fromNoticeString(cursor.getString(noticeIndex));
                noticeGift.createTime = cursor.getLong(createTimeIndex);
                noticeGift.thank = cursor.getInt(thankIndex) != 0;
                arrayList.add(noticeGift);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when mapping throws.
            cursor.close();
            query.release();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public int getGiftNum(long postId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select Count(*) from noticegift Where postId = ?", 1);
        query.bindLong(1, postId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            // COUNT(*) always yields exactly one row, so the 0 fallback only applies if the cursor
            // comes back empty. A post with no gifts counts 0 either way.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public List<NoticeGift> getMoreNotice(int pageIndex, int pageNum, long postId) {
        // SQLite reads "LIMIT a,b" as offset a and row count b. The count here is pageNum, so
        // every page has the same size. For example, pageIndex 2 with pageNum 10 skips 20 rows and
        // returns up to 10.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM noticegift Where postId = ? Order by createTime desc Limit (? * ?),? ", 4);
        // postId fills the first placeholder, matching the Where clause ahead of the Limit.
        query.bindLong(1, postId);
        // The int arguments are widened to long for binding, and pageNum fills two of the
        // four placeholders.
        long pageIndexArg = pageIndex;
        query.bindLong(2, pageIndexArg);
        long pageNumArg = pageNum;
        query.bindLong(3, pageNumArg);
        query.bindLong(4, pageNumArg);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            int noticeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notice");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int thankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thank");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoticeGift noticeGift = new NoticeGift();
                noticeGift.id = cursor.getLong(idIndex);
                noticeGift.postId = cursor.getLong(postIdIndex);
                noticeGift.notice = RoomConverters.fromNoticeString(cursor.getString(noticeIndex));
                noticeGift.createTime = cursor.getLong(createTimeIndex);
                noticeGift.thank = cursor.getInt(thankIndex) != 0;
                arrayList.add(noticeGift);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public synchronized void insertFullList(List<NoticeGift> list, CallBackDbSuc callBackDbSuc) {
        // synchronized keeps a second thread from interleaving another batch on this DAO. The
        // transaction makes the superclass's inserts and callback run as one unit.
        this.__db.beginTransaction();
        try {
            super.insertFullList(list, callBackDbSuc);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public synchronized void insertNewNotices(List<Notice> list) {
        this.__db.beginTransaction();
        try {
            // The superclass turns the Notice list into gift rows; running it inside this
            // transaction means that a failure part way through keeps none of the rows.
            super.insertNewNotices(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public void insertNotice(NoticeGift noticeGift) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter binds and executes the single row; the surrounding transaction commits
            // it only if the insert succeeds.
            this.__insertionAdapterOfNoticeGift.insert(noticeGift);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public void insertNotices(List<NoticeGift> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure on the third of five
            // rows also discards the first two.
            this.__insertionAdapterOfNoticeGift.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public synchronized void setGiftNum(List<Notice> list, CallBackDbSuc callBackDbSuc) {
        this.__db.beginTransaction();
        try {
            // The superclass's per-notice work for the list, and the callback it takes, run inside
            // one transaction here.
            super.setGiftNum(list, callBackDbSuc);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public void setIdNotice(long id, Notice notice) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfSetIdNotice.acquire();
        // Same null rule as the insertion adapter: a null serialized notice is stored as SQL NULL.
        String fromStringNotice = RoomConverters.fromStringNotice(notice);
        if (fromStringNotice == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fromStringNotice);
        }
        // id fills the second placeholder, in the Where clause after the Set value.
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

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public void setNoticesState(List<NoticeGift> list) {
        // Every update the superclass makes for the list commits together or not at all.
        this.__db.beginTransaction();
        try {
            super.setNoticesState(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public void setReadAndThankNotice(long id, Notice notice, boolean thank) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfSetReadAndThankNotice.acquire();
        String fromStringNotice = RoomConverters.fromStringNotice(notice);
        if (fromStringNotice == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fromStringNotice);
        }
        // The flag is stored as 1 or 0 before id is bound to the third placeholder. For example,
        // thank true for id 7 sets the column to 1 on row 7 only.
        acquire.bindLong(2, thank ? 1L : 0L);
        acquire.bindLong(3, id);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSetReadAndThankNotice.release(acquire);
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public void setThankNoticeByPost(long postId, boolean thank) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfSetThankNoticeByPost.acquire();
        // Binding order follows the SQL: the flag for Set first, then postId for Where.
        acquire.bindLong(1, thank ? 1L : 0L);
        acquire.bindLong(2, postId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSetThankNoticeByPost.release(acquire);
        }
    }

    @Override // cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao
    public List<NoticeGift> getAllNotice(long postId) {
        // Unlike the no-argument getAllNotice, this one filters by post and orders newest first by
        // createTime.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM noticegift Where postId = ? Order by createTime desc", 1);
        query.bindLong(1, postId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            int noticeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notice");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int thankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thank");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoticeGift noticeGift = new NoticeGift();
                noticeGift.id = cursor.getLong(idIndex);
                noticeGift.postId = cursor.getLong(postIdIndex);
                noticeGift.notice = RoomConverters.fromNoticeString(cursor.getString(noticeIndex));
                noticeGift.createTime = cursor.getLong(createTimeIndex);
                noticeGift.thank = cursor.getInt(thankIndex) != 0;
                arrayList.add(noticeGift);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
