/*
 * Sends the float layer's log lines to the SLog API: debug lines through dOnlyPrint, error lines
 * through e.
 */
package cn.syvefen.lib.widget.floatlayer.utils;

import cn.quarolor.insight.log.core.SLogKt;

/** Logging of the float-layer library. */
public class FloatLayerUtils {

    public static void logd(String tag, String msg) {
        SLogKt.SLogApi.dOnlyPrint(tag, msg);
    }

    public static void loge(String tag, String msg) {
        SLogKt.SLogApi.e(tag, msg);
    }
}
