/*
 * Implements the tips-history DAO against the shared RoomDatabase. The constructor builds two
 * statement adapters once, one for insert and one for delete, and each write call runs its adapter
 * in its own transaction. getHistoryList binds the two user ids into a pooled query and maps each
 * cursor row to a new entity.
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

public final class GiftGivingTipsShowHistoryDao_Impl extends GiftGivingTipsShowHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GiftGivingTipsShowHistory> __insertionAdapterOfGiftGivingTipsShowHistory;

  private final EntityDeletionOrUpdateAdapter<GiftGivingTipsShowHistory> __deletionAdapterOfGiftGivingTipsShowHistory;

  public GiftGivingTipsShowHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns historyId 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. Any other
    // id, such as 7, goes through INSERT OR REPLACE and overwrites row 7 entirely.
    this.__insertionAdapterOfGiftGivingTipsShowHistory = new EntityInsertionAdapter<GiftGivingTipsShowHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `gift_giving_tips_show_history` (`historyId`,`userId`,`targetUserId`,`lastShowTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiftGivingTipsShowHistory value) {
        stmt.bindLong(1, value.historyId);
        // Nullable fields go through bindNull so the column stores SQL NULL.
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
        stmt.bindLong(4, value.lastShowTime);
      }
    };
    // Deletes match only on historyId, and the other fields of the passed entity are ignored. An
    // unknown id deletes nothing and raises no error.
    this.__deletionAdapterOfGiftGivingTipsShowHistory = new EntityDeletionOrUpdateAdapter<GiftGivingTipsShowHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `gift_giving_tips_show_history` WHERE `historyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiftGivingTipsShowHistory value) {
        stmt.bindLong(1, value.historyId);
      }
    };
  }

  @Override
  public void insertHistory(final GiftGivingTipsShowHistory bean) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGiftGivingTipsShowHistory.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHistory(final GiftGivingTipsShowHistory bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's historyId and runs the delete once.
      __deletionAdapterOfGiftGivingTipsShowHistory.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GiftGivingTipsShowHistory> getHistoryList(String userId, String targetUserId) {
    final String _sql = "Select * FROM gift_giving_tips_show_history WHERE userId=? AND targetUserId=? ORDER BY lastShowTime DESC";
    // acquire takes a pooled statement sized for two arguments. release returns it in the finally
    // block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds SQL NULL, and userId=NULL is never true, so a null argument yields an empty
    // list.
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name and throw if a column is absent from the
      // SELECT * result.
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserId");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastShowTime");
      // An empty match gives an empty list, never null; rows arrive highest lastShowTime first.
      final List<GiftGivingTipsShowHistory> _result = new ArrayList<GiftGivingTipsShowHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GiftGivingTipsShowHistory _item;
        _item = new GiftGivingTipsShowHistory();
        _item.historyId = _cursor.getLong(_cursorIndexOfHistoryId);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
        _item.lastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
