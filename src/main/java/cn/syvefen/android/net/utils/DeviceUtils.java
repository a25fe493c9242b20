/*
 * Reads the current Wi-Fi name and the app's version code and name through Android system
 * services, falling back to an empty string when a lookup fails.
 */
package cn.syvefen.android.net.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.syvefen.android.net.RingNetConfig;

/**
 * 获取设备信息
 */
public class DeviceUtils {

    /**
     * 获取wifi名称
     */
    public static String getWifiName() {
        String name = "";
        // Any exception, such as an unset application context or null connection info, ends here
        // and leaves the name empty.
        try {
            WifiManager ma = (WifiManager) RingNetConfig.application.getSystemService(Context.WIFI_SERVICE);
            if (ma == null) {
                return "";
            }
            WifiInfo wifiInfo = ma.getConnectionInfo();
            // These two calls discard their results; only the next line keeps the SSID.
            wifiInfo.toString();
            wifiInfo.getSSID();
            name = wifiInfo.getSSID();
        } catch (Exception ignore) {
        }
        return name;
    }

    /**
     * apk 版本号
     */
    public static String getVersionCode(Context mContext) {
        // A null context gives an empty string; getVersionName has no such check and calls
        // getPackageManager directly.
        if (mContext == null) {
            return "";
        }
        String versionCode = "";
        PackageManager manager = mContext.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = "" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * apk 版本名称
     */
    public static String getVersionName(Context mContext) {
        String versionName = "";
        PackageManager manager = mContext.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            // Returned as PackageInfo holds it, so this can be null when no version name is set.
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
