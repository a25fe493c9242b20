/*
 * Reads device and OS details once and keeps them in static fields, so later calls return the
 * stored value. Every getter follows the same pattern: return the field if non-empty, otherwise
 * fetch it, store it and return it. A null or empty result is therefore fetched again on the next
 * call. IMEI and screen size need a Context only on the first successful fetch, and OS type is
 * found by reflection.
 */
package cn.syvefen.android.lib.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.AnalyticsUtils;
import cn.quadavan.baseutility.Utility;

/**
 * 设备相关参数的缓存，获取一次后复用
 */
public class FinalParamUtils {

    private static String imei;

    private static String model;

    private static String brand;

    private static String osApiVersion;

    private static String osVersion;

    private static String screenSize;

    private static String osType;

    private static String deviceId;

    private static String oaid;

    public static String getBrand() {
        if (!TextUtils.isEmpty(brand)) {
            return brand;
        }
        brand = Build.BRAND;
        return brand;
    }

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = Utility.getInstance().getDeviceId();
        return deviceId;
    }

    /**
     * The context is ignored once an IMEI has been stored.
     */
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        imei = Utility.getInstance().getIMEI(context);
        return imei;
    }

    public static String getModel() {
        if (!TextUtils.isEmpty(model)) {
            return model;
        }
        model = Build.MODEL;
        return model;
    }

    public static String getOaid() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        oaid = Utility.getInstance().getOaid();
        return oaid;
    }

    public static String getOsApiVersion() {
        if (!TextUtils.isEmpty(osApiVersion)) {
            return osApiVersion;
        }
        osApiVersion = String.valueOf(Build.VERSION.SDK_INT);
        return osApiVersion;
    }

    public static String getOsType() {
        if (!TextUtils.isEmpty(osType)) {
            return osType;
        }

        // Looks up a Huawei-specific class by reflection. Its static getOsBrand is invoked with
        // the class as the unused receiver.
        try {
            Class<?> buildExCls = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExCls.getMethod("getOsBrand").invoke(buildExCls);
            // Only the exact string "harmony" selects "Android-harmony". Any other value, a
            // missing class or any exception gives "Android", so the result is never empty and is
            // fetched only once.
            if ("harmony".equals(osBrand)) {
                osType = "Android-harmony";
            } else {
                osType = "Android";
            }
        } catch (Exception e) {
            osType = "Android";
        }
        return osType;
    }

    public static String getOsVersion() {
        if (!TextUtils.isEmpty(osVersion)) {
            return osVersion;
        }
        osVersion = Build.VERSION.RELEASE;
        return osVersion;
    }

    public static String getScreenSize(Context context) {
        if (!TextUtils.isEmpty(screenSize)) {
            return screenSize;
        }
        // The result is formatted as width*height, for example "1080*2340", and is stored after
        // the first call.
        screenSize = AnalyticsUtils.getScreenWidth(context) + "*" + AnalyticsUtils.getScreenHeight(context);
        return screenSize;
    }
}
