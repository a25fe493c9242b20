package cn.syvefen.android.net.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import cn.syvefen.lib.basic.app.MartianApp;

/** Network state of the device. */
public class NetUtils {

    public static boolean isNetworkConnected() {
        return isNetworkConnected(MartianApp.getInstance());
    }

    /** Connected when the active network is, the rule of the app's other NetUtils and of SNet. */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkCapabilities caps = capabilities(MartianApp.getInstance());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** "WIFI", "2G", "3G", "WAP", "DISCONNECT" or "UNKNOWN", as the request parameters report it. */
    public static String getNetworkTypeName(Context context) {
        return cn.syvefen.lib.basic.utils.NetUtils.getNetworkTypeName(context);
    }

    private static NetworkCapabilities capabilities(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return null;
        }
        return cm.getNetworkCapabilities(cm.getActiveNetwork());
    }
}
