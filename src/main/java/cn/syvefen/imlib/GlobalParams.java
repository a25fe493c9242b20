/*
 * Holds shared static values: a key string and the offset used to derive server-adjusted time.
 */
package cn.syvefen.imlib;

import android.os.SystemClock;

public class GlobalParams {
    /**
     * 密钥
     */
    public static String ecptKey = "";
    /**
     * 时间差
     */
    public static long timeDifference;

    /**
     * 获取服务器校准后的时间
     */
    public static long getServerTime() {
        // A non-positive offset means none is set, so wall-clock time is returned; otherwise the
        // offset is added to milliseconds since boot, e.g. 5,000 + 1,000,000 = 1,005,000.
        if (timeDifference <= 0) {
            return System.currentTimeMillis();
        }
        return SystemClock.elapsedRealtime() + timeDifference;
    }
}
