/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), used here for WeChat sign-in. It has
 * only the members the app calls. There is no WeChat app to hand requests to, so requests are not
 * delivered (sendReq answers false) and WeChat counts as installed only if its package is.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                if (context == null) {
                    return false;
                }
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
