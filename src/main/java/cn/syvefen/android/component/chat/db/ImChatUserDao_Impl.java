package cn.syvefen.android.component.chat.db;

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

import cn.syvefen.android.component.chat.bean.ImChatUser;

public final class ImChatUserDao_Impl implements ImChatUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImChatUser> __insertionAdapterOfImChatUser;

  private final EntityDeletionOrUpdateAdapter<ImChatUser> __deletionAdapterOfImChatUser;

  public ImChatUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImChatUser = new EntityInsertionAdapter<ImChatUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `im_chat_user` (`userId`,`name`,`msgStatus`,`type`,`msgType`,`follow`,`followed`,`bothTalked`,`lastMsgTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImChatUser value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.msgStatus);
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.msgType);
        stmt.bindLong(6, value.follow ? 1 : 0);
        stmt.bindLong(7, value.followed ? 1 : 0);
        stmt.bindLong(8, value.bothTalked ? 1 : 0);
        stmt.bindLong(9, value.lastMsgTime);
      }
    };
    this.__deletionAdapterOfImChatUser = new EntityDeletionOrUpdateAdapter<ImChatUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `im_chat_user` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImChatUser value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
      }
    };
  }

  @Override
  public void insert(final ImChatUser... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImChatUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ImChatUser... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfImChatUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ImChatUser> loadAllFans(final int startIndex, final int limit) {
    final String _sql = "SELECT * FROM im_chat_user WHERE follow = 1 AND followed = 0 ORDER BY lastMsgTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
      final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
      final int _cursorIndexOfBothTalked = CursorUtil.getColumnIndexOrThrow(_cursor, "bothTalked");
      final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgTime");
      final List<ImChatUser> _result = new ArrayList<ImChatUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImChatUser _item;
        _item = new ImChatUser();
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.msgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.follow = _cursor.getInt(_cursorIndexOfFollow) != 0;
        _item.followed = _cursor.getInt(_cursorIndexOfFollowed) != 0;
        _item.bothTalked = _cursor.getInt(_cursorIndexOfBothTalked) != 0;
        _item.lastMsgTime = _cursor.getLong(_cursorIndexOfLastMsgTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
