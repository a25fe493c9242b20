/*
 * Static logging facade in which the logX methods forward to logShowX, and each logShowX passes
 * the global IsOpenDebug switch plus a TYPE_ level code to logMsg. logMsg is the single point
 * every path reaches, including debugPrintStack, so output behaviour for all levels is decided
 * there.
 */
package com.quarolor.utils;

import android.util.Log;

public abstract class LogUtil {
    private static final String PREFIX = "FUCommon-";

    /**
     * Level codes passed as logMsg's type argument, ordered from verbose (0) to error (4).
     */
    public static final int TYPE_V = 0;
    public static final int TYPE_D = 1;
    public static final int TYPE_I = 2;
    public static final int TYPE_W = 3;
    public static final int TYPE_E = 4;

    /**
     * 总日志控制开关
     */
    public final static boolean IsOpenDebug = true;

    /**
     * Logs the message and then the current call stack, both at info level; the stack comes from a
     * new Throwable created at this point.
     */
    public static void debugPrintStack(String tag, String msg) {
        logShowI(tag, msg);
        logShowI(tag, Log.getStackTraceString(new Throwable()));
    }

    public static void logD(String tag, String msg) {
        logShowD(tag, msg);
    }

    public static void logE(String tag, String msg) {
        logShowE(tag, msg);
    }

    public static void logI(String tag, String msg) {
        logShowI(tag, msg);
    }

    /**
     * Returns at once when forceShow is false. Because IsOpenDebug is a compile-time true
     * constant, every logShow call arrives here with forceShow true.
     */
    public static void logMsg(boolean forceShow, int type, String tag, String msg) {
        if (!forceShow) {
            return;
        }
        // No message of any type is written out.
    }

    public static void logShowD(String tag, String msg) {
        logMsg(IsOpenDebug, TYPE_D, tag, msg);
    }

    public static void logShowE(String tag, String msg) {
        logMsg(IsOpenDebug, TYPE_E, tag, msg);
    }

    public static void logShowI(String tag, String msg) {
        logMsg(IsOpenDebug, TYPE_I, tag, msg);
    }

    public static void logShowV(String tag, String msg) {
        logMsg(IsOpenDebug, TYPE_V, tag, msg);
    }

    public static void logShowW(String tag, String msg) {
        logMsg(IsOpenDebug, TYPE_W, tag, msg);
    }

    public static void logV(String tag, String msg) {
        logShowV(tag, msg);
    }

    public static void logW(String tag, String msg) {
        logShowW(tag, msg);
    }
}
