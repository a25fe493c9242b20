/*
 * Sends debug messages to the SLog logger under one fixed tag.
 */
package cn.syvefen.android.lib.utils;

import cn.quarolor.insight.log.core.SLogKt;

public class LogUtil {
    private static final String TAG = "ring_analytics";
    public static void logLocal(String message){
    }

    /**
     * Logs at debug level with the "ring_analytics" tag.
     */
    public static void log(String message) {
        SLogKt.SLogApi.d(TAG,message);
    }
}
