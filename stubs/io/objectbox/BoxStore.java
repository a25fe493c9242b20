// Stand-in for ObjectBox's io.objectbox.BoxStore (objectbox-java 3.8.0 with objectbox-linux): ObjectBox's
// store is a native library, served for Linux x86-64 only, so on other machines its class cannot load.
// This store keeps its data in memory, one set of tables per store directory in the process: a store
// opened again for the same directory (after close too) sees the same data, until deleteAllFiles().
package io.objectbox;

import io.objectbox.internal.EntityTable;

import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    /** The data of each store directory opened in this process: entity class -> table. */
    private static final Map<String, Map<Class<?>, EntityTable<?>>> DIRECTORIES = new HashMap<>();

    private final String directory;
    private final Map<Class<?>, EntityTable<?>> tables;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        directory = builder.directory().getAbsolutePath();
        synchronized (DIRECTORIES) {
            Map<Class<?>, EntityTable<?>> found = DIRECTORIES.get(directory);
            if (found == null) {
                found = new HashMap<>();
                DIRECTORIES.put(directory, found);
            }
            for (EntityInfo<?> info : builder.entityInfoList) {
                if (!found.containsKey(info.getEntityClass())) {
                    found.put(info.getEntityClass(), new EntityTable<>(info));
                }
            }
            tables = found;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (boxes) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                EntityTable<T> table;
                synchronized (DIRECTORIES) {
                    table = (EntityTable<T>) tables.get(entityClass);
                }
                if (table == null) {
                    throw new IllegalArgumentException(entityClass + " is not a known entity");
                }
                box = new Box<>(this, table);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /** Drops the data of this store's directory; the store must be closed first, as in ObjectBox. */
    public boolean deleteAllFiles() {
        if (!closed) {
            throw new IllegalStateException("Store must be closed");
        }
        synchronized (DIRECTORIES) {
            if (DIRECTORIES.get(directory) == tables) {
                DIRECTORIES.remove(directory);
            }
        }
        return true;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
    }
}
