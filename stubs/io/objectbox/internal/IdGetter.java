// Stand-in for ObjectBox's io.objectbox.internal.IdGetter (objectbox-java 3.8.0): part of the in-memory
// stand-in of ObjectBox's native store.
package io.objectbox.internal;

/** Reads the id of an entity object (generated per entity in its EntityInfo class). */
public interface IdGetter<T> {
    long getId(T object);
}
