/*
 * Abstracts a view that can queue a Runnable and load a URL.
 */
package cn.syvefen.android.cache.facede.interfaces;

public interface IWebViewCache {

    boolean post(Runnable runnable);

    void loadUrl(String url);
}
