// Stand-in for ObjectBox's io.objectbox.Cursor (objectbox-java 3.8.0), whose collect calls go to the
// native store; here they gather the values of one put in memory (see internal.EntityTable). The
// generated Xxx Cursor classes extend it: their put() hands every property as (property id, value) to
// the collect calls, a property id of 0 marking an empty slot; PUT_FLAG_FIRST starts a put and
// PUT_FLAG_COMPLETE stores it under the given id (0: the next id), which the call returns.
package io.objectbox;

import io.objectbox.internal.EntityTable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    /** Open cursors by handle: the table written to and the values of the put in progress. */
    private static final Map<Long, OpenCursor> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong LAST_HANDLE = new AtomicLong();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    static long open(EntityTable<?> table) {
        long handle = LAST_HANDLE.incrementAndGet();
        OPEN.put(handle, new OpenCursor(table));
        return handle;
    }

    static void release(long handle) {
        OPEN.remove(handle);
    }

    protected static long collect313311(long cursor, long keyId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA, byte[] valueBA,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        OpenCursor c = OPEN.get(cursor).begin(flags);
        c.set(idStr1, valueStr1);
        c.set(idStr2, valueStr2);
        c.set(idStr3, valueStr3);
        c.set(idBA, valueBA);
        c.set(idLong1, valueLong1);
        c.set(idLong2, valueLong2);
        c.set(idLong3, valueLong3);
        c.set(idInt1, valueInt1);
        c.set(idInt2, valueInt2);
        c.set(idInt3, valueInt3);
        c.set(idFloat1, valueFloat1);
        c.set(idDouble1, valueDouble1);
        return c.end(keyId, flags);
    }

    protected static long collect400000(long cursor, long keyId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        OpenCursor c = OPEN.get(cursor).begin(flags);
        c.set(idStr1, valueStr1);
        c.set(idStr2, valueStr2);
        c.set(idStr3, valueStr3);
        c.set(idStr4, valueStr4);
        return c.end(keyId, flags);
    }

    protected static long collect004000(long cursor, long keyId, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        OpenCursor c = OPEN.get(cursor).begin(flags);
        c.set(idLong1, valueLong1);
        c.set(idLong2, valueLong2);
        c.set(idLong3, valueLong3);
        c.set(idLong4, valueLong4);
        return c.end(keyId, flags);
    }

    private static final class OpenCursor {
        final EntityTable<?> table;
        Map<Integer, Object> values = new HashMap<>();

        OpenCursor(EntityTable<?> table) {
            this.table = table;
        }

        OpenCursor begin(int flags) {
            if ((flags & PUT_FLAG_FIRST) != 0) {
                values = new HashMap<>();
            }
            return this;
        }

        void set(int propertyId, Object value) {
            if (propertyId != 0 && value != null) {
                values.put(propertyId, value);
            }
        }

        long end(long keyId, int flags) {
            if ((flags & PUT_FLAG_COMPLETE) == 0) {
                return 0;
            }
            long id = table.store(keyId, values);
            values = new HashMap<>();
            return id;
        }
    }
}
