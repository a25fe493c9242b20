/*
 * Implements NoticeVoteDao against the noticevote table. The constructor compiles the single
 * statements once, and later calls reuse them. Each write binds its arguments, runs in its own
 * transaction and releases the statement afterwards. The batch methods open one transaction around
 * the superclass logic, so the inserts, updates and counts it makes join that transaction and
 * commit together. The read methods map rows to NoticeVote and turn the notice text back into a
 * Notice through RoomConverters.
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
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeVote;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

/**
 * <pre>
 *     @Description 发布投票动态通知类
 * </pre>
 */
public final class NoticeVoteDao_Impl extends NoticeVoteDao {
  /**
   * This handle runs every query here. The wrapper methods begin and end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * A new row replaces a stored row that clashes with it on a unique key, matching onConflict 1 on
   * the abstract insert methods.
   */
  private final EntityInsertionAdapter<NoticeVote> __insertionAdapterOfNoticeVote;

  /**
   * The statement is prepared once and reused, so acquire and release must pair up around every
   * use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotice;

  private final SharedSQLiteStatement __preparedStmtOfDeletePostNotice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNoticeVote;

  private final SharedSQLiteStatement __preparedStmtOfSetIdNotice;

  public NoticeVoteDao_Impl(RoomDatabase database) {
    __db = database;
    this.__insertionAdapterOfNoticeVote = new EntityInsertionAdapter<NoticeVote>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `noticevote` (`id`,`postId`,`notice`,`createTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NoticeVote value) {
        // The bind order follows the column list: id, postId, notice, createTime.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.postId);
        String _tmp;
        // A null converter result becomes SQL NULL, because bindString rejects null.
        _tmp = RoomConverters.fromStringNotice(value.notice);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, value.createTime);
      }
    };
    this.__preparedStmtOfDeleteNotice = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticevote Where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePostNotice = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticevote Where postId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNoticeVote = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticevote";
        return _query;
      }
    };
    this.__preparedStmtOfSetIdNotice = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Update noticevote Set notice = ? Where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertNotice(final NoticeVote noticenotice) {
    // Room's check that this blocking call is not made from a suspending coroutine transaction.
    __db.assertNotSuspendingTransaction();
    // When insertNewNotices calls this method, the transaction nests into the outer one, so
    // nothing is committed until the outer one ends successfully.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoticeVote.insert(noticenotice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNotices(final List<NoticeVote> noticenotice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction. insertFullList reaches this method through
      // the superclass.
      __insertionAdapterOfNoticeVote.insert(noticenotice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The inherited method rethrows its exceptions, so a failure rolls this transaction back.
   */
  @Override
  public synchronized void insertFullList(List<NoticeVote> beans, CallBackDbSuc callBackDbSuc) {
    __db.beginTransaction();
    try {
      // The success callback inside the inherited method fires before this transaction commits.
      super.insertFullList(beans, callBackDbSuc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public synchronized void insertNewNotices(List<Notice> beans) {
    __db.beginTransaction();
    try {
      super.insertNewNotices(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public synchronized void setVoteNum(List<Notice> beans, CallBackDbSuc callBackDbSuc) {
    __db.beginTransaction();
    try {
      super.setVoteNum(beans, callBackDbSuc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setNoticesState(List<NoticeVote> noticevotes) {
    __db.beginTransaction();
    try {
      super.setNoticesState(noticevotes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotice(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired first. The finally block releases it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Deleting zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotice.release(_stmt);
    }
  }

  @Override
  public void deletePostNotice(final long postId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostNotice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, postId);
    __db.beginTransaction();
    try {
      // Removes every vote row for the post in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePostNotice.release(_stmt);
    }
  }

  @Override
  public void deleteAllNoticeVote() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNoticeVote.acquire();
    __db.beginTransaction();
    try {
      // Has no Where clause, so it empties the noticevote table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllNoticeVote.release(_stmt);
    }
  }

  @Override
  public void setIdNotice(final long id, final Notice notice) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetIdNotice.acquire();
    int _argIndex = 1;
    final String _tmp;
    // The full Notice replaces the stored text. The id, postId and createTime columns are left
    // untouched.
    _tmp = RoomConverters.fromStringNotice(notice);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The id fills the second placeholder, following the Set ... Where order.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetIdNotice.release(_stmt);
    }
  }

  @Override
  public List<NoticeVote> getMoreNotice(final int pageIndex, final int pageNum,
      final long postId) {
    // Offset is pageIndex*pageNum and the row count is pageNum. For example, 0 and
    // 10 give offset 0 and up to 10 rows.
    final String _sql = "Select * FROM noticevote Where postId = ? Order by createTime desc Limit (? * ?),? ";
    // Four placeholders, because pageNum appears twice in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Worked example: pageIndex 3 and pageNum 25 give offset 75, which returns rows 76 to 100 of
    // the newest-first list.
    _statement.bindLong(_argIndex, postId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageIndex);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageNum);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageNum);
    __db.assertNotSuspendingTransaction();
    // The read opens no transaction of its own. The finally block closes the cursor and returns
    // the query object to Room's pool.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // The list is pre-sized from the cursor's row count.
      final List<NoticeVote> _result = new ArrayList<NoticeVote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeVote _item;
        _item = new NoticeVote();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final long _tmpPostId;
        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        _item.postId = _tmpPostId;
        final Notice _tmpNotice;
        final String _tmp;
        // A NULL column gives a null string, which reaches the converter unchanged.
        _tmp = _cursor.getString(_cursorIndexOfNotice);
        _tmpNotice = RoomConverters.fromNoticeString(_tmp);
        _item.notice = _tmpNotice;
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.createTime = _tmpCreateTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NoticeVote> getAllNotice() {
    // There is no Where or Order by clause, so every vote row comes back in storage order.
    final String _sql = "Select * FROM noticevote";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<NoticeVote> _result = new ArrayList<NoticeVote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeVote _item;
        _item = new NoticeVote();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final long _tmpPostId;
        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        _item.postId = _tmpPostId;
        final Notice _tmpNotice;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNotice);
        _tmpNotice = RoomConverters.fromNoticeString(_tmp);
        _item.notice = _tmpNotice;
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.createTime = _tmpCreateTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NoticeVote> getAllNotice(final long postId) {
    // Only the given post's rows are returned, newest createTime first.
    final String _sql = "Select * FROM noticevote Where postId = ? Order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<NoticeVote> _result = new ArrayList<NoticeVote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeVote _item;
        _item = new NoticeVote();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final long _tmpPostId;
        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        _item.postId = _tmpPostId;
        final Notice _tmpNotice;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNotice);
        _tmpNotice = RoomConverters.fromNoticeString(_tmp);
        _item.notice = _tmpNotice;
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.createTime = _tmpCreateTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getVoteNum(final long postId) {
    // Count(*) yields one row even when nothing matches. The else branch below keeps 0 if no row
    // can be read.
    final String _sql = "Select Count(*) from noticevote Where postId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // getInt(0) reads the only column, which holds the count.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
