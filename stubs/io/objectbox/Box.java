// Stand-in for ObjectBox's io.objectbox.Box (objectbox-java 3.8.0), whose native store cannot load on
// every JVM this app is tested on: the objects of one entity class in a store kept in memory
// (see BoxStore). A put goes through the entity's generated cursor, as in ObjectBox.
package io.objectbox;

import io.objectbox.internal.EntityTable;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Box<T> {
    private final BoxStore store;
    private final EntityTable<T> table;

    Box(BoxStore store, EntityTable<T> table) {
        this.store = store;
        this.table = table;
    }

    /** Puts the object (id 0: inserted under a new id, which is set on it) and returns its id. */
    public long put(T entity) {
        store.checkOpen();
        long id = write(entity);
        table.changed();
        return id;
    }

    /** Puts all the objects at once. */
    public void put(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        store.checkOpen();
        for (T entity : entities) {
            write(entity);
        }
        table.changed();
    }

    private long write(T entity) {
        EntityInfo<T> info = table.getInfo();
        long handle = Cursor.open(table);
        try {
            return info.getCursorFactory().createCursor(new Transaction(store), handle, store).put(entity);
        } finally {
            Cursor.release(handle);
        }
    }

    public List<T> getAll() {
        store.checkOpen();
        List<T> all = new ArrayList<>();
        for (Map<Integer, Object> row : table.rows()) {
            all.add(table.read(row));
        }
        return all;
    }

    public long count() {
        store.checkOpen();
        return table.count();
    }

    /** The number of objects, at most maxCount when it is above 0. */
    public long count(long maxCount) {
        long count = count();
        return maxCount > 0 ? Math.min(count, maxCount) : count;
    }

    public boolean isEmpty() {
        return count(1) == 0;
    }

    /** Removes the object stored under the id of the given one; false if there is none. */
    public boolean remove(T entity) {
        store.checkOpen();
        boolean removed = table.remove(table.getInfo().getIdGetter().getId(entity));
        if (removed) {
            table.changed();
        }
        return removed;
    }

    public void removeAll() {
        store.checkOpen();
        table.removeAll();
        table.changed();
    }

    public QueryBuilder<T> query() {
        store.checkOpen();
        return new QueryBuilder<>(table);
    }
}
