/*
 * Reads device and system properties and keeps them in static fields for the life of the process,
 * so repeated request building does not re-query the platform. Each getter checks its cached field
 * and reads Build, the display metrics, a helper utility or the web view user agent only when that
 * field is empty, or zero for dpi. An empty result is therefore fetched again on the next call.
 * The user agent is also persisted in SharedPreferences, and its web lookup is skipped once a flag
 * records a first attempt. Context comes either from the caller or from SDnsConfig.
 */
package cn.syvefen.android.param;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import cn.syvefen.android.SDnsConfig;
import cn.quadavan.baseutility.Utility;

import java.lang.reflect.Method;

public class FinalParamUtils {

    private static String brand;

    private static String manufacturer;

    private static String model;

    private static String osType;

    private static String osApiVersion;

    private static String osVersion;

    private static int dpi;

    private static String screenSize;

    private static String ua;

    private static String imei;

    private static String oaid;

    private static String deviceId;

    /**
     * Set after the first web user-agent lookup even if it returned empty, so later calls read
     * only the stored preference.
     */
    private static boolean isGet;

    /**
     * Returns null until SDnsConfig has a context; callers check for that before reading or
     * writing.
     */
    private static SharedPreferences getSp() {
        return SDnsConfig.INSTANCE.getContext() != null ? SDnsConfig.INSTANCE.getContext().getSharedPreferences("SP_RINGDNS", Context.MODE_PRIVATE) : null;
    }

    /**
     * 手机品牌huawei，Xiaomi，oppo，vivo等
     * 唯一性：机型
     */
    public static String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }
        return brand;
    }

    /**
     * 手机制造商
     * 唯一性：机型
     */
    public static String getManufacturer() {
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }
        return manufacturer;
    }

    /**
     * 手机型号：例如 Redmi 6A
     * 唯一性：机型
     */
    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    /**
     * 系统类型 android
     * 唯一性：os
     */
    public static String getOsType() {
        // A vendor build class is looked up by reflection; if it is absent or the call fails the
        // type is plain "Android", and only an OS brand equal to the checked literal adds the
        // suffix.
        if (TextUtils.isEmpty(osType)) {
            try {
                Class clazz = Class.forName("com.huawei.system.BuildEx");
                Method method = clazz.getMethod("getOsBrand");
                String brand = (String) method.invoke(clazz);
                if ("harmony".equals(brand)) {
                    osType = "Android-harmony";
                } else {
                    osType = "Android";
                }
            } catch (Exception e) {
                osType = "Android";
            }
        }
        return osType;
    }

    /**
     * 系统api版本 例如23
     * 唯一性：os
     */
    public static String getOsApiVersion() {
        if (TextUtils.isEmpty(osApiVersion)) {
            osApiVersion = String.valueOf(Build.VERSION.SDK_INT);
        }
        return osApiVersion;
    }

    /**
     * 系统版本 例如：6.0
     * 唯一性：os
     */
    public static String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    /**
     * 屏幕dpi
     * 唯一性：机型
     */
    public static int getDpi(Context context) {
        // Zero marks "not read yet", so a display reporting 0 would be read again on each call.
        if (dpi == 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            dpi = dm.densityDpi;
        }
        return dpi;
    }

    /**
     * 分辨率，例如：1920*1080
     * 唯一性：机型
     */
    public static String getScreenSize(Context context) {
        if (!TextUtils.isEmpty(screenSize)) {
            return screenSize;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        // Width comes first, e.g. 1080 wide by 2340 high gives "1080*2340"; the values follow the
        // orientation at the time of the first call and are then fixed.
        screenSize = screenWidth + "*" + screenHeight;
        return screenSize;
    }

    /**
     * imei
     * 唯一性：对应设备标识
     */
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        // Delegates to the shared Utility helper; an empty result is stored but fetched again next
        // time, because the check above treats empty as missing.
        String imei = Utility.getInstance().getIMEI(context);
        FinalParamUtils.imei = imei;
        return imei;
    }

    public static String getOaid() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        // Same caching rule as getImei: only a non-empty value short-circuits later calls.
        String oaid = Utility.getInstance().getOaid();
        FinalParamUtils.oaid = oaid;
        return oaid;
    }

    /**
     * 设备唯一标识
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // Same caching rule as getImei: only a non-empty value short-circuits later calls.
        String deviceId = Utility.getInstance().getDeviceId();
        FinalParamUtils.deviceId = deviceId;
        return deviceId;
    }


    public static String getUA() {
        if (TextUtils.isEmpty(ua)) {
            // The preference is read first, so a user agent saved by an earlier process is reused
            // without touching WebSettings.
            String uaStr = getSp() != null ? getSp().getString("SP_KEY_UA", "") : "";
            if (TextUtils.isEmpty(uaStr) && !isGet) {
                // The flag is set whatever the lookup returned, so an empty result is not retried;
                // later calls take the else branch and keep reading the preference.
                ua = getUAFromWeb();
                isGet = true;
            } else {
                ua = uaStr;
            }
        }
        return ua;
    }


    private static String getUAFromWeb() {
        // WebSettings.getDefaultUserAgent needs a context, so without one the result is empty and
        // nothing is saved.
        String userAgent = SDnsConfig.INSTANCE.getContext() != null ? WebSettings.getDefaultUserAgent(SDnsConfig.INSTANCE.getContext()) : "";
        if (!TextUtils.isEmpty(userAgent) && getSp() != null) {
            // apply writes the preference asynchronously; the value is returned right away either
            // way.
            getSp().edit().putString("SP_KEY_UA", userAgent).apply();
        }
        return userAgent;
    }

}
