package com.talnodor.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统内核 WebView（BridgeWebViewNoX5）的 WebViewClient：页面加载完注入 JS 桥并发出启动前排队的消息，
 * 处理 "yy://" 回传地址。
 */
public class JsBridgeWebViewClient extends WebViewClient {

    private final BridgeWebViewNoX5 webView;
    /** 不经过 H5 离线缓存（系统内核这里没有接入离线缓存，只记下设置） */
    private boolean bypassCache;

    public JsBridgeWebViewClient(BridgeWebViewNoX5 webView) {
        this.webView = webView;
    }

    public void setBypassCache(boolean bypassCache) {
        this.bypassCache = bypassCache;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The script is injected after every finished page, so each navigation gets the bridge
        // again.
        webView.evaluateJavascript(BridgeUtil.JS_BRIDGE, null);
        List<BridgeMessage> startupMsgs = webView.getStartupMsgs();
        // The list is taken and set to null before the replay. A later onPageFinished therefore
        // finds null and replays nothing, so each queued message is sent once.
        webView.setStartupMsgs(null);
        if (startupMsgs != null && startupMsgs.size() > 0) {
            // The loop runs over a copy, so handleStartupMessage can change the original list
            // without disturbing the iteration.
            for (BridgeMessage msg : new ArrayList<>(startupMsgs)) {
                webView.handleStartupMessage(msg);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(BridgeUtil.YY_RETURN_DATA)) {
            webView.handleCallbackReturn(url);
            // Returning true stops the WebView from navigating to the bridge url.
            return true;
        } else if (url.startsWith("yy://")) {
            webView.fetchJsQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
