/*
 * Gives the service-layer WebView its own type over SWebView, adding no behaviour beyond the two
 * constructors.
 */
package cn.syvefen.android.miniprogram.core.app;

import android.content.Context;
import android.util.AttributeSet;

import cn.syvefen.android.miniprogram.core.bridge.SWebView;

public class AppServiceWebView extends SWebView {
    public AppServiceWebView(Context context) {
        super(context);
    }

    public AppServiceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
