/*
 * WebViewClient for mini-program pages that reports each page load outcome to tracking with the
 * app's id and groupId. It routes every resource request through the shared
 * WebViewCacheInterceptorInst. It also keeps the app running when the web render process goes
 * away.
 */
package cn.syvefen.android.miniprogram.game

import android.os.Bundle
import cn.syvefen.android.cache.WebViewCacheInterceptorInst
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.utils.trackExp
import cn.syvefen.android.miniprogram.utils.trackPef
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import converter.toCacheRequest
import converter.toWebResourceResponse

class OpenPlatformWebViewClient(val appProperty: AppProperty) : WebViewClient() {
    override fun onPageFinished(webView: WebView?, url: String) {
        super.onPageFinished(webView, url)
        // Each finished page is reported with state "1" and the trailing true argument passed to
        // trackExp.
        trackExp(
            "H5_URL_LOAD",
            mapOf(
                "appid" to appProperty.id,
                "groupid" to appProperty.groupId,
                "state" to "1",
                "url" to url,
            ),
            true
        )
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, errorUrl: String) {
        super.onReceivedError(view, errorCode, description, errorUrl)
        // Load failures go through trackPef instead, tagged with the failing URL and "0".
        trackPef(
            "H5_URL_LOAD",
            mapOf(
                "appid" to appProperty.id,
                "groupid" to appProperty.groupId,
                "status" to "0",
                "url" to errorUrl,
            )
        )
    }

    override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
        // All three overloads use the same interceptor singleton; by the WebViewClient contract, a
        // null response means the WebView fetches the resource itself.
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(url).toWebResourceResponse()
    }

    override fun shouldInterceptRequest(
        webView: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // The platform request is converted to the cache's request type before interception; the
        // Bundle overload below follows the same path and ignores its Bundle.
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(request.toCacheRequest()).toWebResourceResponse()
    }

    override fun shouldInterceptRequest(
        webView: WebView?,
        resourceRequest: WebResourceRequest?,
        bundle: Bundle?,
    ): WebResourceResponse? {
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(resourceRequest.toCacheRequest()).toWebResourceResponse()
    }

    override fun onRenderProcessGone(
        view: WebView?,
        detail: WebViewClient.RenderProcessGoneDetail?
    ): Boolean {
        // Returning true tells the WebView the client handled the render process loss, so the app
        // process is not killed; nothing here reloads or recreates the page.
        return true
    }
}
