/*
 * Stand-in for the Tencent X5 web engine SDK (com.tencent.smtt), which no package registry serves.
 * Only the members the project's code calls; the app runs its pages on the system WebView.
 */
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.HashMap;
import java.util.List;

/** The X5 engine's extra client callbacks, as app.webview.BaseWebViewClientExtension implements them. */
public interface IX5WebViewClientExtension {
    boolean allowJavaScriptOpenWindowAutomatically(String sOpenedUrl, String sJavaScriptMessage);

    boolean notifyAutoAudioPlay(String url, JsResult jsResult);

    boolean preShouldOverrideUrlLoading(IX5WebViewExtension webView, String url);

    boolean notifyJavaScriptOpenWindowsBlocked(String sOpenedUrl, String[] allOpenedUrls, ValueCallback<Boolean> resultCallback, boolean bCurrentBlockState);

    void onNativeCrashReport(int nCrashType, String sCrashInfo);

    void onMetricsSavedCountReceived(String url, boolean isInBackground, long interval, String reason, int savedCount);

    void onUrlChange(String sUrl, String sOriginalUrl);

    void onReceivedViewSource(String view);

    void handlePluginTag(String url, String classid, boolean ret, String pluginTagStr);

    boolean onShowLongClickPopupMenu();

    void onMissingPluginClicked(String sType, String sSrc, String sPageUrl, int present);

    boolean dispatchTouchEvent(MotionEvent event, View sourceView);

    boolean onInterceptTouchEvent(MotionEvent event, View sourceView);

    boolean onTouchEvent(MotionEvent event, View sourceView);

    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View wv);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View wv);

    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY, View wv);

    void onResponseReceived(WebResourceRequest req, WebResourceResponse webResourceResponse, int statusCode);

    void onInputBoxTextChanged(IX5WebViewExtension webView, String value);

    void onDoubleTapStart();

    void onPinchToZoomStart();

    void onFlingScrollBegin(int velocityX, int velocityY, int scrollX);

    void onFlingScrollEnd();

    int getHostByName(String hostName, List<String> addresses);

    void onReceivedSslErrorCancel();

    void onFakeLoginRecognised(Bundle bundle);

    void onSetButtonStatus(boolean canGoBack, boolean canGoForward);

    void onShowListBox(String[] items, int[] enabled, int[] selected, int multiple);

    void onShowMutilListBox(String[] items, int[] enabled, int[] selected, int[] currentSelected);

    void onUploadProgressStart(int uid);

    void onUploadProgressChange(int uid, int progress, String currentUrl);

    void onSoftKeyBoardShow();

    void onSoftKeyBoardHide(int keyBoardHeight);

    void onHideListBox();

    void onReportResponseHeaders(String model, int timeout, HashMap<String, String> headers);

    void onReportMemoryCachedResponse(String etag, int type, HashMap<String, String> infos);

    void onHistoryItemChanged();

    void onReportHtmlInfo(int netCode, String info);

    void invalidate();

    void showTranslateBubble(int bubbleState, String srcLang, String dstLang, int scenario);

    void onPreReadFinished();

    void onTransitionToCommitted();

    void onReportAdFilterInfo(int totalAds, int blockedAds, String url, boolean isFiltered);

    Object onMiscCallBack(String key, Bundle val);

    void onSlidingTitleOffScreen(int x, int y);

    void documentAvailableInMainFrame();

    void onPreloadCallback(int preloadHitType, String preloadURL);

    void onPrefetchResourceHit(boolean hitPreload);

    void hideAddressBar();

    Object onMiscCallBack(String method, Bundle args, Object obj1, Object obj2, Object obj3, Object obj4);

    void onPromptScaleSaved();

    void didFirstVisuallyNonEmptyPaint();

    void computeScroll(View sourceView);
}
