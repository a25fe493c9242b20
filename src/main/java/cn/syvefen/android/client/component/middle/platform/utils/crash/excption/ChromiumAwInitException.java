/*
 * Describes, as an IgnoreException, the WebView failure raised when more than one process uses
 * WebView with the same data directory, thrown while Chromium starts up.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class ChromiumAwInitException implements IgnoreException {
    @Override
    public List<String> getStackString() {
        // The list holds the message plus both the generic and the ForP startChromiumLocked
        // frames, then the run frame that calls them.
        List<String> stackString = new ArrayList<>();
        stackString.add("Using WebView from more than one process at once with the same data directory is not supported");
        stackString.add("com.android.webview.chromium.WebViewChromiumAwInit.startChromiumLocked");
        stackString.add("com.android.webview.chromium.WebViewChromiumAwInitForP.startChromiumLocked(WebViewChromiumAwInitForP");
        stackString.add("com.android.webview.chromium.WebViewChromiumAwInit$3.run(WebViewChromiumAwInit");
        return stackString;
    }
}
