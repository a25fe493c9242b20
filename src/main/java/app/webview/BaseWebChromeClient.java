/*
 * Gives each RingWebChromeClient callback a no-op default, so a subclass overrides only what it
 * needs. The two-argument file chooser call goes through FileChooserDelegate back to the
 * one-argument version.
 */
package app.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import com.talnodor.jsbridge.RingWebChromeClient;

/**
 * {@link RingWebChromeClient} 空实现基类
 * 只需覆盖你关心的方法即可
 */
public abstract class BaseWebChromeClient implements RingWebChromeClient {

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // Returns false unless a subclass overrides it; the two-argument variant below also ends
        // here.
        return false;
    }

    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, int defaultMode) {
        // The mode is dropped, so overriding the one-argument method covers both entry points.
        return FileChooserDelegate.dispatchFileChooser(this, valueCallback, defaultMode);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallbackHolder callback) {

    }

    @Override
    public void onHideCustomView() {

    }
}
