// Stand-in for ObjectBox's io.objectbox.internal.CursorFactory (objectbox-java 3.8.0): part of the
// in-memory stand-in of ObjectBox's native store.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/** Makes the generated cursor of an entity for a transaction and a cursor handle. */
public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
