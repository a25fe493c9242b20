package com.talnodor.jsbridge;

/**
 * 承载 JS 桥的 WebView
 */
public interface IWebViewJsBridge {

    /** 当前页面能否调用该桥方法 */
    boolean isLegalBridge(String handlerName);

    /** 原生向 H5 分发事件 */
    void dispatch(String bridgeCode, String params, IDispatchCallBack dispatchCallBack);

    void evaluateJavascript(String script);

    void register(String handlerName, IBridgeHandler handler);
}
