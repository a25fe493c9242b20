/*
 * Collects device and environment values used as network request parameters, and caches each one
 * in a static field after the first lookup. Most getters return the cached value when it is
 * non-empty and otherwise read it from Build, DisplayMetrics, Utility or WebSettings. The user
 * agent is also saved through SPUtils under "SP_KEY_UA", so a later process can reuse it without
 * asking the WebView again. The getters that take a Context need it only on their first call.
 */
package cn.syvefen.android.net.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import cn.quadavan.baseutility.Utility;

import java.lang.reflect.Method;

public class FinalParamUtils {

    private static String deviceId;

    private static int dpi;

    private static String oaid;

    private static String model;

    private static String brand;

    private static String manufacturer;

    private static String osType;

    private static String osVersion;

    private static String osApiVersion;

    private static String screenSize;

    private static String imei;

    private static String ua;

    private static boolean isGet;

    private static boolean isGetImei;

    /**
     * Fetches from Utility on every call and overwrites the field, so a value set through
     * setDeviceId is replaced on the next read.
     */
    public static synchronized String getDeviceId() {
        deviceId = Utility.getInstance().getDeviceId();
        return deviceId;
    }

    public static synchronized void setDeviceId(String id) {
        deviceId = id;
    }

    /**
     * Uses 0 to mean "not yet read", so the Context passed on the first call fixes the value for
     * the rest of the process.
     */
    public static int getDpi(Context activity) {
        if (dpi != 0) {
            return dpi;
        }

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        dpi = dm.densityDpi;
        return dpi;
    }

    public static String getOaid() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        oaid = Utility.getInstance().getOaid();
        return oaid;
    }

    public static String getModel() {
        if (!TextUtils.isEmpty(model)) {
            return model;
        } else {
            model = Build.MODEL;
            return model;
        }
    }

    public static String getBrand() {
        if (!TextUtils.isEmpty(brand)) {
            return brand;
        } else {
            brand = Build.BRAND;
            return brand;
        }
    }

    public static String getManufacturer() {
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer;
        } else {
            manufacturer = Build.MANUFACTURER;
            return manufacturer;
        }
    }

    /**
     * Uses reflection to look for a BuildEx class whose getOsBrand returns "harmony". If the class
     * or method is absent, or the call throws, the result falls back to "Android".
     */
    public static String getOsType() {
        if (!TextUtils.isEmpty(osType)) {
            return osType;
        } else {
            try {
                Class<?> cls = Class.forName("com.huawei.system.BuildEx");
                Method getOsBrandMethod = cls.getMethod("getOsBrand");
                if ("harmony".equals(getOsBrandMethod.invoke(cls))) {
                    osType = "Android-harmony";
                } else {
                    osType = "Android";
                }
            } catch (Exception e) {
                osType = "Android";
            }
            return osType;
        }
    }

    public static String getOsVersion() {
        if (!TextUtils.isEmpty(osVersion)) {
            return osVersion;
        } else {
            osVersion = Build.VERSION.RELEASE;
            return osVersion;
        }
    }

    public static String getOsApiVersion() {
        if (!TextUtils.isEmpty(osApiVersion)) {
            return osApiVersion;
        }
        osApiVersion = String.valueOf(Build.VERSION.SDK_INT);
        return osApiVersion;
    }

    /**
     * Formats the value as width*height in pixels: 1080 wide and 2340 high gives "1080*2340". It
     * is cached after the first call, so a later rotation does not update it.
     */
    public static String getScreenSize(Context activity) {
        if (!TextUtils.isEmpty(screenSize)) {
            return screenSize;
        } else {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int h = dm.heightPixels;
            int w = dm.widthPixels;

            screenSize = w + "*" + h;

            return screenSize;
        }
    }

    /**
     * isGetImei limits the lookup to one attempt, and after that the result is returned even if it
     * was null or empty.
     */
    public static String getImei(Context context) {
        if (isGetImei || !TextUtils.isEmpty(imei)) {
            return imei;
        }
        imei = Utility.getInstance().getIMEI(context);
        isGetImei = true;
        return imei;
    }

    /**
     * Prefers the saved value and asks the WebView for its default agent at most once per process.
     * If that query gives nothing, later calls keep returning the empty saved string.
     */
    public static String getUA(Context context) {
        if (!TextUtils.isEmpty(ua)) {
            return ua;
        }
        String xwalkUA = SPUtils.getString("SP_KEY_UA");
        if (TextUtils.isEmpty(xwalkUA) && !isGet) {
            ua = getUAFromWeb(context);
            isGet = true;
        } else {
            ua = xwalkUA;
        }
        return ua;
    }

    /**
     * Only a non-empty agent is saved, so an empty result leaves the key unset and the next
     * process can try again.
     */
    private static String getUAFromWeb(Context context) {
        LogUtil.log("getuA");
        String ua = WebSettings.getDefaultUserAgent(context);
        if (!TextUtils.isEmpty(ua)) {
            SPUtils.put("SP_KEY_UA", ua);
        }
        return ua;
    }
}
