/*
 * Collects device, network and locale facts into a numbered map and packs them into a compact
 * key/value pair for outgoing requests. getBaseInfo fills a JSONObject keyed by the DI index
 * strings. It pulls device values from FinalParamUtils, the channel from SDnsConfig, and the
 * operator and network type from the telephony and connectivity services. getRingBaseInfo walks
 * indices 0 to MAX and turns each present value into a bit and an array entry. It returns the
 * bitmask as a decimal string plus the URL-encoded JSON array. getNetworkTypeName falls back to a
 * fixed label when its lookup throws.
 */
package cn.syvefen.android.param;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.syvefen.android.SDnsConfig;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfoUtils {

    /**
     * 基础信息编码
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DI {
        /**
         * Each constant is both the field's position in the packed array order and the bit it sets
         * in the mask; indices 2 and 3 have no field, so their bits are always 0.
         */
        String ctime = "0";
        String operator  = "1";
        String brand  = "4";
        String OS  = "5";
        String os_api = "6";
        String os_version  = "7";
        String Model  = "8";
        String manufacturer  = "9";
        String dpi  = "10";
        String resolution  = "11";
        String channel  = "12";
        String nt  = "13";
        String ln  = "14";
    }

    /**
     * 网络
     */
    public static final String NETWORK_TYPE_WIFI = "WIFI";

    public static final String NETWORK_TYPE_2G = "2G";

    public static final String NETWORK_TYPE_3G = "3G";

    public static final String NETWORK_TYPE_4G = "4G";

    public static final String NETWORK_TYPE_WAP = "WAP";

    public static final String NETWORK_TYPE_DISCONNECT = "DISCONNECT";

    public static final String NETWORK_TYPE_UNKNOWN = "UNKNOWN";

    /**
     * 基础信息数组长度
     */
    public static final int MAX = 14;

    /**
     * 基础信息获取转换
     */
    private static JSONObject getBaseInfo(Context context) {
        // Values go into a map under string indices so getRingBaseInfo can look each one up by
        // String.valueOf(i); the map's own iteration order does not matter.
        Map<String, Object> data = new HashMap<String, Object>();
        // The capture time is stored as hex milliseconds text; it is sent as a number only if
        // every hex digit happens to be 0-9, since getRingBaseInfo tries a decimal parse.
        data.put(DI.ctime, Long.toHexString(System.currentTimeMillis()));
        data.put(DI.operator, getSubscriptionOperatorType(context));
        data.put(DI.brand, FinalParamUtils.getBrand());
        data.put(DI.OS, FinalParamUtils.getOsType());
        data.put(DI.os_api, FinalParamUtils.getOsApiVersion());
        data.put(DI.os_version, FinalParamUtils.getOsVersion());
        data.put(DI.Model, FinalParamUtils.getModel());
        data.put(DI.manufacturer, FinalParamUtils.getManufacturer());
        // dpi is stored as an int; getString later turns it into its decimal text.
        data.put(DI.dpi, FinalParamUtils.getDpi(context));
        data.put(DI.resolution, FinalParamUtils.getScreenSize(context));
        data.put(DI.channel, SDnsConfig.INSTANCE.getChannel());
        data.put(DI.nt, getNetworkTypeName(context));
        // Locale text such as en_US goes in as a string.
        data.put(DI.ln, Locale.getDefault().toString());
        return new JSONObject(data);
    }
    /**
     * 网络类型
     *
     * "WIFI", "2G", "3G", "WAP", "DISCONNECT", "UNKNOWN"
     */
    public static String getNetworkTypeName(Context context) {
        // Starts as DISCONNECT, which is also the result when no connectivity service is
        // available.
        String networkTypeName = NETWORK_TYPE_DISCONNECT;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // An absent or not-connected active network gives DISCONNECT.
                if (info != null && info.isConnected()) {
                    String typeName = info.getTypeName();
                    if (NETWORK_TYPE_WIFI.equalsIgnoreCase(typeName)) {
                        networkTypeName = NETWORK_TYPE_WIFI;
                    } else if ("MOBILE".equalsIgnoreCase(typeName)) {
                        // A mobile link with a default proxy host set is labelled WAP before any
                        // speed check; otherwise the radio type picks 3G or 2G.
                        String apn = Proxy.getDefaultHost();
                        if (!TextUtils.isEmpty(apn)) {
                            networkTypeName = NETWORK_TYPE_WAP;
                        } else if (isFastMobileNetwork(context)) {
                            networkTypeName = NETWORK_TYPE_3G;
                        } else {
                            networkTypeName = NETWORK_TYPE_2G;
                        }
                    } else {
                        // Any transport other than WIFI or MOBILE becomes UNKNOWN.
                        networkTypeName = NETWORK_TYPE_UNKNOWN;
                    }
                } else {
                    networkTypeName = NETWORK_TYPE_DISCONNECT;
                }
            }
        } catch (Exception e) {
            // Any exception during the lookup, such as a missing permission, yields 3G instead of
            // propagating to the caller.
            networkTypeName = NETWORK_TYPE_3G;
        }
        return networkTypeName;
    }

    /**
     * Builds the bik/bi pair sent by ParamsInterceptor: a bitmask saying which indices carry a
     * value, and a JSON array of only those values in index order.
     */
    public static BaseInfo getRingBaseInfo(Context context){
        JSONObject baseInfo = getBaseInfo(context);
        StringBuilder filterKey = new StringBuilder();
        JSONArray filterValue = new JSONArray();
        // Runs 15 times, for indices 0 through 14 inclusive; each pass appends exactly one bit, so
        // the mask always has 15 digits.
        for (int i = 0; i <= MAX; i++) {
            try {
                // Spaces and newlines are stripped anywhere in the value, not only at the ends, so
                // a model such as "Redmi 6A" is sent as "Redmi6A".
                String val = baseInfo.getString(String.valueOf(i)).replaceAll(" ", "")
                        .replaceAll("\n", "").trim();
                if (!TextUtils.isEmpty(val)) {
                    filterKey.append(1);
                    try {
                        // Values that parse as a decimal long become JSON numbers, e.g. os_api
                        // "23" becomes 23 and the no-SIM operator "-1" becomes -1; anything else
                        // stays a string.
                        filterValue.put(Long.parseLong(val));
                    } catch (NumberFormatException e) {
                        filterValue.put(val);
                    }
                } else {
                    filterKey.append(0);
                }
            } catch (JSONException e) {
                // Indices with no map entry, such as 2 and 3, land here as a 0 bit and add nothing
                // to the array.
                filterKey.append(0);
            }
        }
        // Reversing puts index 0 at the lowest bit. Example: every index filled except 2 and 3
        // gives 110011111111111, reversed 111111111110011, which Long.valueOf with radix 2 reads
        // as 32755.
        String filter = filterKey.reverse().toString();
        filter = String.valueOf(Long.valueOf(filter, 2));
        // The array's JSON text is URL-encoded as UTF-8; if that charset were unavailable the raw
        // JSON text is kept.
        String baseValue = String.valueOf(filterValue);
        BaseInfo info = new BaseInfo();
        info.ssiKey = filter;
        try {
            baseValue = URLEncoder.encode(baseValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //ignore
        }
        info.ssiValue = baseValue;
        return info;
    }

    /**
     * 获取签约的运营商类型
     */
    private static String getSubscriptionOperatorType(Context context) {
        // With a SIM present this is the registered network's MCC+MNC string from
        // getNetworkOperator, and an empty result leaves bit 1 at 0; without a SIM it is "-1",
        // which packs as the number -1.
        String operator;
        if (hasSim(context)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operator = telephonyManager.getNetworkOperator();
        } else {
            operator = "-1";
        }
        return operator;
    }

    /**
     * 判断有没有插SIM卡
     */
    private static boolean hasSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorType = telephonyManager.getSimOperator();
        // A non-empty SIM operator code is taken as the sign that a SIM is inserted.
        boolean hasSim = !TextUtils.isEmpty(operatorType);
        return hasSim;
    }


    /**
     * 判断是否是3G及以上的快速移动网络
     */
    @SuppressLint("MissingPermission")
    private static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service counts as slow, so the caller reports 2G.
        if (telephonyManager == null) {
            return false;
        }
        // Only the types listed with true count as fast; any type not listed, including unknown
        // ones, falls to default and counts as slow.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false; // ~ 14-64 kbps
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true; // ~ 400-1000 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true; // ~ 600-1400 kbps
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false; // ~ 100 kbps
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true; // ~ 2-14 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true; // ~ 700-1700 kbps
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true; // ~ 1-23 Mbps
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true; // ~ 400-7000 kbps
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true; // ~ 1-2 Mbps
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true; // ~ 5 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true; // ~ 10-20 Mbps
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false; // ~25 kbps
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true; // ~ 10+ Mbps
            default:
                return false;
        }
    }
}
