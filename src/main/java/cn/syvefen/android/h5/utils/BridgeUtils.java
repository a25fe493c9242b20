/*
 * Small helpers for the JavaScript bridge. They pick a Context for a BridgeWebView, build
 * JSCallData results from a code, a message and a data string, and register a BridgeModule with
 * BridgeRegistry for a given view.
 */
package cn.syvefen.android.h5.utils;

import android.content.Context;
import android.view.ViewGroup;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.h5.WerewolfManager;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.factory.JSCallData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.jsbridge.BridgeModule;
import app.jsbridge.BridgeRegistry;

public class BridgeUtils {

    /**
     * Result codes kept only in source: 0 is what getSuccessJsCall sends and -1 is what the
     * one-argument getFailedJsCall sends.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface JsCallCode {
        int FAILED = -1;
        int SUCCESS = 0;
    }

    /**
     * When the zoom-out switch is on, this uses the context of the view's parent, or the
     * application context if there is no view or no parent. When the switch is off, it reads the
     * view's own context, so the view must then be non-null.
     */
    public static Context getContext(BridgeWebView bridgeWebView) {
        if (WerewolfManager.getZoomOutSwitch()) {
            if (bridgeWebView == null || bridgeWebView.getParent() == null) {
                return CornerStone.getContext();
            }
            return ((ViewGroup) bridgeWebView.getParent()).getContext();
        }
        return bridgeWebView.getContext();
    }

    /**
     * A failure carries the given code and message with empty data. A success always uses code 0
     * and an empty message, with str as its data.
     */
    public static JSCallData getFailedJsCall(int code, String str) {
        return new JSCallData(code, str, "");
    }

    public static JSCallData getSuccessJsCall(String str) {
        return new JSCallData(0, "", str);
    }

    public static JSCallData getFailedJsCall(String str) {
        return getFailedJsCall(-1, str);
    }

    public static void registerBridge(BridgeWebView bridgeWebView, BridgeModule bridgeModule) {
        BridgeRegistry.register(bridgeWebView, bridgeModule);
    }

    public static JSCallData getSuccessJsCall() {
        return getSuccessJsCall("");
    }
}
