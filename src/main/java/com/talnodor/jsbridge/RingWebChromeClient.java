/*
 * WebChromeClient events for the UI layer that are independent of the kernel. They cover progress,
 * title, file choosing and full-screen custom views.
 */
package com.talnodor.jsbridge;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import app.webview.CustomViewCallbackHolder;

/**
 * 与内核无关的 WebChromeClient 回调
 */
public interface RingWebChromeClient {

    void onProgressChanged(int newProgress);

    void onReceivedTitle(String title);

    /**
     * This file chooser form hands back a single Uri, whereas onShowFileChooser hands back an
     * array.
     */
    void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture);

    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback);

    /**
     * Same as the one-argument form, with a mode value passed along.
     */
    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, int mode);

    void onShowCustomView(View view, CustomViewCallbackHolder callback);

    void onHideCustomView();
}
