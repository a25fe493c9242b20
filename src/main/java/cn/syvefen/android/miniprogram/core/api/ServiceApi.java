/*
 * Relays service-layer script calls to an OnServiceListener: the ready notification with its JSON
 * payload, and each navigation request as a page event named after the method, passed along with
 * the caller's handler. The listener owns completion of navigation calls, since these methods
 * never call the handler themselves.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;

import org.json.JSONObject;

public class ServiceApi {

    /**
     * Static, so a single handler slot is shared by all instances of the class.
     */
    public static CompletionHandler navigateToHandler;


    private OnServiceListener onServiceListener;

    public ServiceApi(OnServiceListener onServiceListener) {
        this.onServiceListener = onServiceListener;
    }

    @JavascriptInterface
    public void ServiceLoaded(Object object) {
        // The argument is cast without a check, so a payload that is not a JSONObject throws
        // ClassCastException.
        onServiceListener.onServiceReady((JSONObject) object);
    }

    @JavascriptInterface
    public void navigateBack(Object object, CompletionHandler handler) {
        onServiceListener.onPageEvent("navigateBack", (JSONObject) object, handler);
    }

    /**
     * 保留当前页面，跳转到应用内的某个页面，使用wx.navigateBack可以返回到原页面。
     */
    @JavascriptInterface
    public void navigateTo(Object object, CompletionHandler handler) {
        // The event name must match what the listener dispatches on; the handler goes with it so
        // the listener can answer once navigation is done.
        onServiceListener.onPageEvent("navigateTo", (JSONObject) object, handler);
    }


    @JavascriptInterface
    public void reLaunch(Object object, CompletionHandler handler) {
        onServiceListener.onPageEvent("reLaunch", (JSONObject) object, handler);
    }

    /**
     * 关闭当前页面，跳转到应用内的某个页面。
     */
    @JavascriptInterface
    public void redirectTo(Object object, CompletionHandler handler) {
        onServiceListener.onPageEvent("redirectTo", (JSONObject) object, handler);
    }


    /**
     * 跳转到 tabBar 页面，并关闭其他所有非 tabBar 页面
     */
    @JavascriptInterface
    public void switchTab(Object object, CompletionHandler handler) {
        onServiceListener.onPageEvent("switchTab", (JSONObject) object, handler);
    }

}
