/*
 * Reads the available memory from ActivityManager for analytics, and gives 0 when that service is
 * missing.
 */
package cn.syvefen.android.lib.utils;

import android.app.ActivityManager;
import android.content.Context;

/** Device memory figures for analytics. */
public class CursorUtils {

    /** Available memory in bytes. */
    public static long getFreeMem(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills info in place; availMem is in bytes.
        am.getMemoryInfo(info);
        return info.availMem;
    }
}
