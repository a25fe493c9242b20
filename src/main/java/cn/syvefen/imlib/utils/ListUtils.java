/*
 * Treats a null collection the same as an empty one.
 */
package cn.syvefen.imlib.utils;

import java.util.Collection;

public class ListUtils {
    public static boolean isEmpty(Collection nativeCollection) {
        return nativeCollection == null || nativeCollection.isEmpty();
    }
}
