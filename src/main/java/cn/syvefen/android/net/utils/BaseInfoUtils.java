/*
 * Collects device and environment values under numeric string keys and packs them into a BaseInfo.
 * The BaseInfo holds a bitmask of which keys have a value, plus a URL-encoded JSON array of those
 * values in key order. getBaseInfo fills the map, and getRingBaseInfo walks keys 0 to MAX to build
 * both parts, so MAX must match the highest key.
 */
package cn.syvefen.android.net.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.syvefen.android.net.RingNetConfig;
import cn.syvefen.android.net.interceptor.BaseInfo;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取基础信息
 */
public class BaseInfoUtils {

    /**
     * DI 中最大的下标
     */
    public static final int MAX = 14;

    /**
     * Names the same keys getBaseInfo fills, though that method uses string literals instead;
     * SOURCE retention keeps the annotation out of compiled classes, and keys 2 and 3 are absent
     * here too.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DI {
        String ctime = "0";
        String operator = "1";
        String brand = "4";
        String OS = "5";
        String os_api = "6";
        String os_version = "7";
        String Model = "8";
        String manufacturer = "9";
        String dpi = "10";
        String resolution = "11";
        String channel = "12";
        String nt = "13";
        String ln = "14";

    }


    private static JSONObject getBaseInfo(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("0", Long.toHexString(System.currentTimeMillis()));
        map.put("1", getSubscriptionOperatorType(context));
        map.put("4", FinalParamUtils.getBrand());
        map.put("5", FinalParamUtils.getOsType());
        map.put("6", FinalParamUtils.getOsApiVersion());
        map.put("7", FinalParamUtils.getOsVersion());
        map.put("8", FinalParamUtils.getModel());
        map.put("9", FinalParamUtils.getManufacturer());
        map.put("10", FinalParamUtils.getDpi(context));
        map.put("11", FinalParamUtils.getScreenSize(context));
        map.put("12", RingNetConfig.channel);
        map.put("13", NetUtils.getNetworkTypeName(context));
        map.put("14", Locale.getDefault().toString());
        return new JSONObject(map);
    }

    /**
     * 基础信息进行压缩
     */
    public static BaseInfo getRingBaseInfo(Context context) {
        JSONObject jObj = getBaseInfo(context);
        StringBuilder buff = new StringBuilder();
        JSONArray value = new JSONArray();
        for (int i = 0; i <= MAX; i++) {
            try {
                // Keys 2 and 3 are never put, so they throw JSONException and become 0 bits, as do
                // values left empty once spaces and newlines are removed.
                String spec = jObj.getString(String.valueOf(i)).replaceAll(" ", "").replaceAll("\n", "").trim();
                if (!TextUtils.isEmpty(spec)) {
                    buff.append(1);
                    try {
                        // Values that parse as a decimal long, such as "-1" from the operator
                        // lookup, go in as numbers; others, such as a locale like en_US, stay
                        // strings.
                        value.put(Long.parseLong(spec));
                    } catch (NumberFormatException e) {
                        value.put(spec);
                    }
                } else {
                    buff.append(0);
                }
            } catch (JSONException e) {
                buff.append(0);
            }
        }
        // After the reverse, key i is bit i, with key 0 lowest: with every key set except 2 and 3,
        // the bits read 111111111110011, and ssiKey is 32755.
        String key1 = String.valueOf(Long.valueOf(buff.reverse().toString(), 2));
        BaseInfo info = new BaseInfo();
        info.ssiKey = key1;
        try {
            //value转义
            info.ssiValue = URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            info.ssiValue = String.valueOf(value);
        }
        return info;
    }

    /**
     * 获取运营商标志
     */
    private static String getSubscriptionOperatorType(Context context) {
        boolean hasSimCard = hasSim(context);
        if (!hasSimCard) {
            return "-1"; //不存在
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkOperator(); //返回值MCC + MNC
    }

    /**
     * 判断是否有sim卡
     */
    private static boolean hasSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        return !TextUtils.isEmpty(operator);
    }
}
