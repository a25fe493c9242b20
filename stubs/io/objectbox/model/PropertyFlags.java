// Stand-in for ObjectBox's io.objectbox.model.PropertyFlags (objectbox-java 3.8.0): the property flags
// of the model, for the in-memory stand-in of ObjectBox's native store.
package io.objectbox.model;

public final class PropertyFlags {
    public static final int ID = 1;
    public static final int NON_PRIMITIVE_TYPE = 2;
    public static final int NOT_NULL = 4;
    public static final int INDEXED = 8;
    public static final int INDEX_HASH = 2048;

    private PropertyFlags() {
    }
}
