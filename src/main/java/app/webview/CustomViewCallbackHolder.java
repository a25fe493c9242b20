package app.webview;

import android.webkit.WebChromeClient;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

/**
 * 全屏回调包装类
 * <p>
 * 封装两种 {@code CustomViewCallback}：
 * <ul>
 *   <li>传统 WebView → {@code android.webkit.WebChromeClient.CustomViewCallback}</li>
 *   <li>X5 (TBS) → {@code com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback}</li>
 * </ul>
 * 通过 {@link #hideCustomView()} 统一调用。
 */
public class CustomViewCallbackHolder {

    // 只会初始化其中一个字段，非空即对应的类型
    IX5WebChromeClient.CustomViewCallback x5Callback;
    /**
     * Exactly one of the two fields is set, by whichever constructor ran.
     */
    WebChromeClient.CustomViewCallback systemCallback;

    /**
     * Wraps the X5 (TBS) callback and leaves the system callback null.
     */
    public CustomViewCallbackHolder(IX5WebChromeClient.CustomViewCallback callback) {
        this.x5Callback = callback;
    }

    /**
     * Wraps the system WebView callback and leaves the X5 callback null.
     */
    public CustomViewCallbackHolder(WebChromeClient.CustomViewCallback callback) {
        this.systemCallback = callback;
    }

    /**
     * 隐藏自定义视图（退出全屏）
     */
    public void hideCustomView() {
        // The X5 callback is checked first; if neither is set, nothing happens.
        if (x5Callback != null) {
            x5Callback.onCustomViewHidden();
        } else if (systemCallback != null) {
            systemCallback.onCustomViewHidden();
        }
    }
}
