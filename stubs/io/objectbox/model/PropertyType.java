// Stand-in for ObjectBox's io.objectbox.model.PropertyType (objectbox-java 3.8.0): the property type
// codes of the model, for the in-memory stand-in of ObjectBox's native store.
package io.objectbox.model;

public final class PropertyType {
    public static final short Bool = 1;
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short String = 9;

    private PropertyType() {
    }
}
