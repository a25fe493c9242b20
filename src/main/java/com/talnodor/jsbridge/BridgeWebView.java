/*
 * Wraps one inner bridge WebView and forwards every bridge, settings and navigation call to it.
 * createWebView must run first, because webView stays null until then and becomes null again after
 * destroyWebView. Only canGoBack checks for null and answers false. Bridge handlers reach the page
 * through this container, so callers never hold the inner view themselves.
 */
package com.talnodor.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brarilio.android.util.DomainsManager;

import java.util.HashSet;

import app.webview.BaseWebChromeClient;
import app.webview.BaseWebViewClient;

/**
 * H5 容器：createWebView() 时按 setUseX5 选内核创建真正的 WebView 并铺满自身，桥调用都转给它。
 * 桥处理器收到的 webView 参数就是本容器（内核 WebView 的 parent）。
 * 树中只有系统内核的 BridgeWebViewNoX5（X5 内核的实现不在源码中），两种设置都用它。
 */
public class BridgeWebView extends FrameLayout implements IWebViewJsBridge {

    /** 调试时跳过桥方法白名单检查 */
    public static boolean skipBridgeCheck = false;

    /**
     * Stored by setUseX5 but never read in this class.
     */
    private boolean useX5;
    /**
     * Inner view that receives every forwarded call; it is created once by createWebView and set
     * back to null by destroyWebView.
     */
    private BridgeWebViewNoX5 webView;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUseX5(boolean useX5) {
        this.useX5 = useX5;
    }

    /**
     * 创建内核 WebView（只创建一次）
     */
    public void createWebView() {
        // A second call keeps the existing inner view, so its settings and registered handlers
        // survive.
        if (webView != null) {
            return;
        }
        webView = new BridgeWebViewNoX5(getContext());
        // MATCH_PARENT in both directions makes the inner view fill the whole container.
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 允许页面用 JS 打开窗口（弹窗页） */
    public void setPopSetting() {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /** 在默认 UA 后追加 */
    public void setUserAgentString(String userAgent) {
        // Each call adds to whatever the agent string is at that moment, so the suffix is not
        // replaced. If the default is "Base" and the suffix is " Foo", the first call gives "Base
        // Foo" and a second gives "Base Foo Foo".
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + userAgent);
    }

    public void setRingWebChromeClient(BaseWebChromeClient client) {
        webView.setRingWebChromeClient(client);
    }

    public void setRingWebViewClient(BaseWebViewClient client) {
        // The client is handed over as the inner view's callback before that view sets up its own
        // client.
        webView.setIRingWebViewCallBack(client);
        webView.setRingWebViewClient();
    }

    public void setWebEventCallback(IWebEventCallback callback) {
        webView.setWebEventCallback(callback);
    }

    /** 按将要打开的地址决定页面是否可信（可信域名或本地文件可调用全部桥方法） */
    public void setSecurity(String url) {
        // A null url, or one that Uri cannot find a host in, leaves host null.
        String host = url == null ? null : Uri.parse(url).getHost();
        webView.domainWhitelisted = url != null
                && (url.startsWith("file:///") || (host != null && DomainsManager.validateDomain(host)));
    }

    /** 当前页面额外允许的桥方法 */
    public void setDomainWhiteList(HashSet<String> bridgeNames) {
        // Adds only to the methods allowed for the current page; it does not change the trusted
        // flag that setSecurity sets.
        webView.setDomainWhitelist(bridgeNames);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void setCurrentUrl(String url) {
        webView.setCurrentUrl(url);
    }

    @Override
    public boolean isLegalBridge(String handlerName) {
        return webView.isLegalBridge(handlerName);
    }

    @Override
    public void dispatch(String bridgeCode, String params, IDispatchCallBack callBack) {
        webView.dispatch(bridgeCode, params, callBack);
    }

    @Override
    public void register(String handlerName, IBridgeHandler handler) {
        webView.register(handlerName, handler);
    }

    @Override
    public void evaluateJavascript(String script) {
        webView.evaluateJavascript(script);
    }

    /** 能否后退 */
    public boolean canGoBack() {
        // Returns false instead of throwing when the inner view has not been created yet or has
        // already been destroyed.
        return webView != null && webView.canGoBack();
    }

    /** 销毁内核 WebView */
    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
            // Clearing the field lets a later createWebView build a new inner view and makes
            // canGoBack answer false.
            webView = null;
        }
    }

    /** 后退 */
    public void goBack() {
        webView.goBack();
    }
}
