/*
 * Static logging entry points under one tag; every method body is empty.
 */
package com.quarolor.slplayer.extra;

public class LogUtil {

    private static final String TAG = "SLPlayer";

    public static void i(String msg) {
    }

    public static void d(String msg) {
    }

    public static void e(String msg, Throwable tr) {
    }
}
