// Stand-in for ChinaUMS' unified pay plugin (com.chinaums.pppay.unify.UnifyPayPlugin; not served by a
// registry). The real plugin hands the order to the WeChat or Alipay app, whose answer comes back to
// the app later (PayClient.handlePayPpPluginResult). No pay app exists here: a request is dropped
// and nothing is ever paid.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
    }
}
