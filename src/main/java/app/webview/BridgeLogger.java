/*
 * Holds one global mutable flag, true until some code clears it.
 */
package app.webview;

public class BridgeLogger {
    public static boolean enabled = true;
}
