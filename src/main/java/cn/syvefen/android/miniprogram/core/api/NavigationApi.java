/*
 * Forwards navigation bar changes (color, title, loading indicator, home button) from the page to
 * the service listener as named events. Each bridge handler is completed right after forwarding,
 * without waiting for the change to be applied. getMenuButtonBoundingClientRect is the one
 * synchronous call: it returns its value directly instead of using a handler.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;
import cn.syvefen.android.miniprogram.core.page.Page;

import org.json.JSONObject;

/**
 * 导航栏API
 */
public class NavigationApi {
    private OnServiceListener onServiceListener;

    public NavigationApi(OnServiceListener onServiceListener) {
        this.onServiceListener = onServiceListener;
    }

    @JavascriptInterface
    public void setNavigationBarColor(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("setNavigationBarColor", (JSONObject) data, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void setNavigationBarTitle(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("setNavigationBarTitle", (JSONObject) data, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void showNavigationBarLoading(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("showNavigationBarLoading", (JSONObject) data, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void hideNavigationBarLoading(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("hideNavigationBarLoading", (JSONObject) data, handler);
        handler.complete();
    }

    @JavascriptInterface
    public JSONObject getMenuButtonBoundingClientRect(Object data) {
        // Returns the object currently stored in Page's static field, the same instance on every
        // call until Page replaces it.
        return Page.jsonObject;
    }

    @JavascriptInterface
    public void hideHomeButton(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("hideHomeButton", (JSONObject) data, handler);
        handler.complete();
    }
}
