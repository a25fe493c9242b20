/*
 * Reports the device's current connectivity from ConnectivityManager's active network info in
 * several forms: labels such as "WIFI" or "3G", a plain "None"/"Wifi"/"Mobile" string, a
 * ConnectivityManager type integer, and booleans. Mobile links are graded into 2G, 3G or 4G either
 * from the network subtype or, in getNetworkTypeName, from TelephonyManager plus the presence of a
 * default proxy. Some methods take a Context while others use the application instance from
 * MartianApp. The callback form of isWifiConnected runs its check off the main thread with RxJava
 * and posts the answer back to the main thread.
 */
package cn.syvefen.lib.basic.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.syvefen.lib.basic.app.MartianApp;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

public class NetUtils {

    /**
     * These labels are returned by getNetType and getNetworkTypeName; getNetType can also return a
     * raw subtype name outside this set.
     */
    public static final String NETWORK_TYPE_2G = "2G";
    public static final String NETWORK_TYPE_3G = "3G";
    public static final String NETWORK_TYPE_4G = "4G";
    public static final String NETWORK_TYPE_UNKNOWN = "UNKNOWN";
    public static final String NETWORK_TYPE_WAP = "WAP";
    public static final String NETWORK_TYPE_WIFI = "WIFI";
    public static final String NETWORK_TYPE_DISCONNECT = "DISCONNECT";//没网

    /**
     * 判断网络
     */
    public static String getNetType(Context context) {
        // 判断网络
        ConnectivityManager connectivityMgr = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo netInfo = connectivityMgr.getActiveNetworkInfo();
        // Stays DISCONNECT when there is no active network or it isn't connected yet.
        String netType = NETWORK_TYPE_DISCONNECT;
        if (netInfo != null && netInfo.isConnected()) {
            // WIFI
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NETWORK_TYPE_WIFI;
            } else {
                // mobile网络
                if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                    // Maps the mobile subtype to a generation; LTE is the only 4G case.
                    switch (netInfo.getSubtype()) {

                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            netType = NETWORK_TYPE_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            netType = NETWORK_TYPE_3G;
                            break;

                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netType = NETWORK_TYPE_4G;
                            break;
                        default:
                            // Unlisted subtypes fall back to the reported subtype name: the three
                            // named families, compared ignoring case, count as 3G, and any other
                            // name is returned as it is.
                            String subtypeName = netInfo.getSubtypeName();
                            if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subtypeName.equalsIgnoreCase("WCDMA")
                                    || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                netType = NETWORK_TYPE_3G;
                            } else {
                                netType = subtypeName;
                            }

                            break;
                    }
                } else {
                    // Connected networks that are neither Wi-Fi nor mobile, such as Ethernet, land
                    // here.
                    netType = NETWORK_TYPE_UNKNOWN;
                }
            }
        }
        return netType;
    }

    public static String getNetworkType() {
        final ConnectivityManager connManager = (ConnectivityManager) MartianApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only presence is checked, not isConnected, so a network that is still connecting counts;
        // every non-Wi-Fi type reports "Mobile".
        final NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return "None";
        }
        return ConnectivityManager.TYPE_WIFI == networkInfo.getType() ? "Wifi" : "Mobile";
    }

    public static String getNetworkTypeName(Context context) {
        // The initial "3G" is replaced at once, so "3G" as an outcome comes only from the
        // fast-network check or from the catch.
        String typeName = "3G";
        try {
            typeName = NETWORK_TYPE_DISCONNECT;
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    String name = networkInfo.getTypeName();
                    if ("WIFI".equalsIgnoreCase(name)) {
                        typeName = "WIFI";
                    } else if ("MOBILE".equalsIgnoreCase(name)) {
                        // A non-empty default proxy host marks the link as WAP; without one,
                        // isFastMobileNetwork picks 3G or 2G, so an LTE link reports "3G" here.
                        String proxyHost = Proxy.getDefaultHost();
                        typeName = TextUtils.isEmpty(proxyHost) ? (isFastMobileNetwork(context) ? NETWORK_TYPE_3G
                                : NETWORK_TYPE_2G)
                                : NETWORK_TYPE_WAP;
                    } else {
                        typeName = NETWORK_TYPE_UNKNOWN;
                    }
                }
            }
        } catch (Exception e) {
            return NETWORK_TYPE_3G;
        }
        return typeName;
    }

    private static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return false;
        }
        // Reads the radio type from TelephonyManager rather than from NetworkInfo; a missing
        // service, an unknown type or any unlisted type counts as slow.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return false;
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) MartianApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // Needs both an active network and a connected state.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isWifiConnected() {
        final ConnectivityManager connManager = (ConnectivityManager) MartianApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // Checks only the type of the active network, not whether it is connected;
        // isNetworkConnected is the method that checks the connected state.
        return networkInfo != null && ConnectivityManager.TYPE_WIFI == networkInfo.getType();
    }

    /**
     * 获取当前网络类型
     *
     * @return -1：没有网络，否则为 ConnectivityManager 的网络类型
     */
    public static int getNetworkType(Context context) {
        // Sentinel for no active network or no ConnectivityManager; otherwise the result is a
        // ConnectivityManager TYPE_ constant, e.g. TYPE_WIFI.
        int netType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager
                .getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        return networkInfo.getType();
    }

    /**
     * 异步检测是否连接 WIFI，超时或出错时回调 false
     */
    @SuppressLint("CheckResult")
    public static void isWifiConnected(Function1<Boolean, Unit> onResult) {
        // The callable runs on the io scheduler from RxSchedulers2, and onResult is invoked once
        // on the main thread with either the value or false. The returned Disposable is dropped,
        // so callers can't cancel the check.
        Observable.fromCallable(() -> {
            final ConnectivityManager connManager = (ConnectivityManager) MartianApp.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            return networkInfo != null && ConnectivityManager.TYPE_WIFI == networkInfo.getType();
        })
                .timeout(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe((it) -> onResult.invoke(it), (it) -> onResult.invoke(false));
    }
}
