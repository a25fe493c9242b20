/*
 * Static front over the orhanobut Logger: each method forwards its message to Logger.log with a
 * fixed priority, an optional tag and an optional throwable, so the adapters added through
 * addLogAdapter decide what is printed and where.
 */
package logging;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The app's debug log. Messages go through the log adapters added at start-up (LogTask adds one
 * that logs in debug packages only); with no adapter nothing is printed.
 */
public final class Logger2 {

    /**
     * No instances; only the static methods are used.
     */
    private Logger2() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }

    /**
     * d, log, debug and print without a tag all produce the same DEBUG entry with no tag.
     */
    public static void d(String message) {
        Logger.log(Logger.DEBUG, null, message, null);
    }

    public static void d(String message, Throwable throwable) {
        Logger.log(Logger.DEBUG, null, message, throwable);
    }

    public static void d(String tag, String message) {
        Logger.log(Logger.DEBUG, tag, message, null);
    }

    public static void e(String tag, String message) {
        Logger.log(Logger.ERROR, tag, message, null);
    }

    /**
     * Same ERROR entry as error(message, throwable); only the parameter order differs.
     */
    public static void e(Throwable throwable, String message) {
        Logger.log(Logger.ERROR, null, message, throwable);
    }

    public static void log(String message) {
        Logger.log(Logger.DEBUG, null, message, null);
    }

    /** Logs String.valueOf of any value (a response body, a result object). */
    public static void log(Object message) {
        // String.valueOf turns a null into the text "null" and any other object into its toString.
        Logger.log(Logger.DEBUG, null, String.valueOf(message), null);
    }

    public static void log(String tag, String message) {
        Logger.log(Logger.DEBUG, tag, message, null);
    }

    public static void debug(String message) {
        Logger.log(Logger.DEBUG, null, message, null);
    }

    public static void print(String message) {
        Logger.log(Logger.DEBUG, null, message, null);
    }

    public static void info(String message) {
        Logger.log(Logger.INFO, null, message, null);
    }

    /**
     * Logged at INFO, exactly like info.
     */
    public static void logEvent(String event) {
        Logger.log(Logger.INFO, null, event, null);
    }

    public static void warn(String message) {
        Logger.log(Logger.WARN, null, message, null);
    }

    public static void error(String message) {
        Logger.log(Logger.ERROR, null, message, null);
    }

    public static void error(String message, Throwable throwable) {
        Logger.log(Logger.ERROR, null, message, throwable);
    }
}
