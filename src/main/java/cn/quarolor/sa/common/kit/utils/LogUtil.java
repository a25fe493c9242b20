/*
 * Writes debug logs only when the app's debuggable flag is set. init reads that flag once, and
 * until init runs, enabled stays false and log writes nothing.
 */
package cn.quarolor.sa.common.kit.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 公共套件的日志：只在可调试的应用里输出。
 */
public class LogUtil {

    private static final String TAG = "SACommonKit";
    private static boolean enabled;

    public static void init(Context context) {
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
