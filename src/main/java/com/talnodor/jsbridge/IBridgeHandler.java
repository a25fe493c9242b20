/*
 * Implementations receive the container, the raw params string and a callback for their JSCallData
 * result.
 */
package com.talnodor.jsbridge;

/**
 * 处理 H5 发来的一个桥方法调用
 */
public interface IBridgeHandler {

    void handler(BridgeWebView webView, String params, IDispatchCallBack callBack);
}
