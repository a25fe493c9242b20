/*
 * Room's implementation of the chat database: it builds the SQLite open helper whose callback
 * creates the four entity tables and their indices. On later opens the same callback checks an
 * existing file's tables column by column against the expected schema, and it passes lifecycle
 * events on to registered callbacks. An identity hash written into room_master_table at creation
 * lets Room recognise a matching schema on later opens. The invalidation tracker watches the same
 * four tables, clearAllTables empties them in one transaction, and each DAO getter builds its
 * implementation on first use and then reuses it.
 */
package cn.syvefen.android.component.db.chatdb;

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

public final class ChatDataBase_Impl extends ChatDataBase {
  /**
   * Each of the three DAO fields starts null and is filled once by its getter; volatile lets other
   * threads that read it outside the lock see a fully built object.
   */
  private volatile ChatImGroupDao _chatImGroupDao;

  private volatile ChatImGroupUserRelationDao _chatImGroupUserRelationDao;

  private volatile ChatImUserDao _chatImUserDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate version 9 must equal the @Database version; RoomOpenHelper passes it to SQLite, and
    // comparing it with the file's stored version decides whether to create, migrate or just open.
    final RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every NOT NULL here must have notNull true in onValidateSchema, and every nullable TEXT
        // column false, or validation of a freshly created file would fail; the same pairing holds
        // for each table and index below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_group_bean` (`groupId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `groupAvatarUrl` TEXT, `groupExtInfo` TEXT, `groupName` TEXT, `preGroupName` TEXT, `defaultGroupName` TEXT, `ownerId` INTEGER NOT NULL, `role` INTEGER NOT NULL, `topFlag` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `nickNameFlag` INTEGER NOT NULL, `groupRemark` TEXT, `groupNotice` TEXT, `groupStatus` INTEGER NOT NULL, `groupNoticeRead` INTEGER NOT NULL, `enableCreateChat` INTEGER NOT NULL, `managerInvite` INTEGER NOT NULL, `gmLevel` INTEGER NOT NULL, `inGroup` INTEGER NOT NULL, `imGroupExtBean` TEXT, PRIMARY KEY(`groupId`))");
        // Index names follow index_<table>_<columns>; onValidateSchema expects these exact names,
        // so renaming one means changing both places.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_group_bean_groupId` ON `im_group_bean` (`groupId`)");
        // 31 columns, the same count used as the map capacity when this table is validated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_user_bean` (`userId` INTEGER NOT NULL, `userIdEcpt` TEXT, `signature` TEXT, `alias` TEXT, `comeFrom` TEXT, `mutualFollow` INTEGER NOT NULL, `avatarColor` TEXT, `avatarName` TEXT, `state` INTEGER NOT NULL, `chatState` INTEGER NOT NULL, `abnormalReason` TEXT, `abChatReason` TEXT, `intimacy` TEXT, `genderelation` INTEGER NOT NULL, `followed` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `targetToMeAlias` TEXT, `targetUserRingmate` TEXT, `myUserRingmate` TEXT, `deleteTime` INTEGER NOT NULL, `top` INTEGER NOT NULL, `isBirthday` INTEGER NOT NULL, `superVIP` INTEGER NOT NULL, `complaintSensitive` INTEGER NOT NULL, `userAppVersion` TEXT, `isTeenager` INTEGER NOT NULL, `commodityUrl` TEXT, `showSuperVIP` INTEGER NOT NULL, `maps` TEXT, `blockedByTarget` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_user_bean_userId` ON `im_user_bean` (`userId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_user_bean_userIdEcpt` ON `im_user_bean` (`userIdEcpt`)");
        // The key lists groupId first, so a group and a user can share only one row: a second
        // insert of groupId 7 with userId 3 conflicts with the first. Validation gives groupId key
        // position 1 and userId position 2 to match this order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_group_user_relation_bean` (`userId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `groupNickName` TEXT, `role` INTEGER NOT NULL, PRIMARY KEY(`groupId`, `userId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_group_user_relation_bean_groupId` ON `im_group_user_relation_bean` (`groupId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_group_user_relation_bean_groupId_userId` ON `im_group_user_relation_bean` (`groupId`, `userId`)");
        // Here userId is TEXT, unlike the INTEGER userId of the other tables, so this table stores
        // user ids as strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_chat_user` (`userId` TEXT NOT NULL, `name` TEXT, `msgStatus` INTEGER NOT NULL, `type` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `followed` INTEGER NOT NULL, `bothTalked` INTEGER NOT NULL, `lastMsgTime` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // This is the schema's only UNIQUE index, so validation expects unique set to true for it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_chat_user_userId` ON `im_chat_user` (`userId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. On later opens Room compares it with the first hash
        // passed to RoomOpenHelper below, so the two literals must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f84caa18b587cb214dc6a004feb15e2f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays and is rewritten by
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `im_group_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `im_user_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `im_group_user_relation_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `im_chat_user`");
        // Callbacks are told only after all four drops, so each sees the tables gone. The null
        // check covers a database built without any callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new file, so callbacks that seed rows find the
      // tables already there.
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
        // Stores the handle for the base class, then starts change tracking on it before user
        // callbacks run, so writes made by a callback are already observed.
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
        // Removes any FTS content-sync triggers before migrations touch the tables. This schema
        // has no FTS tables, and onPostMigrate adds nothing back.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Room calls this after migrations and when a file lacks the stored identity hash. For each
      // table it rebuilds the expected TableInfo, reads the live one and returns at the first
      // table that differs.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes the name, the SQL type, notNull, the 1-based position in the primary
        // key (0 when outside it) and a default value of null; capacity 22 is the column count.
        final HashMap<String, TableInfo.Column> _columnsImGroupBean = new HashMap<String, TableInfo.Column>(22);
        _columnsImGroupBean.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, 1));
        _columnsImGroupBean.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("groupAvatarUrl", new TableInfo.Column("groupAvatarUrl", "TEXT", false, 0, null, 1));
        _columnsImGroupBean.put("groupExtInfo", new TableInfo.Column("groupExtInfo", "TEXT", false, 0, null, 1));
        _columnsImGroupBean.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
        _columnsImGroupBean.put("preGroupName", new TableInfo.Column("preGroupName", "TEXT", false, 0, null, 1));
        _columnsImGroupBean.put("defaultGroupName", new TableInfo.Column("defaultGroupName", "TEXT", false, 0, null, 1));
        _columnsImGroupBean.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("topFlag", new TableInfo.Column("topFlag", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("pushFlag", new TableInfo.Column("pushFlag", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("nickNameFlag", new TableInfo.Column("nickNameFlag", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("groupRemark", new TableInfo.Column("groupRemark", "TEXT", false, 0, null, 1));
        _columnsImGroupBean.put("groupNotice", new TableInfo.Column("groupNotice", "TEXT", false, 0, null, 1));
        _columnsImGroupBean.put("groupStatus", new TableInfo.Column("groupStatus", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("groupNoticeRead", new TableInfo.Column("groupNoticeRead", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("enableCreateChat", new TableInfo.Column("enableCreateChat", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("managerInvite", new TableInfo.Column("managerInvite", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("gmLevel", new TableInfo.Column("gmLevel", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("inGroup", new TableInfo.Column("inGroup", "INTEGER", true, 0, null, 1));
        _columnsImGroupBean.put("imGroupExtBean", new TableInfo.Column("imGroupExtBean", "TEXT", false, 0, null, 1));
        // No foreign keys are declared, so the live table must have none for the two TableInfo
        // objects to be equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysImGroupBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImGroupBean = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique; indices are compared by name, uniqueness and column
        // list.
        _indicesImGroupBean.add(new TableInfo.Index("index_im_group_bean_groupId", false, Arrays.asList("groupId")));
        final TableInfo _infoImGroupBean = new TableInfo("im_group_bean", _columnsImGroupBean, _foreignKeysImGroupBean, _indicesImGroupBean);
        final TableInfo _existingImGroupBean = TableInfo.read(_db, "im_group_bean");
        if (!_infoImGroupBean.equals(_existingImGroupBean)) {
          // The message names the table and entity class and prints both definitions, so a missing
          // column or a changed nullability shows as a difference between Expected and Found. Room
          // refuses to open the database on a false result.
          return new RoomOpenHelper.ValidationResult(false, "im_group_bean(cn.syvefen.android.chat.bean.ImGroupBean).\n"
                  + " Expected:\n" + _infoImGroupBean + "\n"
                  + " Found:\n" + _existingImGroupBean);
        }
        // 31 entries, matching the 31 columns created for im_user_bean.
        final HashMap<String, TableInfo.Column> _columnsImUserBean = new HashMap<String, TableInfo.Column>(31);
        _columnsImUserBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsImUserBean.put("userIdEcpt", new TableInfo.Column("userIdEcpt", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("comeFrom", new TableInfo.Column("comeFrom", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("mutualFollow", new TableInfo.Column("mutualFollow", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("avatarColor", new TableInfo.Column("avatarColor", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("avatarName", new TableInfo.Column("avatarName", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("chatState", new TableInfo.Column("chatState", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("abnormalReason", new TableInfo.Column("abnormalReason", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("abChatReason", new TableInfo.Column("abChatReason", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("intimacy", new TableInfo.Column("intimacy", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("genderelation", new TableInfo.Column("genderelation", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("targetToMeAlias", new TableInfo.Column("targetToMeAlias", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("targetUserRingmate", new TableInfo.Column("targetUserRingmate", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("myUserRingmate", new TableInfo.Column("myUserRingmate", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("deleteTime", new TableInfo.Column("deleteTime", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("isBirthday", new TableInfo.Column("isBirthday", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("superVIP", new TableInfo.Column("superVIP", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("complaintSensitive", new TableInfo.Column("complaintSensitive", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("userAppVersion", new TableInfo.Column("userAppVersion", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("isTeenager", new TableInfo.Column("isTeenager", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("commodityUrl", new TableInfo.Column("commodityUrl", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("showSuperVIP", new TableInfo.Column("showSuperVIP", "INTEGER", true, 0, null, 1));
        _columnsImUserBean.put("maps", new TableInfo.Column("maps", "TEXT", false, 0, null, 1));
        _columnsImUserBean.put("blockedByTarget", new TableInfo.Column("blockedByTarget", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImUserBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImUserBean = new HashSet<TableInfo.Index>(2);
        _indicesImUserBean.add(new TableInfo.Index("index_im_user_bean_userId", false, Arrays.asList("userId")));
        // A second, non-unique index on the nullable userIdEcpt column.
        _indicesImUserBean.add(new TableInfo.Index("index_im_user_bean_userIdEcpt", false, Arrays.asList("userIdEcpt")));
        final TableInfo _infoImUserBean = new TableInfo("im_user_bean", _columnsImUserBean, _foreignKeysImUserBean, _indicesImUserBean);
        final TableInfo _existingImUserBean = TableInfo.read(_db, "im_user_bean");
        if (!_infoImUserBean.equals(_existingImUserBean)) {
          return new RoomOpenHelper.ValidationResult(false, "im_user_bean(cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean).\n"
                  + " Expected:\n" + _infoImUserBean + "\n"
                  + " Found:\n" + _existingImUserBean);
        }
        final HashMap<String, TableInfo.Column> _columnsImGroupUserRelationBean = new HashMap<String, TableInfo.Column>(6);
        // userId is at key position 2 and groupId at 1, matching PRIMARY KEY(groupId, userId);
        // swapping the positions would compare unequal even though the same columns form the key.
        _columnsImGroupUserRelationBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
        _columnsImGroupUserRelationBean.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, 1));
        _columnsImGroupUserRelationBean.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsImGroupUserRelationBean.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        _columnsImGroupUserRelationBean.put("groupNickName", new TableInfo.Column("groupNickName", "TEXT", false, 0, null, 1));
        _columnsImGroupUserRelationBean.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImGroupUserRelationBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImGroupUserRelationBean = new HashSet<TableInfo.Index>(2);
        _indicesImGroupUserRelationBean.add(new TableInfo.Index("index_im_group_user_relation_bean_groupId", false, Arrays.asList("groupId")));
        // The column order in this list matters: an index on (userId, groupId) would not match it.
        _indicesImGroupUserRelationBean.add(new TableInfo.Index("index_im_group_user_relation_bean_groupId_userId", false, Arrays.asList("groupId", "userId")));
        final TableInfo _infoImGroupUserRelationBean = new TableInfo("im_group_user_relation_bean", _columnsImGroupUserRelationBean, _foreignKeysImGroupUserRelationBean, _indicesImGroupUserRelationBean);
        final TableInfo _existingImGroupUserRelationBean = TableInfo.read(_db, "im_group_user_relation_bean");
        if (!_infoImGroupUserRelationBean.equals(_existingImGroupUserRelationBean)) {
          return new RoomOpenHelper.ValidationResult(false, "im_group_user_relation_bean(cn.syvefen.android.chat.bean.ImGroupUserRelationBean).\n"
                  + " Expected:\n" + _infoImGroupUserRelationBean + "\n"
                  + " Found:\n" + _existingImGroupUserRelationBean);
        }
        final HashMap<String, TableInfo.Column> _columnsImChatUser = new HashMap<String, TableInfo.Column>(9);
        // TEXT and key position 1, matching the string key created for im_chat_user.
        _columnsImChatUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsImChatUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsImChatUser.put("msgStatus", new TableInfo.Column("msgStatus", "INTEGER", true, 0, null, 1));
        _columnsImChatUser.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsImChatUser.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, 1));
        _columnsImChatUser.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, null, 1));
        _columnsImChatUser.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0, null, 1));
        _columnsImChatUser.put("bothTalked", new TableInfo.Column("bothTalked", "INTEGER", true, 0, null, 1));
        _columnsImChatUser.put("lastMsgTime", new TableInfo.Column("lastMsgTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImChatUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImChatUser = new HashSet<TableInfo.Index>(1);
        // true here matches the CREATE UNIQUE INDEX above.
        _indicesImChatUser.add(new TableInfo.Index("index_im_chat_user_userId", true, Arrays.asList("userId")));
        final TableInfo _infoImChatUser = new TableInfo("im_chat_user", _columnsImChatUser, _foreignKeysImChatUser, _indicesImChatUser);
        final TableInfo _existingImChatUser = TableInfo.read(_db, "im_chat_user");
        if (!_infoImChatUser.equals(_existingImChatUser)) {
          return new RoomOpenHelper.ValidationResult(false, "im_chat_user(cn.syvefen.android.component.chat.bean.ImChatUser).\n"
                  + " Expected:\n" + _infoImChatUser + "\n"
                  + " Found:\n" + _existingImChatUser);
        }
        // All four tables matched; any other table in the file is ignored.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f84caa18b587cb214dc6a004feb15e2f", "2b260532289029c593e50e3f240f007d");
    // The helper gets the config's context, file name and the callback built above, and the
    // configured factory picks the SQLite implementation that opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // only the four named tables. Writes to those tables notify observers registered on them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "im_group_bean","im_user_bean","im_group_user_relation_bean","im_chat_user");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, since four
    // deletes plus a VACUUM can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `im_group_bean`");
      _db.execSQL("DELETE FROM `im_user_bean`");
      _db.execSQL("DELETE FROM `im_group_user_relation_bean`");
      _db.execSQL("DELETE FROM `im_chat_user`");
      // Without this mark, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws, so the transaction never stays open; the checkpoint and
      // VACUUM below still run before the exception reaches the caller.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file before VACUUM rebuilds it.
      // The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatImGroupDao chatImGroupDao() {
    // Double-checked locking: the unlocked read returns an existing DAO cheaply, and the second
    // check inside the lock stops two racing threads from each creating one. All three getters
    // lock on this database object.
    if (_chatImGroupDao != null) {
      return _chatImGroupDao;
    } else {
      synchronized(this) {
        if(_chatImGroupDao == null) {
          _chatImGroupDao = new ChatImGroupDao_Impl(this);
        }
        return _chatImGroupDao;
      }
    }
  }

  @Override
  public ChatImGroupUserRelationDao chatImGroupUserRelationDao() {
    // The same once-only creation as chatImGroupDao; the DAO is bound to this database instance.
    if (_chatImGroupUserRelationDao != null) {
      return _chatImGroupUserRelationDao;
    } else {
      synchronized(this) {
        if(_chatImGroupUserRelationDao == null) {
          _chatImGroupUserRelationDao = new ChatImGroupUserRelationDao_Impl(this);
        }
        return _chatImGroupUserRelationDao;
      }
    }
  }

  @Override
  public ChatImUserDao chatImUserDao() {
    // The same pattern again, so each database instance has at most one ChatImUserDao_Impl.
    if (_chatImUserDao != null) {
      return _chatImUserDao;
    } else {
      synchronized(this) {
        if(_chatImUserDao == null) {
          _chatImUserDao = new ChatImUserDao_Impl(this);
        }
        return _chatImUserDao;
      }
    }
  }
}
