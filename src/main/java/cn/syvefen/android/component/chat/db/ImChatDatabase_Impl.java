package cn.syvefen.android.component.chat.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ImChatDatabase_Impl extends ImChatDatabase {
  private volatile ImChatUserDao _imChatUserDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_chat_user` (`userId` TEXT NOT NULL, `name` TEXT, `msgStatus` INTEGER NOT NULL, `type` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `followed` INTEGER NOT NULL, `bothTalked` INTEGER NOT NULL, `lastMsgTime` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_chat_user_userId` ON `im_chat_user` (`userId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92c90d7e93a3773a54bf989408297c69')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `im_chat_user`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsImChatUser = new HashMap<String, TableInfo.Column>(9);
        _columnsImChatUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("msgStatus", new TableInfo.Column("msgStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("bothTalked", new TableInfo.Column("bothTalked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImChatUser.put("lastMsgTime", new TableInfo.Column("lastMsgTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImChatUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImChatUser = new HashSet<TableInfo.Index>(1);
        _indicesImChatUser.add(new TableInfo.Index("index_im_chat_user_userId", true, Arrays.asList("userId")));
        final TableInfo _infoImChatUser = new TableInfo("im_chat_user", _columnsImChatUser, _foreignKeysImChatUser, _indicesImChatUser);
        final TableInfo _existingImChatUser = TableInfo.read(_db, "im_chat_user");
        if (!_infoImChatUser.equals(_existingImChatUser)) {
          return new RoomOpenHelper.ValidationResult(false, "im_chat_user(cn.syvefen.android.component.chat.bean.ImChatUser).\n"
                  + " Expected:\n" + _infoImChatUser + "\n"
                  + " Found:\n" + _existingImChatUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "92c90d7e93a3773a54bf989408297c69", "0cb1708ff0413e6299fbcf71240cb48e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "im_chat_user");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `im_chat_user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ImChatUserDao getImChatUserDao() {
    if (_imChatUserDao != null) {
      return _imChatUserDao;
    } else {
      synchronized(this) {
        if(_imChatUserDao == null) {
          _imChatUserDao = new ImChatUserDao_Impl(this);
        }
        return _imChatUserDao;
      }
    }
  }
}
