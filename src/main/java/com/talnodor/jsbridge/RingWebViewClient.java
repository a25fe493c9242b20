/*
 * Page lifecycle callbacks that carry url strings only, so no kernel WebView type leaks out.
 */
package com.talnodor.jsbridge;

/**
 * 与内核无关的 WebViewClient 回调
 */
public interface RingWebViewClient {

    void onPageStart(String url);

    void onPageFinished(String url);

    boolean shouldOverrideUrlLoading(String url);

    void onReceivedError(String failingUrl);
}
