/*
 * Identifies the device maker by comparing a name, ignoring case, with both the manufacturer and
 * the brand build fields. A device whose brand alone matches also counts.
 */
package cn.syvefen.lib.basic.utils.notchlib;

import android.os.Build;

/** Device maker checks used for notch handling. */
public class RomUtils {

    private static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isRealme() {
        return is("realme");
    }
}
