/*
 * Forwards modal, action sheet, toast and loading requests from the page to the service listener
 * under the matching event name. Toast and loading calls complete their handler right after
 * forwarding. showModal and showActionSheet instead keep the handler in the static
 * itemClickHandler and leave it pending.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;

import org.json.JSONObject;

/**
 * 模态类API
 */
public class ModalApi {
    private OnServiceListener onServiceListener;

    /**
     * Shared by all instances and overwritten by each showModal or showActionSheet call, so only
     * the latest dialog's handler is kept.
     */
    public static CompletionHandler itemClickHandler;

    public ModalApi(OnServiceListener onServiceListener) {
        this.onServiceListener = onServiceListener;
    }

    @JavascriptInterface
    public void showModal(Object data, CompletionHandler handler) {
        itemClickHandler = handler;
        // The handler is also passed along with the event but is not completed here.
        onServiceListener.onPageEvent("showModal", (JSONObject) data, handler);
    }

    @JavascriptInterface
    public void showActionSheet(Object data, CompletionHandler handler) {
        itemClickHandler = handler;
        onServiceListener.onPageEvent("showActionSheet", (JSONObject) data, handler);
    }

    @JavascriptInterface
    public void showToast(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("showToast", (JSONObject) data, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void hideToast(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("hideToast", (JSONObject) data, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void showLoading(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("showLoading", (JSONObject) data, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void hideLoading(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("hideLoading", (JSONObject) data, handler);
        handler.complete();
    }
}
