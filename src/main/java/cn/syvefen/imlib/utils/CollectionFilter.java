/*
 * Copies a list or map while dropping null elements, and for maps any entry with a null key or
 * null value. Null or empty input returns null rather than an empty copy, so callers must
 * null-check the result. A non-empty input whose entries are all null returns an empty, non-null
 * collection.
 */
package cn.syvefen.imlib.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集合过滤器。
 * <p>
 * 去掉为 Null 的元素或键值，输入为空时返回 null。
 */
public class CollectionFilter {

    public static List<String> filterList(List<String> data) {

        if (data == null || data.isEmpty()) {
            return null;
        }

        List<String> result = new ArrayList<>();
        for (String str : data) {
            if (str != null) {
                result.add(str);
            }
        }

        return result;
    }

    public static Map<String, String> filterMap(Map<String, String> data) {

        if (data == null || data.isEmpty()) {
            return null;
        }

        Map<String, String> result = new HashMap<>();
        for (String key : data.keySet()) {
            if (key != null && data.get(key) != null) {
                result.put(key, data.get(key));
            }
        }

        return result;
    }
}
