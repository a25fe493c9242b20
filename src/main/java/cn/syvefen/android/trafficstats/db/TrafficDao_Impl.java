/*
 * Maps TrafficItem rows to and from SQLite through the Room database handle passed to the
 * constructor. The constructor prepares one insertion adapter and two reusable delete statements.
 * insert, deleteAll and deleteOutTime each wrap their single write in a transaction, while
 * querySum and queryAll run fresh queries and copy cursor columns into results. The pages list is
 * stored as one text column and converted in both directions by the shared StringListConverter, so
 * bind and queryAll must stay in step with it.
 */
package cn.syvefen.android.trafficstats.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

public final class TrafficDao_Impl implements TrafficDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TrafficItem> __insertionAdapterOfTrafficItem;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOutTime;

    /**
     * Shared by the insertion adapter's bind and by queryAll, so a list written by insert is read
     * back through the matching stringToList call.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();

    public TrafficDao_Impl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfTrafficItem = new EntityInsertionAdapter<TrafficItem>(__db2) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so the AUTOINCREMENT key picks the id. An item
                // with id 0 gets a fresh id, while an item with id 5 is inserted as 5 and aborts
                // if row 5 already exists.
                return "INSERT OR ABORT INTO `TrafficItem` (`id`,`sum`,`bgReceive`,`fgReceive`,`bgSend`,`fgSend`,`isWifi`,`startTimestamp`,`pages`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrafficItem value) {
                stmt.bindLong(1, (long) value.getId());
                stmt.bindLong(2, value.getSum());
                stmt.bindLong(3, value.getBgReceive());
                stmt.bindLong(4, value.getFgReceive());
                stmt.bindLong(5, value.getBgSend());
                stmt.bindLong(6, value.getFgSend());
                // Booleans are stored as integers, and queryAll reads any nonzero value back as
                // true.
                stmt.bindLong(7, value.isWifi() ? 1 : 0);
                stmt.bindLong(8, value.getStartTimestamp());
                // A null string from the converter is bound as SQL NULL; otherwise the text goes
                // into the pages column.
                String _tmp = TrafficDao_Impl.this.__stringListConverter.listToString(value.getPages());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
            }
        };
        // Shared statements are compiled once and reused, so each caller must acquire one and
        // later release it, as deleteAll and deleteOutTime do in their finally blocks.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "DELETE FROM TrafficItem";
            }
        };
        this.__preparedStmtOfDeleteOutTime = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "DELETE FROM TrafficItem WHERE startTimestamp < ?";
            }
        };
    }

    @Override
    public void insert(TrafficItem item) {
        // Fails fast when called from inside a suspending transaction, where a blocking call like
        // this one is not allowed.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTrafficItem.insert(item);
            // Unless success is marked, endTransaction rolls the insert back. Because
            // endTransaction sits in finally, it also runs when insert throws, so a failed insert
            // leaves no change behind.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The release comes after endTransaction, so the statement goes back for reuse whether
            // the delete succeeded or threw.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteOutTime(long outTime) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOutTime.acquire();
        // Only rows strictly older than outTime are removed. With outTime 1000, a row at 999 is
        // deleted and a row at 1000 is kept.
        _stmt.bindLong(1, outTime);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteOutTime.release(_stmt);
        }
    }

    @Override
    public long querySum(long timestamp) {
        // Uses >=, the complement of the < in deleteOutTime, so a row at exactly the given
        // timestamp is counted here and survives a delete called with the same value.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(sum) from TrafficItem WHERE startTimestamp >= ?", 1);
        _statement.bindLong(1, timestamp);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // An aggregate without GROUP BY yields one row, and the 0 fallback covers a cursor
            // that has no row.
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
        } finally {
            _cursor.close();
            // Releasing returns the query object to the RoomSQLiteQuery pool, so it must not be
            // touched after this.
            _statement.release();
        }
    }

    @Override
    public List<TrafficItem> queryAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TrafficItem ORDER BY startTimestamp", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop, and a missing column
            // throws instead of reading the wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
            int _cursorIndexOfBgReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "bgReceive");
            int _cursorIndexOfFgReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "fgReceive");
            int _cursorIndexOfBgSend = CursorUtil.getColumnIndexOrThrow(_cursor, "bgSend");
            int _cursorIndexOfFgSend = CursorUtil.getColumnIndexOrThrow(_cursor, "fgSend");
            int _cursorIndexOfIsWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "isWifi");
            int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
            int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
            // Sized from the row count, so an empty table yields an empty list rather than null.
            List<TrafficItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                TrafficItem _item = new TrafficItem();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setSum(_cursor.getLong(_cursorIndexOfSum));
                _item.setBgReceive(_cursor.getLong(_cursorIndexOfBgReceive));
                _item.setFgReceive(_cursor.getLong(_cursorIndexOfFgReceive));
                _item.setBgSend(_cursor.getLong(_cursorIndexOfBgSend));
                _item.setFgSend(_cursor.getLong(_cursorIndexOfFgSend));
                _item.setWifi(_cursor.getInt(_cursorIndexOfIsWifi) != 0);
                _item.setStartTimestamp(_cursor.getLong(_cursorIndexOfStartTimestamp));
                String _tmp = _cursor.getString(_cursorIndexOfPages);
                _item.setPages(this.__stringListConverter.stringToList(_tmp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
