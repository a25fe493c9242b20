/*
 * Sends debug messages to SLogApi under the "ring_net" tag, and drops null or empty messages
 * before the call.
 */
package cn.syvefen.android.net.utils;

import cn.quarolor.insight.log.core.SLogKt;

public class LogUtil {
    private static final String TAG = "ring_net";

    public static void logLocal(String message) {
    }

    public static void log(String message) {
        if (message != null && message.length() != 0) {
            SLogKt.SLogApi.d(TAG, message);
        }
    }

}
