/*
 * Implements AssistantHistoryDao on a RoomDatabase with three prebuilt statement adapters for
 * insert, delete and update, plus two hand-bound SELECT queries. Each write runs inside its own
 * transaction and commits only if the adapter call finishes without throwing. Each read binds its
 * arguments to a pooled RoomSQLiteQuery, runs it on the calling thread, copies every cursor row
 * into a new AssistantHistory, then closes the cursor and releases the statement before returning.
 * The SQL text and column names here must match the table that
 * AssistantMessageHistoryDatabase_Impl creates.
 */
package cn.syvefen.android.component.setting.assistant.db;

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

public final class AssistantHistoryDao_Impl implements AssistantHistoryDao {
  private final RoomDatabase __db;

  /**
   * Adapters are created once per DAO and reused on every call; each pairs one SQL string with a
   * bind method that fills its positional parameters from an entity.
   */
  private final EntityInsertionAdapter<AssistantHistory> __insertionAdapterOfAssistantHistory;

  private final EntityDeletionOrUpdateAdapter<AssistantHistory> __deletionAdapterOfAssistantHistory;

  private final EntityDeletionOrUpdateAdapter<AssistantHistory> __updateAdapterOfAssistantHistory;

  public AssistantHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssistantHistory = new EntityInsertionAdapter<AssistantHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a messageId of 0 into NULL, so SQLite assigns the next AUTOINCREMENT
        // id; any other id, say 7, replaces the existing row 7 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `assistant_history` (`messageId`,`history`,`userId`,`aboutChat`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssistantHistory value) {
        stmt.bindLong(1, value.messageId);
        // Nullable text fields must go through bindNull, since bindString rejects null values.
        if (value.history == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.history);
        }
        if (value.userId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userId);
        }
        stmt.bindLong(4, value.aboutChat);
      }
    };
    this.__deletionAdapterOfAssistantHistory = new EntityDeletionOrUpdateAdapter<AssistantHistory>(__db) {
      @Override
      public String createQuery() {
        // Only messageId is bound, so the other fields of the passed entity are ignored when
        // deleting.
        return "DELETE FROM `assistant_history` WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssistantHistory value) {
        stmt.bindLong(1, value.messageId);
      }
    };
    this.__updateAdapterOfAssistantHistory = new EntityDeletionOrUpdateAdapter<AssistantHistory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `assistant_history` SET `messageId` = ?,`history` = ?,`userId` = ?,`aboutChat` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssistantHistory value) {
        // Parameters 1 and 5 both take messageId, so the key is rewritten to itself and the row
        // matched by the WHERE is the one updated; an id with no row changes nothing.
        stmt.bindLong(1, value.messageId);
        if (value.history == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.history);
        }
        if (value.userId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userId);
        }
        stmt.bindLong(4, value.aboutChat);
        stmt.bindLong(5, value.messageId);
      }
    };
  }

  @Override
  public void insertHistory(AssistantHistory... histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssistantHistory.insert(histories);
      // Reached only if every row was written, so an exception skips it and endTransaction rolls
      // back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHistory(AssistantHistory... histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAssistantHistory.handleMultiple(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHistory(AssistantHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAssistantHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AssistantHistory> loadConversationHistory(String userId, int index) {
    final String _sql = "SELECT * FROM (SELECT * FROM assistant_history ORDER BY messageId DESC) WHERE aboutChat = 0 OR (userId = ? AND aboutChat = 1) LIMIT?,10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds NULL, and userId = NULL is never true in SQL, so only aboutChat = 0 rows
    // come back.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // index is a row offset into the filtered, descending order: 0 gives the newest ten matches,
    // 10 the next ten.
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name once, and a missing column throws instead of reading the wrong
      // data.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAboutChat = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutChat");
      // No matching rows yields an empty list, never null.
      final List<AssistantHistory> _result = new ArrayList<AssistantHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssistantHistory _item;
        _item = new AssistantHistory();
        _item.messageId = _cursor.getLong(_cursorIndexOfMessageId);
        // getString returns null for NULL columns, so history and userId may be null on the
        // result.
        _item.history = _cursor.getString(_cursorIndexOfHistory);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.aboutChat = _cursor.getInt(_cursorIndexOfAboutChat);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AssistantHistory> loadFeedbackHistory(int index) {
    final String _sql = "SELECT * FROM (SELECT * FROM assistant_history ORDER BY messageId DESC) WHERE userId = '' LIMIT ?,10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The one bound argument is the offset; the userId filter is fixed in the SQL.
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAboutChat = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutChat");
      final List<AssistantHistory> _result = new ArrayList<AssistantHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssistantHistory _item;
        _item = new AssistantHistory();
        _item.messageId = _cursor.getLong(_cursorIndexOfMessageId);
        _item.history = _cursor.getString(_cursorIndexOfHistory);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.aboutChat = _cursor.getInt(_cursorIndexOfAboutChat);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
