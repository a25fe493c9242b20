package cn.syvefen.lib.basic.utils;

import java.util.Collection;
import java.util.Map;

/** Null-safe emptiness checks. */
public class EmptyUtils {

    public static boolean textIsEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean collectionIsEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean mapIsEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean arrayIsEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** The text, or "" for null. */
    public static String getTextIfNull(String text) {
        return text == null ? "" : text;
    }
}
