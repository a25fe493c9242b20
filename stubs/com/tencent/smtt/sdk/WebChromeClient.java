/*
 * Stand-in for the Tencent X5 web engine SDK (com.tencent.smtt), which no package registry serves.
 * Only the members the project's code calls; the app runs its pages on the system WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;

/** Page UI callbacks, with the system WebChromeClient's defaults. */
public class WebChromeClient {

    /** What a page's file input asks for. */
    public abstract static class FileChooserParams {
        public static final int MODE_OPEN = 0;
        public static final int MODE_OPEN_MULTIPLE = 1;

        public abstract int getMode();

        public abstract String[] getAcceptTypes();

        public abstract boolean isCaptureEnabled();

        public abstract Intent createIntent();
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }
}
