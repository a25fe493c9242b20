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
        boolean first = true;
        for (Object item : collection) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }
}
