package cn.syvefen.android.utils;

import cn.quarolor.insight.log.core.SLogKt;

/** Logging of the push channels: log() prints only, logLocal() also keeps the line in the log file. */
public class LogUtil {

    private static final String TAG = "RingPush";

    public static void log(String msg) {
        SLogKt.SLogApi.dOnlyPrint(TAG, msg);
    }

    public static void logLocal(String msg) {
        SLogKt.SLogApi.i(TAG, msg);
    }
}
