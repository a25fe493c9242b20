/*
 * Gives each IX5WebViewClientExtension callback declared here a fixed default, so a subclass
 * overrides only the callbacks it cares about. Every boolean method returns false, getHostByName
 * returns 0, both onMiscCallBack overloads return null, and every void method does nothing. No
 * fields are kept and no method calls another, so calls can come in any order.
 */
package app.webview;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.HashMap;
import java.util.List;

/**
 * {@link IX5WebViewClientExtension} 空实现基类
 * 只需覆盖你关心的方法即可
 */
public abstract class BaseWebViewClientExtension implements IX5WebViewClientExtension {

    @Override
    public boolean allowJavaScriptOpenWindowAutomatically(String sOpenedUrl, String sJavaScriptMessage) {
        // Returns false whatever the URL or message; a subclass overrides this to decide per call.
        return false;
    }

    @Override
    public boolean notifyAutoAudioPlay(String url, JsResult jsResult) {
        // The JsResult is neither confirmed nor cancelled here; the method only returns false.
        return false;
    }

    @Override
    public boolean preShouldOverrideUrlLoading(IX5WebViewExtension webView, String url) {
        // Reads neither the webView nor the URL and returns false.
        return false;
    }

    @Override
    public boolean notifyJavaScriptOpenWindowsBlocked(String sOpenedUrl, String[] allOpenedUrls, ValueCallback<Boolean> resultCallback, boolean bCurrentBlockState) {
        // resultCallback is never invoked and bCurrentBlockState is ignored; the method just
        // returns false.
        return false;
    }

    @Override
    public void onNativeCrashReport(int nCrashType, String sCrashInfo) {

    }

    @Override
    public void onMetricsSavedCountReceived(String url, boolean isInBackground, long interval, String reason, int savedCount) {

    }

    @Override
    public void onUrlChange(String sUrl, String sOriginalUrl) {

    }

    @Override
    public void onReceivedViewSource(String view) {

    }

    @Override
    public void handlePluginTag(String url, String classid, boolean ret, String pluginTagStr) {

    }

    @Override
    public boolean onShowLongClickPopupMenu() {
        // Returns false without touching any view or menu state.
        return false;
    }

    @Override
    public void onMissingPluginClicked(String sType, String sSrc, String sPageUrl, int present) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View sourceView) {
        // The three touch hooks here all return false and read neither the event nor sourceView.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View sourceView) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View sourceView) {
        return false;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View wv) {
        // Ignores every delta, range and limit, including isTouchEvent, and returns false.
        return false;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View wv) {

    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    /**
     * Both onScrollChanged overloads are empty and neither calls the other, so overriding one does
     * not cover calls made to the other.
     */
    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY, View wv) {

    }

    @Override
    public void onResponseReceived(WebResourceRequest req, WebResourceResponse webResourceResponse, int statusCode) {

    }

    @Override
    public void onInputBoxTextChanged(IX5WebViewExtension webView, String value) {

    }

    @Override
    public void onDoubleTapStart() {

    }

    @Override
    public void onPinchToZoomStart() {

    }

    @Override
    public void onFlingScrollBegin(int velocityX, int velocityY, int scrollX) {

    }

    @Override
    public void onFlingScrollEnd() {

    }

    @Override
    public int getHostByName(String hostName, List<String> addresses) {
        // Returns 0 and leaves the addresses list unmodified.
        return 0;
    }

    @Override
    public void onReceivedSslErrorCancel() {

    }

    @Override
    public void onFakeLoginRecognised(Bundle bundle) {

    }

    @Override
    public void onSetButtonStatus(boolean canGoBack, boolean canGoForward) {

    }

    @Override
    public void onShowListBox(String[] items, int[] enabled, int[] selected, int multiple) {

    }

    @Override
    public void onShowMutilListBox(String[] items, int[] enabled, int[] selected, int[] currentSelected) {

    }

    @Override
    public void onUploadProgressStart(int uid) {

    }

    @Override
    public void onUploadProgressChange(int uid, int progress, String currentUrl) {

    }

    @Override
    public void onSoftKeyBoardShow() {

    }

    @Override
    public void onSoftKeyBoardHide(int keyBoardHeight) {

    }

    @Override
    public void onHideListBox() {

    }

    @Override
    public void onReportResponseHeaders(String model, int timeout, HashMap<String, String> headers) {

    }

    @Override
    public void onReportMemoryCachedResponse(String etag, int type, HashMap<String, String> infos) {

    }

    @Override
    public void onHistoryItemChanged() {

    }

    @Override
    public void onReportHtmlInfo(int netCode, String info) {

    }

    @Override
    public void invalidate() {

    }

    @Override
    public void showTranslateBubble(int bubbleState, String srcLang, String dstLang, int scenario) {

    }

    @Override
    public void onPreReadFinished() {

    }

    @Override
    public void onTransitionToCommitted() {

    }

    @Override
    public void onReportAdFilterInfo(int totalAds, int blockedAds, String url, boolean isFiltered) {

    }

    @Override
    public Object onMiscCallBack(String key, Bundle val) {
        // Returns null for any key and ignores the Bundle.
        return null;
    }

    @Override
    public void onSlidingTitleOffScreen(int x, int y) {

    }

    @Override
    public void documentAvailableInMainFrame() {

    }

    @Override
    public void onPreloadCallback(int preloadHitType, String preloadURL) {

    }

    @Override
    public void onPrefetchResourceHit(boolean hitPreload) {

    }

    @Override
    public void hideAddressBar() {

    }

    @Override
    public Object onMiscCallBack(String method, Bundle args, Object obj1, Object obj2, Object obj3, Object obj4) {
        // Returns null regardless of method name or arguments; overriding one onMiscCallBack
        // overload does not cover the other.
        return null;
    }

    @Override
    public void onPromptScaleSaved() {

    }

    @Override
    public void didFirstVisuallyNonEmptyPaint() {

    }

    /**
     * Empty, so no scroll work happens here unless a subclass supplies it.
     */
    @Override
    public void computeScroll(View sourceView) {

    }
}
