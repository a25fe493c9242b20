/*
 * Stand-in for the Tencent X5 web engine SDK (com.tencent.smtt), which no package registry serves.
 * Only the members the project's code calls; the app runs its pages on the system WebView.
 */
package com.tencent.smtt.sdk;

/** The system CookieManager under the X5 name. */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView.getSystemWebView(), accept);
    }

    public void removeAllCookie() {
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }
}
