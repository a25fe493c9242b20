package cn.syvefen.lib.basic.utils;

import java.util.Collection;

public class ListUtils {

    /** Null counts as empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Joins the items' string forms with the separator; null or empty gives "". */
    public static String join(Collection<?> collection, String separator) {
        if (isEmpty(collection)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : collection) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
