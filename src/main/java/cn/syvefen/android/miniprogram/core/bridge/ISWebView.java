package cn.syvefen.android.miniprogram.core.bridge;

import java.util.Map;

/** What the JavaScript bridge needs from the web view that hosts it (system or X5). */
public interface ISWebView {
    void dispatchStartupQueue();

    void evaluateJavascript(String js);

    Map<Integer, OnReturnValue> handlerMap();

    Map<String, Object> javaScriptNamespaceInterfaces();

    void runOnMainThread(Runnable runnable);
}
