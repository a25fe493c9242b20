/*
 * Both calls receive the bridge method name and the raw params string.
 */
package com.talnodor.jsbridge.interfaces;

/**
 * 监听桥调用：H5 调原生（onCall）和原生分发给 H5（onDispatch）
 */
public interface IBridgeFunctionListener {

    void onCall(String handlerName, String params);

    void onDispatch(String handlerName, String params);
}
