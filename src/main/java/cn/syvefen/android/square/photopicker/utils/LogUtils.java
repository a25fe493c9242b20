/*
 * Logging facade whose methods all have empty bodies, so every call is dropped whatever its tag,
 * message or exception; DEBUG is declared true but nothing here reads it.
 */
package cn.syvefen.android.square.photopicker.utils;

public class LogUtils {
    public static final boolean DEBUG = true;

    public static void v(String TAG, String content) {
    }

    public static void d(String TAG, String content) {
    }

    public static void e(String TAG, String content) {
    }

    public static void e(String TAG, String content, Exception e) {
    }

    public static void w(String TAG, String content) {
    }

    public static void i(String TAG, String content) {
    }

}
