/*
 * Validates a QR code via IWebImApi, using a factory obtained once from RingApiManager for that
 * interface and subscribing with a trailing false.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.net.RingApiManager;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class WebImService {
    private static RingApiFactory api = RingApiManager.getInstance().obtainApi(IWebImApi.class);

    public static void valeQrCode(String qrCode, SimpleHttpCallback callback) {
        api.toSubscribe(api.service(IWebImApi.class).valeQrCode(qrCode),callback,false);
    }

}
