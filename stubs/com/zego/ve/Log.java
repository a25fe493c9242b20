// Stand-in for the Zego engine's log helper (com.zego.ve.Log), part of an SDK that no registry
// serves: writes to the Android log.
package com.zego.ve;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }
}
