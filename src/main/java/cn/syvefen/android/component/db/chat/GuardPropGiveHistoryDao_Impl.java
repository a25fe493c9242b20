/*
 * Implements the guard-prop history DAO. The constructor builds one insert adapter and one delete
 * adapter over the shared RoomDatabase, and each write method runs its adapter inside its own
 * transaction. getHistoryList binds the user pair and an expireTime bound into a pooled query and
 * copies each row into a new entity. The list delete runs row by row inside one transaction, so a
 * failure part way through commits none of it.
 */
package cn.syvefen.android.component.db.chat;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class GuardPropGiveHistoryDao_Impl extends GuardPropGiveHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GuardPropGiveHistory> __insertionAdapterOfGuardPropGiveHistory;

  private final EntityDeletionOrUpdateAdapter<GuardPropGiveHistory> __deletionAdapterOfGuardPropGiveHistory;

  public GuardPropGiveHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuardPropGiveHistory = new EntityInsertionAdapter<GuardPropGiveHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) gives a bean with historyId 0 a fresh AUTOINCREMENT id. A non-zero id, for
        // example 12, replaces the whole of row 12, including its expireTipsPrompted value.
        return "INSERT OR REPLACE INTO `guard_prop_give_history` (`historyId`,`userId`,`targetUserId`,`expireTime`,`beginTime`,`propName`,`propUrl`,`expireTipsPrompted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuardPropGiveHistory value) {
        stmt.bindLong(1, value.historyId);
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.targetUserId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.targetUserId);
        }
        // Primitive long fields are bound directly, matching their NOT NULL columns.
        stmt.bindLong(4, value.expireTime);
        stmt.bindLong(5, value.beginTime);
        if (value.propName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.propName);
        }
        if (value.propUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.propUrl);
        }
        // expireTipsPrompted is an int widened to long for binding and read back with getInt.
        stmt.bindLong(8, value.expireTipsPrompted);
      }
    };
    this.__deletionAdapterOfGuardPropGiveHistory = new EntityDeletionOrUpdateAdapter<GuardPropGiveHistory>(__db) {
      @Override
      public String createQuery() {
        // Only historyId identifies the row to delete; the rest of each bean is ignored.
        return "DELETE FROM `guard_prop_give_history` WHERE `historyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuardPropGiveHistory value) {
        stmt.bindLong(1, value.historyId);
      }
    };
  }

  @Override
  public void insertPropGiveHistory(final GuardPropGiveHistory bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id is not written back into bean, so a bean inserted with historyId 0 must be
      // re-read before deleteHistory can match it.
      __insertionAdapterOfGuardPropGiveHistory.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHistory(final List<GuardPropGiveHistory> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds each bean's historyId and runs the delete once per element. An empty
      // list executes nothing, and ids with no row are passed over without error.
      __deletionAdapterOfGuardPropGiveHistory.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GuardPropGiveHistory> getHistoryList(String userId, String targetUserId,
      long expireTime) {
    final String _sql = "Select * FROM guard_prop_give_history WHERE userId=? AND targetUserId=? AND expireTime<?";
    // The pooled statement holds three arguments and must be released in finally, after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null userId or targetUserId binds NULL, which equality never matches, so the result is
    // empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (targetUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetUserId);
    }
    _argIndex = 3;
    // The bound is exclusive: a row whose expireTime equals the argument is not returned.
    _statement.bindLong(_argIndex, expireTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserId");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
      final int _cursorIndexOfPropName = CursorUtil.getColumnIndexOrThrow(_cursor, "propName");
      final int _cursorIndexOfPropUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "propUrl");
      final int _cursorIndexOfExpireTipsPrompted = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTipsPrompted");
      // There is no ORDER BY, so row order is whatever SQLite yields; an empty match returns an
      // empty list.
      final List<GuardPropGiveHistory> _result = new ArrayList<GuardPropGiveHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GuardPropGiveHistory _item;
        _item = new GuardPropGiveHistory();
        _item.historyId = _cursor.getLong(_cursorIndexOfHistoryId);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
        _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _item.beginTime = _cursor.getLong(_cursorIndexOfBeginTime);
        _item.propName = _cursor.getString(_cursorIndexOfPropName);
        _item.propUrl = _cursor.getString(_cursorIndexOfPropUrl);
        _item.expireTipsPrompted = _cursor.getInt(_cursorIndexOfExpireTipsPrompted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
