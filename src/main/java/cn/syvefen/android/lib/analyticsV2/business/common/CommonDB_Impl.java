/*
 * Gives CommonDB its open helper, its invalidation tracker, a way to clear the table, and its
 * single CommonDao. The RoomOpenHelper delegate creates the event table and room_master_table,
 * drops the event table when the database is destructively migrated, and tells registered
 * callbacks about create, open and destructive migration. On open it validates the schema by
 * comparing the expected TableInfo with what is on disk. onOpen must store the database and start
 * invalidation tracking before the callbacks run.
 */
package cn.syvefen.android.lib.analyticsV2.business.common;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDB_Impl extends CommonDB {
  private volatile CommonDao _commonDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 matches the @Database annotation. When a stored database has another version,
    // CommonStrategy's fallbackToDestructiveMigration makes Room drop and recreate the table
    // instead of migrating it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps ids from being reused after rows are deleted, so ORDER BY id in load
        // still follows insertion order after uploads remove rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ring_analytics_upload_v2_common` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT, `type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // On open, Room compares the stored identity hash with the identity hash passed to
        // RoomOpenHelper below, to detect a schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '960be01e6d033cd6fe09b1ae5e863560')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Callbacks learn of the destructive migration only after the event table has been
        // dropped.
        _db.execSQL("DROP TABLE IF EXISTS `ring_analytics_upload_v2_common`");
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
        final HashMap<String, TableInfo.Column> _columnsRingAnalyticsUploadV2Common = new HashMap<String, TableInfo.Column>(3);
        _columnsRingAnalyticsUploadV2Common.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRingAnalyticsUploadV2Common.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRingAnalyticsUploadV2Common.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRingAnalyticsUploadV2Common = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRingAnalyticsUploadV2Common = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRingAnalyticsUploadV2Common = new TableInfo("ring_analytics_upload_v2_common", _columnsRingAnalyticsUploadV2Common, _foreignKeysRingAnalyticsUploadV2Common, _indicesRingAnalyticsUploadV2Common);
        final TableInfo _existingRingAnalyticsUploadV2Common = TableInfo.read(_db, "ring_analytics_upload_v2_common");
        if (! _infoRingAnalyticsUploadV2Common.equals(_existingRingAnalyticsUploadV2Common)) {
          return new RoomOpenHelper.ValidationResult(false, "ring_analytics_upload_v2_common(cn.syvefen.android.lib.analyticsV2.business.common.CommonTable).\n"
                  + " Expected:\n" + _infoRingAnalyticsUploadV2Common + "\n"
                  + " Found:\n" + _existingRingAnalyticsUploadV2Common);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "960be01e6d033cd6fe09b1ae5e863560", "9caf5d641b97ec5d5111486588d8bc60");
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
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the event table is tracked; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ring_analytics_upload_v2_common");
  }

  @Override
  public void clearAllTables() {
    // Clearing the table must not run on the main thread. The WAL checkpoint folds the write-ahead
    // log into the main file. VACUUM runs only when no transaction is open, since SQLite cannot
    // vacuum inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ring_analytics_upload_v2_common`");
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
  public CommonDao dao() {
    if (_commonDao != null) {
      return _commonDao;
    } else {
      synchronized(this) {
        if(_commonDao == null) {
          _commonDao = new CommonDBCommonDao_Impl(this);
        }
        return _commonDao;
      }
    }
  }
}
