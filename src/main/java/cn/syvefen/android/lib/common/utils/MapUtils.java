/*
 * Returns the String stored under a key, "" when the value is not a String (its stack trace is
 * printed), and null when the key is missing.
 */
package cn.syvefen.android.lib.common.utils;

import java.util.Map;

public class MapUtils {
    public static String getString(Map<String, Object> stringObjectMap, String key){
        try {
            return  (String) stringObjectMap.get(key);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

}
