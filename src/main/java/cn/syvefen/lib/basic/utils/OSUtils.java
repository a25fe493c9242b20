/*
 * Guesses the vendor ROM from two sources: a system property read by reflection, and
 * Build.MANUFACTURER or Build.BRAND matched case-insensitively against vendor names. MIUI and EMUI
 * accept either source; the other checks use the names only.
 */
package cn.syvefen.lib.basic.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/** Which vendor ROM the device runs, read from the build and system properties. */
public class OSUtils {

    protected static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    protected static boolean manufacturerIs(String... names) {
        // Null build fields become empty strings, so equalsIgnoreCase never gets null; a name
        // matches when it equals either field.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        for (String name : names) {
            if (manufacturer.equalsIgnoreCase(name) || brand.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMIUI() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name")) || manufacturerIs("xiaomi", "redmi");
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui")) || manufacturerIs("huawei", "honor");
    }

    public static boolean isVivo() {
        return manufacturerIs("vivo", "iqoo");
    }

    public static boolean isOppo() {
        return manufacturerIs("oppo", "realme", "oneplus");
    }

    public static boolean isMeizu() {
        return manufacturerIs("meizu");
    }
}
