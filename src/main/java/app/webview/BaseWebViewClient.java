/*
 * Supplies empty RingWebViewClient callbacks so subclasses override only the events they need.
 */
package app.webview;

import com.talnodor.jsbridge.RingWebViewClient;

/**
 * {@link RingWebViewClient} 空实现基类
 * 只需覆盖你关心的方法即可
 */
public abstract class BaseWebViewClient implements RingWebViewClient {

    @Override
    public void onPageStart(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // Returns false unless a subclass overrides it.
        return false;
    }

    @Override
    public void onReceivedError(String errorCode) {
    }
}
