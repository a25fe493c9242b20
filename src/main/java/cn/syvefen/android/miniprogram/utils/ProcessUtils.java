/*
 * Answers true for any context, without reading the context.
 */
package cn.syvefen.android.miniprogram.utils;

import android.content.Context;

public class ProcessUtils {
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
