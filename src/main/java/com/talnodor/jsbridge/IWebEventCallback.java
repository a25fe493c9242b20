/*
 * Receives download requests with their headers and size, and the url of a long-pressed image.
 */
package com.talnodor.jsbridge;

/**
 * WebView 的下载和长按图片事件
 */
public interface IWebEventCallback {

    void onDownloadListener(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void onImageLongClick(String url);
}
