/*
 * Exposes tab bar controls to page scripts and applies each one to whichever page is currently on
 * top of the PageManager. Every method posts its work to the UI thread through RxUtils, because
 * JavascriptInterface calls arrive on a background thread while view changes must run on the main
 * thread. Each posted task completes the bridge call only after the change is applied, so the
 * script is answered after the tab bar has been updated.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.page.PageManager;
import cn.syvefen.android.net.utils.rxjava.RxUtils;

import org.json.JSONObject;

public class TabbarApi {

    /**
     * Supplies the top page at the moment each posted task runs, not when the call was received.
     */
    private PageManager mPageManager;

    public TabbarApi(PageManager pageManager) {
        this.mPageManager = pageManager;
    }

    @JavascriptInterface
    public void hideTabBar(Object object, CompletionHandler completionHandler) {
        RxUtils.runOnUiThread((result) -> {
            // The argument is not read; hiding applies to the top page with no options.
            mPageManager.getTopPage().hideTabBar();
            completionHandler.complete();
        });
    }

    @JavascriptInterface
    public void hideTabBarRedDot(Object object, CompletionHandler completionHandler) {
        RxUtils.runOnUiThread((result) -> {
            JSONObject params = (JSONObject) object;
            // optInt returns 0 when "index" is missing or not numeric, so such a call targets
            // index 0.
            mPageManager.getTopPage().hideTabBarRedDot(params.optInt("index"));
            completionHandler.complete();
        });
    }

    @JavascriptInterface
    public void removeTabBarBadge(Object object, CompletionHandler completionHandler) {
        RxUtils.runOnUiThread((result) -> {
            // The whole JSON object is passed on, so the page reads its own keys from it.
            mPageManager.getTopPage().removeTabBarBadge((JSONObject) object);
            completionHandler.complete();
        });
    }

    @JavascriptInterface
    public void setTabBarBadge(Object object, CompletionHandler completionHandler) {
        RxUtils.runOnUiThread((result) -> {
            mPageManager.getTopPage().setTabBarBadge((JSONObject) object);
            completionHandler.complete();
        });
    }

    @JavascriptInterface
    public void setTabBarItem(Object object, CompletionHandler completionHandler) {
        RxUtils.runOnUiThread((result) -> {
            mPageManager.getTopPage().setTabBarItem((JSONObject) object);
            completionHandler.complete();
        });
    }

    @JavascriptInterface
    public void setTabBarStyle(Object object, CompletionHandler completionHandler) {
        RxUtils.runOnUiThread((result) -> {
            mPageManager.getTopPage().setTabBarStyle((JSONObject) object);
            completionHandler.complete();
        });
    }

    @JavascriptInterface
    public void showTabBar(Object object, CompletionHandler completionHandler) {
        RxUtils.runOnUiThread((result) -> {
            // As with hiding, the argument is ignored and only the top page's tab bar is shown.
            mPageManager.getTopPage().showTabBar();
            completionHandler.complete();
        });
    }

    @JavascriptInterface
    public void showTabBarRedDot(Object object, CompletionHandler completionHandler) {
        RxUtils.runOnUiThread((result) -> {
            JSONObject params = (JSONObject) object;
            mPageManager.getTopPage().showTabBarRedDot(params.optInt("index"));
            completionHandler.complete();
        });
    }
}
