package cn.syvefen.android.h5;

import com.talnodor.jsbridge.BridgeWebView;

/**
 * Keeps the web view of a running werewolf game while the game is zoomed out to a floating
 * window, so that H5Activity can take the same page back when the game is opened again.
 */
public class WerewolfManager {
    private static BridgeWebView sWebView;
    /** Zooming the game out to a floating window, instead of closing it, is switched on. */
    private static final boolean ZOOM_OUT_SWITCH = true;

    public static BridgeWebView getWebView() {
        return sWebView;
    }

    public static void setWebView(BridgeWebView webView) {
        sWebView = webView;
    }

    public static boolean getZoomOutSwitch() {
        return ZOOM_OUT_SWITCH;
    }
}
