/*
 * Thin wrapper over the SLogApi logger with one method per level, each prefixing the caller's tag
 * with "Ring-Media-".
 */
package com.quarolor.utils;

import cn.quarolor.insight.log.core.SLogKt;

public class MediaLog {
    /**
     * Prepended to each tag, so the tag "Cam" is logged as "Ring-Media-Cam".
     */
    private static final String PRE = "Ring-Media-";
    
    public static void i(String tag, String msg) {
        SLogKt.SLogApi.i(PRE + tag, msg);
    }
    
    public static void d(String tag, String msg) {
        SLogKt.SLogApi.d(PRE + tag, msg);
    }
    
    public static void w(String tag, String msg) {
        SLogKt.SLogApi.w(PRE + tag, msg);
    }
    
    public static void e(String tag, String msg) {
        SLogKt.SLogApi.e(PRE + tag, msg);
    }
    
    public static void v(String tag, String msg) {
        SLogKt.SLogApi.v(PRE + tag, msg);
    }
}
