@file:JvmName("WebResourceConverter")

package converter

import android.net.Uri
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse

/**
 * The X5 web view's request as the system WebView's one, which the web cache
 * (WebViewCacheInterceptorInst) takes; no request gives none.
 */
fun WebResourceRequest?.toCacheRequest(): android.webkit.WebResourceRequest? {
    val x5 = this ?: return null
    return object : android.webkit.WebResourceRequest {
        override fun getUrl(): Uri = x5.url
        override fun isForMainFrame(): Boolean = x5.isForMainFrame
        override fun isRedirect(): Boolean = false
        override fun hasGesture(): Boolean = x5.hasGesture()
        override fun getMethod(): String = x5.method
        override fun getRequestHeaders(): Map<String, String> = x5.requestHeaders ?: emptyMap()
    }
}

/**
 * The web cache's answer as the X5 web view's response; null (nothing cached: the web view loads
 * it itself) stays null.
 */
fun android.webkit.WebResourceResponse?.toWebResourceResponse(): WebResourceResponse? {
    if (this == null) return null
    val response = WebResourceResponse(mimeType, encoding, data)
    if (reasonPhrase != null) {
        response.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }
    response.responseHeaders = responseHeaders
    return response
}
