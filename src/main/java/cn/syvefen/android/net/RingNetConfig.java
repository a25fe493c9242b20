/*
 * Holds the network layer's settings as mutable static fields. RingNet.init and its update methods
 * write them. Strings default to empty, the domain map to an empty HashMap, and canRetry to true.
 */
package cn.syvefen.android.net;

import android.app.Application;
import android.text.TextUtils;

import cn.syvefen.android.net.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class RingNetConfig {
    // 上下文
    public static Application application;
    public static String appId = "";
    public static String appName = "";
    public static String channelName = "";
    public static String appSubType = "";
    public static String versionName = "";
    public static String versionCode = "";
    public static String oldDeviceId = "";
    public static String channel = "";
    public static String token = "";
    public static String userId = "";
    public static String userIdEcpt = "";
    public static Map<String, String> domainMap = new HashMap<>();
    public static boolean canRetry = true;

    /**
     * The value is read lazily from the Application whenever versionCode is empty, so application
     * must already be set.
     */
    public static String getVersionCode() {
        if (TextUtils.isEmpty(versionCode)) {
            versionCode = DeviceUtils.getVersionCode(application);
        }

        return versionCode;
    }
}
