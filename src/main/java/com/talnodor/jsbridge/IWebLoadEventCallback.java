/*
 * Receives two load timings: when the DOM starts loading, and when the page finishes along with
 * its raw timing string.
 */
package com.talnodor.jsbridge;

/**
 * 页面加载耗时（来自页面 performance.timing）
 */
public interface IWebLoadEventCallback {

    void onDomStartLoad(long cost);

    void onPageLoaded(String timing, long cost);
}
