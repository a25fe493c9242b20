/*
 * Forwards picker requests from the page script to the page listener as named events carrying the
 * argument's string form, then completes the bridge call at once without any result.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.interfaces.OnPageListener;

public class PickerApi {

    OnPageListener onPageListener;

    public PickerApi(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    @JavascriptInterface
    public void changePickerRange(Object object, CompletionHandler completionHandler) {
        onPageListener.onPageEvent("changePickerRange", object.toString());
        // Completion follows the forwarding call directly, so it does not wait for any picker
        // interface to close.
        completionHandler.complete();
    }
    @JavascriptInterface
    public void openPickerModal(Object object, CompletionHandler completionHandler) {
        onPageListener.onPageEvent("openPickerModal", object.toString());
        completionHandler.complete();
    }

}
