/*
 * Forwards a file-chooser request to the client's one-argument onShowFileChooser and drops the
 * mode.
 */
package app.webview;

import android.webkit.ValueCallback;

import com.talnodor.jsbridge.RingWebChromeClient;

/**
 * 转发到单参数的 onShowFileChooser，defaultMode 不参与处理。
 */
public final class FileChooserDelegate {
    public static boolean dispatchFileChooser(
            RingWebChromeClient client,
            ValueCallback valueCallback,
            int defaultMode
    ) {
        // defaultMode is unused; the client's answer is returned unchanged.
        return client.onShowFileChooser(valueCallback);
    }
}
