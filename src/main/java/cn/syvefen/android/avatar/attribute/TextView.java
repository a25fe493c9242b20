/*
 * Serializable text widget description: object and item names identify it, while two maps collect
 * property values keyed by dotted names. Subclasses add setters that fill the string map.
 */
package cn.syvefen.android.avatar.attribute;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class TextView implements Serializable {

    public Map<String, String> stringMap = new HashMap<>(10);
    public Map<String, float[]> floatArrayMap = new HashMap<>(10);
    public String objectName;
    public String itemName;
    public String path;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextView bundle = (TextView) o;
        // Both names on this instance must be non-null; path and map contents don't affect
        // equality.
        return objectName.equals(bundle.objectName) && itemName.equals(bundle.itemName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(objectName, itemName);
    }

    public void resetAnimation() {
        floatArrayMap.put("region.animation.reset", new float[]{0});
    }

    public void setAnimationMode(int mode) {
        // Numeric properties are stored as one-element float arrays; here the int mode is widened
        // to float.
        floatArrayMap.put("region.animation.playMode", new float[]{mode});
    }

    public void setBoundingBoxOffsetY(float y) {
        floatArrayMap.put("region.offset.y", new float[]{y});
    }

    public TextView(String objectName, String itemName, String path) {
        this.objectName = objectName;
        this.itemName = itemName;
        this.path = path;
    }

    public TextView() {

    }
}
