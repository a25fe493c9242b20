/*
 * Implements the group-membership DAO over the im_group_user_relation_bean table through Room,
 * with one row per user per group holding two times, a nickname and a role. The constructor builds
 * one insertion adapter and four shared statements. Each write method acquires one of these, binds
 * it, runs it inside a database transaction and releases it in a finally block so the next call
 * can reuse it. Read methods acquire a fresh query, copy each cursor row field by field into a new
 * bean, and close the cursor and release the query whatever happens. updateOrInsert wraps the
 * inherited logic in one transaction so its writes commit or roll back together.
 */
package cn.syvefen.android.component.db.chatdb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ChatImGroupUserRelationDao_Impl extends ChatImGroupUserRelationDao {
  /**
   * Database that every statement, query and transaction in this class runs against; the adapter
   * and shared statements built in the constructor are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a bean to the six placeholders in column order: userId, groupId and both times as longs,
   * the nickname as text or SQL NULL, and role as a long.
   */
  private final EntityInsertionAdapter<ImGroupUserRelationBean> __insertAdapterOfImGroupUserRelationBean;

  /**
   * Reusable update of one member's nickname in one group; parameters are bound as nickname,
   * userId, groupId in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupNikeName;

  /**
   * Reusable update of one member's role, bound as role, userId, groupId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupRole;

  /**
   * Deletes a single membership, filtering on both userId and groupId, while the _1 statement
   * below filters on groupId alone.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupRelationByGroupId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupRelationByGroupId_1;

  public ChatImGroupUserRelationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfImGroupUserRelationBean = new EntityInsertionAdapter<ImGroupUserRelationBean>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ImGroupUserRelationBean entity) {
        statement.bindLong(1, entity.userId);
        statement.bindLong(2, entity.groupId);
        statement.bindLong(3, entity.createTime);
        statement.bindLong(4, entity.updateTime);
        // bindString needs a value, so a null nickname is bound as NULL and reads back as null in
        // the query methods.
        if (entity.groupNickName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.groupNickName);
        }
        statement.bindLong(6, entity.role);
      }

      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row on a unique key overwrite
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `im_group_user_relation_bean` (`userId`,`groupId`,`createTime`,`updateTime`,`groupNickName`,`role`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfUpdateGroupNikeName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update im_group_user_relation_bean Set groupNickName=? where userId=? and groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupRole = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update im_group_user_relation_bean Set role=? where userId=? and groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupRelationByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from im_group_user_relation_bean where userId =? and groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupRelationByGroupId_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from im_group_user_relation_bean where groupId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteGroupRelationByGroupId(final long groupId, final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupRelationByGroupId.acquire();
    int _argIndex = 1;
    // userId arrives as a String and is bound as text, or NULL when absent; a comparison with NULL
    // is never true in SQL, so a null userId deletes nothing.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    // The delete has its own transaction: endTransaction commits only if setTransactionSuccessful
    // was reached and otherwise rolls back, and the statement goes back to the shared pool either
    // way.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupRelationByGroupId.release(_stmt);
    }
  }

  @Override
  public List<ImGroupUserRelationBean> getGroupUserRelationByGroupId(final long groupId) {
    // Lists every member of one group, oldest createTime first; a group with no rows yields an
    // empty list, not null.
    final String _sql = "Select * FROM im_group_user_relation_bean where groupId=? Order by createTime asc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name so the loop reads each row by index.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex( _cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex( _cursor, "groupId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex( _cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex( _cursor, "updateTime");
      final int _cursorIndexOfGroupNickName = CursorUtil.getColumnIndex( _cursor, "groupNickName");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndex( _cursor, "role");
      // Sized to the row count so the list need not grow while it fills.
      final List<ImGroupUserRelationBean> _result = new ArrayList<ImGroupUserRelationBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImGroupUserRelationBean _item;
        _item = new ImGroupUserRelationBean();
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.groupNickName = _cursor.getString(_cursorIndexOfGroupNickName);
        _item.role = _cursor.getInt(_cursorIndexOfRole);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is never left open and the query object is
      // returned for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ImGroupUserRelationBean getGroupUserRelationByGroupIdAndUserId(final long groupId,
      final long userId) {
    // Looks up one membership; only the first row is mapped, and null is returned when the user
    // has no row in that group.
    final String _sql = "Select * FROM im_group_user_relation_bean where groupId=? and userId=? Order by createTime asc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex( _cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex( _cursor, "groupId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex( _cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex( _cursor, "updateTime");
      final int _cursorIndexOfGroupNickName = CursorUtil.getColumnIndex( _cursor, "groupNickName");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndex( _cursor, "role");
      final ImGroupUserRelationBean _result;
      if (_cursor.moveToFirst()) {
        _result = new ImGroupUserRelationBean();
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        _result.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.groupNickName = _cursor.getString(_cursorIndexOfGroupNickName);
        _result.role = _cursor.getInt(_cursorIndexOfRole);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImGroupUserRelationBean> getGroupUserRelationByGroupIdForManager(final long groupId,
      final int role) {
    // Members of one group whose stored role equals the given value exactly, oldest first.
    final String _sql = "Select * FROM im_group_user_relation_bean where groupId=? and role= ? Order by createTime asc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, role);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex( _cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex( _cursor, "groupId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex( _cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex( _cursor, "updateTime");
      final int _cursorIndexOfGroupNickName = CursorUtil.getColumnIndex( _cursor, "groupNickName");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndex( _cursor, "role");
      final List<ImGroupUserRelationBean> _result = new ArrayList<ImGroupUserRelationBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImGroupUserRelationBean _item;
        _item = new ImGroupUserRelationBean();
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.groupNickName = _cursor.getString(_cursorIndexOfGroupNickName);
        _item.role = _cursor.getInt(_cursorIndexOfRole);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImGroupUserRelationBean> getLimitImGroupUserRelation(final long groupId,
      final int limitNum, final int offset) {
    final String _sql = "Select * FROM im_group_user_relation_bean where groupId = ? Order by createTime asc Limit (? * ?),? ";
    // Four placeholders are expected: limitNum is the page index and offset the page size, so the
    // LIMIT clause skips limitNum * offset rows and takes offset rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Example: limitNum 2 and offset 20 make LIMIT (2 * 20),20, which skips 40 rows and returns
    // rows 41 to 60 in createTime order; offset is therefore bound twice, at positions 3 and 4.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limitNum);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex( _cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex( _cursor, "groupId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex( _cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex( _cursor, "updateTime");
      final int _cursorIndexOfGroupNickName = CursorUtil.getColumnIndex( _cursor, "groupNickName");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndex( _cursor, "role");
      final List<ImGroupUserRelationBean> _result = new ArrayList<ImGroupUserRelationBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImGroupUserRelationBean _item;
        _item = new ImGroupUserRelationBean();
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.groupNickName = _cursor.getString(_cursorIndexOfGroupNickName);
        _item.role = _cursor.getInt(_cursorIndexOfRole);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertImGroupUserRelation(final ImGroupUserRelationBean groupUserRelationBean) {
    // The adapter acquires its statement, binds the bean and runs the insert; the surrounding
    // transaction commits that single write or rolls it back on an exception.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfImGroupUserRelationBean.insert(groupUserRelationBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroupNikeName(final String groupNikeName, final long userId,
      final long groupId) {
    __db.assertNotSuspendingTransaction();
    // A null nickname is bound as NULL, which clears the stored nickname of the matching row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupNikeName.acquire();
    int _argIndex = 1;
    if (groupNikeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupNikeName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupNikeName.release(_stmt);
    }
  }

  @Override
  public void updateGroupRole(final int role, final long userId, final long groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupRole.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, role);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, groupId);
    // When no row matches userId and groupId, nothing changes and no row is created.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupRole.release(_stmt);
    }
  }

  @Override
  public synchronized boolean updateOrInsert(final List<ImGroupUserRelationBean> dataBeans,
      final long groupId) {
    // synchronized on this DAO instance, so two threads cannot interleave calls; all reads and
    // writes of the inherited method share this one transaction, and an exception from it skips
    // setTransactionSuccessful so all of them roll back.
    __db.beginTransaction();
    try {
      final boolean _result = ChatImGroupUserRelationDao_Impl.super.updateOrInsert(dataBeans, groupId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGroupRelationByGroupId(final long groupId) {
    __db.assertNotSuspendingTransaction();
    // Removes every membership row of the group, whatever the user.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupRelationByGroupId_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupRelationByGroupId_1.release(_stmt);
    }
  }

  @Override
  public void deleteGroupRelationByGroupId(final long groupId, final List<Long> wMuserIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders depends on the list size,
    // so this statement is compiled fresh instead of coming from the shared ones.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Delete from im_group_user_relation_bean where userId NOT IN(");
    final int _inputSize = wMuserIds.size();
    // Example: three ids give "userId NOT IN(?,?,?) and groupId = ?", which keeps those three
    // members and deletes every other member of the group.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and groupId = ").append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids bind to positions 1 to n in list order, and a null element binds NULL.
    for (Long _item : wMuserIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // groupId takes the position just after the last id, 4 in the three-id example.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
