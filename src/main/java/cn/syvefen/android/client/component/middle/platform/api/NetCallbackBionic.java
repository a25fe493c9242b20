/*
 * Reports whether a request finished and whether its data came from cache.
 */
package cn.syvefen.android.client.component.middle.platform.api;

public interface NetCallbackBionic {
    void onCallback(boolean isRequestFinish, boolean isCache);
}
