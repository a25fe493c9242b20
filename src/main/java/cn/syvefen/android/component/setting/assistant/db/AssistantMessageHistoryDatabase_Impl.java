/*
 * Concrete Room database behind AssistantMessageHistoryDatabase. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops, validates and opens the assistant_history table,
 * then asks the configuration's factory for a SQLite open helper over it.
 * createInvalidationTracker watches the same table, clearAllTables empties it, and
 * assistantHistoryDao lazily makes one AssistantHistoryDao_Impl bound to this database. The table
 * DDL, the validation schema and the DAO's SQL all describe the same four columns.
 */
package cn.syvefen.android.component.setting.assistant.db;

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

public final class AssistantMessageHistoryDatabase_Impl extends AssistantMessageHistoryDatabase {
  /**
   * volatile so the unlocked read in assistantHistoryDao sees a fully constructed DAO once another
   * thread has stored it.
   */
  private volatile AssistantHistoryDao _assistantHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 3 matches the @Database version; RoomOpenHelper compares it with the
    // on-disk version to decide whether migration is needed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // history and userId are nullable, matching the bindNull branches in the DAO, while
        // messageId and aboutChat are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_history` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `history` TEXT, `userId` TEXT, `aboutChat` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash, the same string passed to RoomOpenHelper below, so
        // later opens can detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e05b63adf8130876817261594a37ee5f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on destructive migration: the table is dropped first, then each registered callback
        // is told.
        _db.execSQL("DROP TABLE IF EXISTS `assistant_history`");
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
        // mDatabase and the invalidation tracker are set before user onOpen callbacks run.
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
        // Expected schema: true marks NOT NULL and 1 marks the primary-key position. It is
        // compared with the table read from disk, and any difference returns an invalid result
        // carrying both descriptions.
        final HashMap<String, TableInfo.Column> _columnsAssistantHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsAssistantHistory.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssistantHistory.put("history", new TableInfo.Column("history", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssistantHistory.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssistantHistory.put("aboutChat", new TableInfo.Column("aboutChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssistantHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssistantHistory = new TableInfo("assistant_history", _columnsAssistantHistory, _foreignKeysAssistantHistory, _indicesAssistantHistory);
        final TableInfo _existingAssistantHistory = TableInfo.read(_db, "assistant_history");
        if (! _infoAssistantHistory.equals(_existingAssistantHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_history(cn.syvefen.android.component.setting.assistant.db.AssistantHistory).\n"
                  + " Expected:\n" + _infoAssistantHistory + "\n"
                  + " Found:\n" + _existingAssistantHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e05b63adf8130876817261594a37ee5f", "1d6e80ebff8d29cedbd42352a9654ab8");
    // The configuration's name becomes the database file name.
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
    // The tracker observes assistant_history so registered observers learn of writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "assistant_history");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `assistant_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, the WAL is checkpointed, and VACUUM runs only outside any
      // enclosing transaction because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AssistantHistoryDao assistantHistoryDao() {
    // Fast path without the lock; the synchronized block rechecks so two threads never create two
    // DAOs.
    if (_assistantHistoryDao != null) {
      return _assistantHistoryDao;
    } else {
      synchronized(this) {
        if(_assistantHistoryDao == null) {
          _assistantHistoryDao = new AssistantHistoryDao_Impl(this);
        }
        return _assistantHistoryDao;
      }
    }
  }
}
