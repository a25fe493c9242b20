/*
 * Implements CommonDao on top of one RoomDatabase. Inserts and deletes go through two adapters
 * created in the constructor, which hold the prepared SQL and bind a row's fields. Each of these
 * writes runs in its own transaction. Queries acquire a RoomSQLiteQuery, run it through
 * DBUtil.query and map columns by name into new CommonTable objects. They release the cursor and
 * the statement in finally.
 */
package cn.syvefen.android.lib.analyticsV2.business.common;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDBCommonDao_Impl implements CommonDB.CommonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommonTable> __insertionAdapterOfCommonTable;

  private final EntityDeletionOrUpdateAdapter<CommonTable> __deletionAdapterOfCommonTable;

  public CommonDBCommonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommonTable = new EntityInsertionAdapter<CommonTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0, the default for a new CommonTable, into NULL, so SQLite assigns
        // the next AUTOINCREMENT id. A nonzero id replaces the row that has that id. Example: a
        // fresh event with id 0 might be stored as id 7, and saving a loaded row with id 7
        // overwrites row 7.
        return "INSERT OR REPLACE INTO `ring_analytics_upload_v2_common` (`id`,`data`,`type`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonTable value) {
        stmt.bindLong(1, value.id);
        // Both text columns allow NULL, so a null field is bound explicitly as SQL NULL.
        if (value.data == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.data);
        }
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
      }
    };
    this.__deletionAdapterOfCommonTable = new EntityDeletionOrUpdateAdapter<CommonTable>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone and ignores the other fields, so the rows passed in must
        // carry the ids they were loaded with.
        return "DELETE FROM `ring_analytics_upload_v2_common` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonTable value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public long count() {
    final String _sql = "SELECT count (*) FROM ring_analytics_upload_v2_common";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An empty cursor yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommonTable> load(int size) {
    final String _sql = "SELECT * FROM ring_analytics_upload_v2_common ORDER BY id LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // report passes 200 here. In SQLite a negative LIMIT means no limit.
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name before the loop. getColumnIndexOrThrow fails if
      // the table lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<CommonTable> _result = new ArrayList<CommonTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonTable _item;
        // jsonData and forceUpload keep their defaults (null and false) in loaded rows, so
        // consumers must read data instead.
        _item = new CommonTable();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.data = _cursor.getString(_cursorIndexOfData);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommonTable> loadAll() {
    final String _sql = "SELECT * FROM ring_analytics_upload_v2_common";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<CommonTable> _result = new ArrayList<CommonTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonTable _item;
        _item = new CommonTable();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.data = _cursor.getString(_cursorIndexOfData);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(CommonTable... bean) {
    __db.assertNotSuspendingTransaction();
    // All rows are removed in one transaction. If any deletion throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every deletion.
    __db.beginTransaction();
    try {
      __deletionAdapterOfCommonTable.handleMultiple(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserts(CommonTable... bean) {
    __db.assertNotSuspendingTransaction();
    // The batch insert is all-or-nothing in the same way as delete.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonTable.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(CommonTable bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonTable.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
