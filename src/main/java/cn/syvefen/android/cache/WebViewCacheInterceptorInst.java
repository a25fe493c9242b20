/*
 * Holds the current interceptor in a volatile field and forwards each call to it. Each method
 * reads the field once into a local, so a concurrent init can't swap the interceptor between the
 * null check and the call. The force flag is kept here too, so each new interceptor can be given
 * it.
 */
package cn.syvefen.android.cache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.util.List;

/**
 * The app's one WebViewCacheInterceptor. Until init is called every request is left to the
 * WebView (interceptRequest gives null) and the other calls do nothing; a later init replaces the
 * interceptor, keeping the force flag.
 */
public class WebViewCacheInterceptorInst {

    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();

    private volatile WebViewCacheInterceptor interceptor;
    private volatile boolean force;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        if (builder == null) {
            return;
        }
        WebViewCacheInterceptor created = builder.build();
        // The flag is set before the new interceptor is published, so no request sees it with the
        // old setting.
        created.enableForce(force);
        // A new interceptor starts with an empty assets index, no pre-white-list and no loadUrl
        // values, so initAssetsData and loadUrl must be called again after init.
        interceptor = created;
    }

    public void initAssetsData() {
        WebViewCacheInterceptor current = interceptor;
        if (current != null) {
            current.initAssetsData();
        }
    }

    public void enableForce(boolean force) {
        // Stored even before init, so the setting reaches any interceptor that init creates later.
        this.force = force;
        WebViewCacheInterceptor current = interceptor;
        if (current != null) {
            current.enableForce(force);
        }
    }

    public void addPreWhiteList(List<String> urls) {
        WebViewCacheInterceptor current = interceptor;
        if (current != null) {
            current.addPreWhiteList(urls);
        }
    }

    public void loadUrl(String url, String userAgent) {
        WebViewCacheInterceptor current = interceptor;
        if (current != null) {
            current.loadUrl(url, userAgent);
        }
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        WebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(request);
    }

    public WebResourceResponse interceptRequest(String url) {
        WebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(url);
    }
}
