// Stand-in for ObjectBox's io.objectbox.EntityInfo (objectbox-java 3.8.0): part of the in-memory
// stand-in of ObjectBox's native store. The generated Xxx_ classes implement it.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
