/*
 * Builds the SQLite open helper for the traffic database and hands out its TrafficDao.
 * createOpenHelper gives RoomOpenHelper a delegate that creates, drops and validates the
 * TrafficItem table at schema version 2, and that forwards lifecycle events to any registered
 * RoomDatabase callbacks. onOpen stores the opened database and starts invalidation tracking,
 * which the DAO's reads and writes then run against. clearAllTables empties the one table, and
 * trafficDao lazily creates a single DAO bound to this instance.
 */
package cn.syvefen.android.trafficstats.db;

import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.TableInfo;

public final class TrafficDatabase_Impl extends TrafficDatabase {
    /**
     * volatile, so the unsynchronized null check in trafficDao sees a fully built DAO published by
     * another thread.
     */
    private volatile TrafficDao _trafficDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The delegate's version 2 and the two identity strings at the end of this call let
        // RoomOpenHelper decide on open whether to create, migrate or validate the schema.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns and NOT NULL flags must match the expected columns in
                // onValidateSchema exactly, or opening an existing file reports a mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TrafficItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sum` INTEGER NOT NULL, `bgReceive` INTEGER NOT NULL, `fgReceive` INTEGER NOT NULL, `bgSend` INTEGER NOT NULL, `fgSend` INTEGER NOT NULL, `isWifi` INTEGER NOT NULL, `startTimestamp` INTEGER NOT NULL, `pages` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity string under a fixed row id, so later opens can
                // compare it with the one passed to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5a65b5dec5a0d3ed7227898b5ea76a1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped; registered callbacks are then told that a
                // destructive migration took place.
                _db.execSQL("DROP TABLE IF EXISTS `TrafficItem`");
                if (TrafficDatabase_Impl.this.mCallbacks != null) {
                    int _size = TrafficDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) TrafficDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (TrafficDatabase_Impl.this.mCallbacks != null) {
                    int _size = TrafficDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) TrafficDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker initialized before user
                // callbacks run, so those callbacks see a database that is already set and
                // tracked.
                TrafficDatabase_Impl.this.mDatabase = _db;
                TrafficDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (TrafficDatabase_Impl.this.mCallbacks != null) {
                    int _size = TrafficDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) TrafficDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected schema: nine columns, all non-null, with id as the only primary-key
                // column (position 1), and no foreign keys or indexes.
                HashMap<String, TableInfo.Column> _columnsTrafficItem = new HashMap<>(9);
                _columnsTrafficItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                _columnsTrafficItem.put("sum", new TableInfo.Column("sum", "INTEGER", true, 0, (String) null, 1));
                _columnsTrafficItem.put("bgReceive", new TableInfo.Column("bgReceive", "INTEGER", true, 0, (String) null, 1));
                _columnsTrafficItem.put("fgReceive", new TableInfo.Column("fgReceive", "INTEGER", true, 0, (String) null, 1));
                _columnsTrafficItem.put("bgSend", new TableInfo.Column("bgSend", "INTEGER", true, 0, (String) null, 1));
                _columnsTrafficItem.put("fgSend", new TableInfo.Column("fgSend", "INTEGER", true, 0, (String) null, 1));
                _columnsTrafficItem.put("isWifi", new TableInfo.Column("isWifi", "INTEGER", true, 0, (String) null, 1));
                _columnsTrafficItem.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, (String) null, 1));
                _columnsTrafficItem.put("pages", new TableInfo.Column("pages", "TEXT", true, 0, (String) null, 1));
                TableInfo _infoTrafficItem = new TableInfo("TrafficItem", _columnsTrafficItem, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingTrafficItem = TableInfo.read(_db, "TrafficItem");
                // Compares the expected description with the one read from the file. On a
                // mismatch, the message prints both, which shows which column differs.
                if (_infoTrafficItem.equals(_existingTrafficItem)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                return new RoomOpenHelper.ValidationResult(false, "TrafficItem(cn.syvefen.android.trafficstats.db.TrafficItem).\n Expected:\n" + _infoTrafficItem + "\n Found:\n" + _existingTrafficItem);
            }
        }, "c5a65b5dec5a0d3ed7227898b5ea76a1", "f7441634ad3f7dcc1de186d305060349")).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks changes to TrafficItem only; the two empty maps mean there are no shadow tables
        // and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "TrafficItem");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete, checkpoint and VACUUM below all block.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TrafficItem`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction ends, even if the delete threw.
            // VACUUM is skipped while an outer transaction is still open, since SQLite refuses to
            // VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TrafficDao trafficDao() {
        TrafficDao trafficDao;
        // Fast path without locking once the DAO exists. The synchronized block re-checks, so two
        // racing threads still create only one instance.
        if (this._trafficDao != null) {
            return this._trafficDao;
        }
        synchronized (this) {
            if (this._trafficDao == null) {
                this._trafficDao = new TrafficDao_Impl(this);
            }
            trafficDao = this._trafficDao;
        }
        return trafficDao;
    }
}
