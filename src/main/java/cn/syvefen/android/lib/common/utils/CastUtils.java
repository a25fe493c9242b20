/*
 * Unboxes a Boolean or parses a String case-insensitively as true; anything else, including null,
 * gives false.
 */
package cn.syvefen.android.lib.common.utils;

public class CastUtils {
    public static boolean castBoolean(Object object) {
        try {
            return (boolean) object;
        } catch (Exception e) {
            // ignore
        }
        try {
            return Boolean.parseBoolean((String) object);
        } catch (Exception e) {
            // ignore
        }
        return false;
    }
}
