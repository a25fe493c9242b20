// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (not served by a registry; its
// engine is native): privacy consent and initialisation do nothing on the JVM.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {
    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) throws BaiduMapSDKException {
    }
}
