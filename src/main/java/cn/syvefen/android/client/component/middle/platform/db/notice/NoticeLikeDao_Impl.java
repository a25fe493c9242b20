/*
 * Stores like notices in the noticelike table through Room, on top of the abstract NoticeLikeDao
 * it extends. The constructor prepares one insert adapter and four reusable SQL statements. Each
 * single-row write binds its arguments, runs inside its own transaction and then releases its
 * statement. The batch methods wrap the inherited logic in one transaction, so the writes made
 * inside it commit or roll back together. The query methods turn each row back into a NoticeLike,
 * converting the stored notice text through RoomConverters, and getLikeNum counts the rows for one
 * post.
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
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeLike;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

/**
 * <pre>
 *     @Description 点赞通知
 * </pre>
 */
public final class NoticeLikeDao_Impl extends NoticeLikeDao {
  /**
   * Every query here runs against this database, and each method begins and ends its transaction
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE makes a new row replace a stored row that clashes with it on a unique key,
   * instead of the insert failing.
   */
  private final EntityInsertionAdapter<NoticeLike> __insertionAdapterOfNoticeLike;

  /**
   * Each SharedSQLiteStatement lets one compiled statement be reused between calls, so every
   * acquire below is paired with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNoticeLike;

  private final SharedSQLiteStatement __preparedStmtOfDeletePostNotice;

  private final SharedSQLiteStatement __preparedStmtOfSetIdNotice;

  public NoticeLikeDao_Impl(RoomDatabase database) {
    __db = database;
    this.__insertionAdapterOfNoticeLike = new EntityInsertionAdapter<NoticeLike>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `noticelike` (`id`,`postId`,`notice`,`createTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NoticeLike value) {
        // The bind order must match the placeholder order in createQuery: id, postId, notice,
        // createTime.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.postId);
        String _tmp;
        // The Notice object is stored as text. A null converter result is bound as SQL NULL,
        // because bindString does not accept null.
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
        final String _query = "Delete From noticelike Where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNoticeLike = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticelike";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePostNotice = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Delete From noticelike Where postId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetIdNotice = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Update noticelike Set notice = ? Where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertNotice(final NoticeLike NoticeLike) {
    // Room's check that this blocking call is not made from inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    // If a transaction is already open on this thread, this one nests inside it and is committed
    // only when the outer transaction ends successfully.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoticeLike.insert(NoticeLike);
      // This line is reached only when the insert did not throw. Without the mark, endTransaction
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNotices(final List<NoticeLike> NoticeLikes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element leaves none of
      // the batch stored.
      __insertionAdapterOfNoticeLike.insert(NoticeLikes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public synchronized void insertFullList(List<NoticeLike> beans, CallBackDbSuc callBackDbSuc) {
    __db.beginTransaction();
    try {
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
  public synchronized void setLikeNum(List<Notice> beans, CallBackDbSuc callBackDbSuc) {
    __db.beginTransaction();
    try {
      super.setLikeNum(beans, callBackDbSuc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public synchronized void setNeverNotice(List<Notice> beans, int neverNotice,
      CallBackDbSuc callBackDbSuc) {
    __db.beginTransaction();
    try {
      super.setNeverNotice(beans, neverNotice, callBackDbSuc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setNoticesState(List<NoticeLike> noticeLikes) {
    __db.beginTransaction();
    try {
      super.setNoticesState(noticeLikes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotice(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and the finally block
    // releases it even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Deletes the row with a matching id. Zero matches leaves the table unchanged and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so the next caller can reuse it.
      __preparedStmtOfDeleteNotice.release(_stmt);
    }
  }

  @Override
  public void deleteAllNoticeLike() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNoticeLike.acquire();
    __db.beginTransaction();
    try {
      // Has no Where clause, so it empties the whole noticelike table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllNoticeLike.release(_stmt);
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
      // Removes every like row for the given post in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePostNotice.release(_stmt);
    }
  }

  @Override
  public void setIdNotice(final long id, final Notice bean) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetIdNotice.acquire();
    int _argIndex = 1;
    final String _tmp;
    // The whole Notice is converted again and replaces the stored text. The row's other columns
    // keep their values.
    _tmp = RoomConverters.fromStringNotice(bean);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The id goes in the second placeholder because it follows the notice text in the Set ...
    // Where order.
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
  public List<NoticeLike> getAllNotice(final long postId) {
    // Results come newest first, ordered by createTime.
    final String _sql = "Select * FROM noticelike Where postId = ? Order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    __db.assertNotSuspendingTransaction();
    // A single read opens no transaction. The cursor and the pooled query are freed in the finally
    // block.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks one of them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // The list is sized from the row count so it does not grow while it fills.
      final List<NoticeLike> _result = new ArrayList<NoticeLike>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeLike _item;
        _item = new NoticeLike();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final long _tmpPostId;
        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        _item.postId = _tmpPostId;
        final Notice _tmpNotice;
        final String _tmp;
        // A NULL notice column reads as null here, and that null is passed to the converter as it
        // is.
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
  public List<NoticeLike> getAllNotice() {
    // There is no Order by clause, so rows come in whatever order SQLite returns them.
    final String _sql = "Select * FROM noticelike";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<NoticeLike> _result = new ArrayList<NoticeLike>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeLike _item;
        _item = new NoticeLike();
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
  public List<NoticeLike> getMoreNotice(final int pageIndex, final int pageNum,
      final long postId) {
    // SQLite reads LIMIT a,b as offset a, row count b. For example, pageIndex 2 and pageNum 10
    // give offset 20 and up to 10 rows.
    final String _sql = "Select * FROM noticelike Where postId = ? Order by createTime desc Limit (? * ?),? ";
    // Four placeholders. pageNum is bound twice because it appears twice in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    _argIndex = 2;
    // pageIndex counts from zero. 0 gives offset 0, which is the newest page.
    _statement.bindLong(_argIndex, pageIndex);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageNum);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<NoticeLike> _result = new ArrayList<NoticeLike>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeLike _item;
        _item = new NoticeLike();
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
  public int getLikeNum(final long postId) {
    // Count(*) always yields one row, holding 0 when no like matches.
    final String _sql = "Select Count(*) from noticelike Where postId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // If no row can be read, the else branch falls back to 0.
      if(_cursor.moveToFirst()) {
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
