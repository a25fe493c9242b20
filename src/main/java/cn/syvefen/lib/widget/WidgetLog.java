/*
 * Logging entry points for messages, tags and throwables whose bodies produce no output, so calls
 * have no effect beyond short-lived allocations.
 */
package cn.syvefen.lib.widget;

public class WidgetLog {

    /**
     * Prepended to the caller's tag by the two-argument methods.
     */
    private static String PREFIX = "WidgetsLog_";

    public static void d(String msg) {
    }

    // The prefixed tag is built but nothing is logged.
    public static void d(String tag, String msg) {
        new StringBuilder().append(PREFIX).append(tag);
    }

    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
        new StringBuilder().append(PREFIX).append(tag);
    }

    public static void i(String tag, String msg) {
        new StringBuilder().append(PREFIX).append(tag);
    }

    public static void logError(Throwable throwable) {

    }

    public static void e(Throwable th) {
    }
}
