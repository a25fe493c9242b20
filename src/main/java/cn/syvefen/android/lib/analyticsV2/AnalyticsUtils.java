/*
 * Reads device state for analytics payloads from system services. The connectivity and
 * network-type checks share one helper for the active network's capabilities. The battery level is
 * read through the app instance, and the display size comes from the given context. The network
 * and battery readers return plain fallback values (false, "NONE", "UNKNOWN", 0) when a service or
 * network is missing.
 */
package cn.syvefen.android.lib.analyticsV2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.syvefen.lib.basic.app.MartianApp;

/** Device facts sent with analytics: network, battery and screen. */
public class AnalyticsUtils {

    /**
     * Returns null for a null context, a missing ConnectivityManager or no active network, and
     * callers read null as offline.
     */
    private static NetworkCapabilities capabilities(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) return null;
        return cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // Connected here only means the active network declares internet capability; whether it
        // has been validated is not checked.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** "WIFI", "2G"/"3G"/"4G"/"5G" for mobile data, "NONE" offline, "UNKNOWN" otherwise. */
    @SuppressWarnings("MissingPermission")
    public static String getNetworkType(Context context) {
        NetworkCapabilities caps = capabilities(context);
        if (caps == null) return "NONE";
        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports reports
        // "WIFI".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "WIFI";
        // Any other transport without cellular, for example Ethernet, reports "UNKNOWN".
        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "UNKNOWN";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDataNetworkType needs phone-state permission; without it, the SecurityException
            // caught below gives "UNKNOWN".
            int type = tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getDataNetworkType();
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return "UNKNOWN";
                default:
                    // Any type not listed above falls here, so UMTS or HSPA, for example, report
                    // "3G".
                    return "3G";
            }
        } catch (SecurityException e) {
            return "UNKNOWN";
        }
    }

    /** Battery level in percent. */
    public static int getBatteryCapacity() {
        BatteryManager bm = (BatteryManager) MartianApp.getInstance().getSystemService(Context.BATTERY_SERVICE);
        // Gives a value from 0 to 100, or 0 when the service is missing; getIntProperty may also
        // return Integer.MIN_VALUE on devices without this property.
        return bm == null ? 0 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixel size from the context's current display metrics, so width and height swap with
        // orientation.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
