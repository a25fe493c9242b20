/*
 * Concrete ChatDatabase that tells Room how to create, drop, check and open the two history
 * tables, and hands out one lazily created DAO per table. createOpenHelper wraps a RoomOpenHelper
 * delegate in the configured SQLite helper factory. When the file is opened at version 2,
 * RoomOpenHelper uses the delegate's create, drop and migrate hooks and then confirms the live
 * schema with onValidateSchema. Both DAOs receive this database object, so their transactions and
 * the invalidation tracker built here share the same connection.
 */
package cn.syvefen.android.component.db.chat;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ChatDatabase_Impl extends ChatDatabase {
  /**
   * Cached DAO created once in getGuardPropExpireDao. It is volatile so the unlocked first null
   * check sees a fully published instance.
   */
  private volatile GuardPropGiveHistoryDao _guardPropGiveHistoryDao;

  private volatile GiftGivingTipsShowHistoryDao _giftGivingTipsShowHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 2 is the version the opened file is brought to. RoomOpenHelper checks
    // the two strings passed after the delegate against the identity recorded in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must agree with onValidateSchema and with the
        // userId column the 1-to-2 migration adds, or opening the database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `guard_prop_give_history` (`historyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `targetUserId` TEXT, `expireTime` INTEGER NOT NULL, `beginTime` INTEGER NOT NULL, `propName` TEXT, `propUrl` TEXT, `expireTipsPrompted` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gift_giving_tips_show_history` (`historyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `targetUserId` TEXT, `lastShowTime` INTEGER NOT NULL)");
        // Stores the schema identity in a single fixed-id row, replacing any earlier value, so the
        // next open can compare it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5edf4f13e81169d4078ac168da892f7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: both tables are dropped, then registered callbacks are
        // told before the tables are recreated.
        _db.execSQL("DROP TABLE IF EXISTS `guard_prop_give_history`");
        _db.execSQL("DROP TABLE IF EXISTS `gift_giving_tips_show_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards first-time creation to callbacks registered on the builder; ChatDatabaseManager
        // registers none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker setup and the callbacks, both of which work on the
        // opened connection.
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
        // Removes full-text-search sync triggers before migrations run; neither table here is an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The Column arguments are name, SQL type, NOT NULL, primary-key position (1
        // for historyId, 0 otherwise), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsGuardPropGiveHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsGuardPropGiveHistory.put("historyId", new TableInfo.Column("historyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuardPropGiveHistory.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuardPropGiveHistory.put("targetUserId", new TableInfo.Column("targetUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuardPropGiveHistory.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuardPropGiveHistory.put("beginTime", new TableInfo.Column("beginTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuardPropGiveHistory.put("propName", new TableInfo.Column("propName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuardPropGiveHistory.put("propUrl", new TableInfo.Column("propUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuardPropGiveHistory.put("expireTipsPrompted", new TableInfo.Column("expireTipsPrompted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuardPropGiveHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGuardPropGiveHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGuardPropGiveHistory = new TableInfo("guard_prop_give_history", _columnsGuardPropGiveHistory, _foreignKeysGuardPropGiveHistory, _indicesGuardPropGiveHistory);
        final TableInfo _existingGuardPropGiveHistory = TableInfo.read(_db, "guard_prop_give_history");
        // A mismatch, such as a userId column missing because migration did not run, returns a
        // failed result whose message lists the expected and found schemas, and opening the
        // database fails.
        if (!_infoGuardPropGiveHistory.equals(_existingGuardPropGiveHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "guard_prop_give_history(cn.syvefen.android.component.db.chat.GuardPropGiveHistory).\n"
                  + " Expected:\n" + _infoGuardPropGiveHistory + "\n"
                  + " Found:\n" + _existingGuardPropGiveHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsGiftGivingTipsShowHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsGiftGivingTipsShowHistory.put("historyId", new TableInfo.Column("historyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftGivingTipsShowHistory.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftGivingTipsShowHistory.put("targetUserId", new TableInfo.Column("targetUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftGivingTipsShowHistory.put("lastShowTime", new TableInfo.Column("lastShowTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGiftGivingTipsShowHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGiftGivingTipsShowHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGiftGivingTipsShowHistory = new TableInfo("gift_giving_tips_show_history", _columnsGiftGivingTipsShowHistory, _foreignKeysGiftGivingTipsShowHistory, _indicesGiftGivingTipsShowHistory);
        final TableInfo _existingGiftGivingTipsShowHistory = TableInfo.read(_db, "gift_giving_tips_show_history");
        if (!_infoGiftGivingTipsShowHistory.equals(_existingGiftGivingTipsShowHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "gift_giving_tips_show_history(cn.syvefen.android.component.db.chat.GiftGivingTipsShowHistory).\n"
                  + " Expected:\n" + _infoGiftGivingTipsShowHistory + "\n"
                  + " Found:\n" + _existingGiftGivingTipsShowHistory);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f5edf4f13e81169d4078ac168da892f7", "9b2a3e56105d8fadf6fe0deda2a0c273");
    // Passes the database name and the RoomOpenHelper callback to the helper factory held by the
    // configuration; Room later opens the helper that this factory returns.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only the two real tables
    // are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "guard_prop_give_history","gift_giving_tips_show_history");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because clearing and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `guard_prop_give_history`");
      _db.execSQL("DELETE FROM `gift_giving_tips_show_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file
      // and VACUUM shrinks it. VACUUM is skipped while an enclosing transaction is still open,
      // because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GuardPropGiveHistoryDao getGuardPropExpireDao() {
    // Double-checked lazy creation: the fast path reads the volatile field without locking, and
    // the synchronized block re-checks it so that concurrent first calls still create only one
    // DAO.
    if (_guardPropGiveHistoryDao != null) {
      return _guardPropGiveHistoryDao;
    } else {
      synchronized(this) {
        if(_guardPropGiveHistoryDao == null) {
          _guardPropGiveHistoryDao = new GuardPropGiveHistoryDao_Impl(this);
        }
        return _guardPropGiveHistoryDao;
      }
    }
  }

  @Override
  public GiftGivingTipsShowHistoryDao getGiftGivingTipsShowHistoryDao() {
    // Same double-checked pattern as the other accessor, locking on this database object.
    if (_giftGivingTipsShowHistoryDao != null) {
      return _giftGivingTipsShowHistoryDao;
    } else {
      synchronized(this) {
        if(_giftGivingTipsShowHistoryDao == null) {
          _giftGivingTipsShowHistoryDao = new GiftGivingTipsShowHistoryDao_Impl(this);
        }
        return _giftGivingTipsShowHistoryDao;
      }
    }
  }
}
