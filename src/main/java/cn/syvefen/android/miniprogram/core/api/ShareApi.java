/*
 * Forwards a share request from the page script to the page listener as an "openShareModal" event
 * carrying the JSON argument serialized to a string.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.interfaces.OnPageListener;

import org.json.JSONObject;

public class ShareApi {

    OnPageListener onPageListener;

    public ShareApi(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    @JavascriptInterface
    public void openShareModal(Object object, CompletionHandler completionHandler) {
        // Casts to JSONObject before serializing, so an argument of any other type fails here.
        onPageListener.onPageEvent("openShareModal",((JSONObject) object).toString());
    }

}
