package log;

import android.webkit.JavascriptInterface;

/**
 * The object a bridge web view adds as "ANDROID_OBJECT_NAME": after a page finishes, the bridge's
 * script sends the page's performance timing as JSON (sendResource), which goes to onTiming.
 */
public abstract class AndroidObjectCallback {

    @JavascriptInterface
    public void sendResource(String msg) {
        onTiming(msg);
    }

    public abstract void onError(String msg);

    public abstract void onTiming(String msg);
}
