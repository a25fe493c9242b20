/*
 * Keeps a short static history of recently shown pages and fills analytics JSON payloads from it
 * and from device and app state. Page ids and their parameter maps live in two parallel lists,
 * where index i of one pairs with index i of the other, oldest first. addIDParams (also reached
 * through formatREFPVParams) is the only code here that appends to them, so both stay the same
 * length and hold at most three entries. formatPVParams, appendPageId, checkPvEqual and the
 * getters read that history to name the current, referring and hop pages. appendPrivateParams also
 * carries the previous page-view time and a page-view counter from one event to the next, all in
 * unsynchronized static fields.
 */
package cn.syvefen.android.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.AnalyticsUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsUtils {
    private static CopyOnWriteArrayList<String> sPageIDs = new CopyOnWriteArrayList<>();
    private static CopyOnWriteArrayList<Map<String, Object>> sPageParams = new CopyOnWriteArrayList<>();
    /**
     * Client time of the most recent "pv" event, null until the first one.
     */
    private static String sRefctm;
    private static long seq = 0; // 记录当前session内序号

    public static final String sdkv = "3.1.26";
    public static final String sdkvNew = "4.0.1";

    /**
     * Evicts the oldest entry of each list once it holds three, then appends, so ids [A,B,C] plus
     * D become [B,C,D].
     */
    public static void addIDParams(String id, Map<String, Object> params) {
        int mapSize = sPageParams.size();
        int idSize = sPageIDs.size();

        // 最多缓存 3 个页面
        if (idSize >= 3) {
            sPageIDs.remove(0);
        }

        if (mapSize >= 3) {
            sPageParams.remove(0);
        }

        // A null map is stored as an empty map so that readers can build JSONObjects from it and
        // compare it with equalMap.
        if (params == null) {
            params = new HashMap<>();
        }

        sPageIDs.add(id);
        sPageParams.add(params);
    }

    /**
     * Writes the newest cached page id as "paid" and does nothing when the cache is empty.
     */
    public static void appendPageId(JSONObject params) {
        if (params == null) {
            return;
        }

        int idSize = sPageIDs.size();

        if (idSize <= 0) {
            return;
        }
        try {
            params.put("paid", sPageIDs.get(idSize - 1));
        } catch (JSONException e) {
        }
    }

    /**
     * 添加终端公共参数
     *
     * @param context
     * @param params
     */
    public static void appendCommonParams(Context context, JSONObject params) {
        if (params == null) {
            return;
        }
        try {
            // App, channel, device and uid values are read from the RingAnalyticsV2 singleton at
            // call time, so they reflect whatever it holds at that moment.
            params.put("aid", RingAnalyticsV2.getInstance().appID);
            params.put("apc", RingAnalyticsV2.getInstance().appVersionCode);
            params.put("apv", RingAnalyticsV2.getInstance().appVersion);
            params.put("bat", String.valueOf(AnalyticsUtils.getBatteryCapacity()));
            params.put("chf", RingAnalyticsV2.getInstance().channel);
            params.put("sdid", FinalParamUtils.getDeviceId());
            params.put("did", RingAnalyticsV2.getInstance().deviceId);
            params.put("dvb", FinalParamUtils.getBrand());
            params.put("dvt", FinalParamUtils.getModel());
            params.put("ntyp", AnalyticsUtils.getNetworkType(context));
            params.put("os", FinalParamUtils.getOsType());
            params.put("osv", FinalParamUtils.getOsVersion());
            params.put("rtm", String.valueOf(System.currentTimeMillis()));
            params.put("scr", FinalParamUtils.getScreenSize(context));
            params.put("sdkv", sdkvNew);
            params.put("uid", RingAnalyticsV2.getInstance().getUid());
            params.put("imei", FinalParamUtils.getImei(context));
            params.put("oaid", FinalParamUtils.getOaid());
            // ip and ua are added only when non-empty, so the keys are absent rather than blank.
            String ip = IPUtils.getIpAddress(context);
            if (!TextUtils.isEmpty(ip)) {
                params.put("ip", ip);
            }
            String ua = UserAgentUtils.getUA(context);
            if (!TextUtils.isEmpty(ua)) {
                params.put("ua", ua);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 添加埋点私有参数
     *
     * @param context
     * @param params
     */
    public static void appendPrivateParams(Context context, String eid, String type, JSONObject params) {
        // type must be non-null, because type.equals throws a NullPointerException that the
        // JSONException handler does not catch.
        if (params == null) {
            return;
        }
        try {
            params.put("eid", eid);
            params.put("uid", RingAnalyticsV2.getInstance().getUid());

            String ctm = String.valueOf(System.currentTimeMillis());
            // A "pv" event gets the previous pv's time as refctm, then becomes the reference for
            // the next one. A first pv at t1 puts a null refctm, which org.json treats as removing
            // the key; the next pv at t2 gets refctm=t1.
            if (type.equals("pv")) {
                params.put("refctm", sRefctm);
                sRefctm = ctm;
            }
            params.put("ctm", ctm);

            params.put("ntyp", AnalyticsUtils.getNetworkType(context));
            // SpUtils returns 0 outside the main process, so sid is "0" there.
            params.put("sid", String.valueOf(SpUtils.getLong("RingAnalyticsV2_sid")));
            params.put("typ", type);
            // The counter is incremented before it is written, so the first pv carries "1"; other
            // event types repeat the latest pv's number, or "0" before any pv.
            if ("pv".equals(type)) {
                seq++;
            }
            params.put("seq", String.valueOf(seq));
        } catch (JSONException e) {
        }
    }

    /**
     * Uses the explicit paid and par only when both are non-null, otherwise the newest cached
     * entry. With cache [A,B,C] this gives paid=C, refpaid=B and hoppaid=A; with explicit X it
     * gives paid=X, refpaid=B and hoppaid=A. pageParams is only null-checked here.
     */
    public static void formatPVParams(JSONObject params, JSONObject pageParams, String paid, Map<String, Object> par) {
        if (params == null || pageParams == null) {
            return;
        }
        try {
            int mapSize = sPageParams.size();
            int idSize = sPageIDs.size();
            if (paid != null && par != null) {
                params.put("paid", paid);
                params.put("par", new JSONObject(par));
            } else {
                // With no explicit page and an empty cache, nothing is written.
                if (idSize <= 0 || mapSize <= 0) {
                    return;
                }
                params.put("paid", sPageIDs.get(idSize - 1));
                params.put("par", new JSONObject(sPageParams.get(mapSize - 1)));
            }
            // The guard uses the parameter list's size while the index uses the id list's size,
            // which relies on both lists having the same length.
            if (mapSize > 1) {
                params.put("refpaid", sPageIDs.get(idSize - 2));
            }
            if (mapSize > 1) {
                params.put("refpar", new JSONObject(sPageParams.get(mapSize - 2)));
            }
            // Hop entries exist only when three pages are cached; index 0 is the oldest.
            if (mapSize > 2) {
                params.put("hoppaid", sPageIDs.get(0));
            }
            if (mapSize > 2) {
                params.put("hoppar", new JSONObject(sPageParams.get(0)));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Both branches return an empty map; the effect of the call is pushing the page into the
     * history.
     */
    public static Map<String, Object> formatREFPVParams(IPageParams pageParams) {
        if (pageParams == null) {
            return Collections.emptyMap();
        }
        Map<String, Object> refPar = new HashMap<>();
        addIDParams(pageParams.id(), pageParams.params());
        return refPar;
    }

    /**
     * Returns null both for a null object and for a missing key, which get reports by throwing
     * JSONException.
     */
    private static Object jsonGet(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        }
        try {
            return jsonObject.get(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Sort json
     *
     * @param source
     * @return {@link JSONObject }
     */
    public static JSONObject sortJson(JSONObject source) {
        // source must be non-null. Copying into a TreeMap hands the entries to the new JSONObject
        // in ascending String key order.
        Iterator<String> iterator = source.keys();
        Map<String, Object> mapForSort = new TreeMap<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = source.opt(key);
            mapForSort.put(key, value);
        }
        return new JSONObject(mapForSort);
    }

    /**
     * True only when the page id matches the newest cached id and its params, with null treated as
     * empty, pass equalMap against the newest cached params. Any exception, such as a null
     * pageParams or a null id, yields false.
     */
    public static boolean checkPvEqual(IPageParams pageParams) {
        boolean result = false;
        try {
            Map<String, Object> par = pageParams.params();
            if (par == null) {
                par = new HashMap<>();
            }

            if (sPageIDs.size() > 0 && sPageParams.size() > 0) {
                if (pageParams.id().equals(sPageIDs.get(sPageIDs.size() - 1))) {
                    if (equalMap(par, sPageParams.get(sPageParams.size() - 1))) {
                        result = true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Checks only the keys of oneMap, so extra keys in anotherMap are ignored: {} matches {a:1},
     * but {a:1} does not match {}. A null value matches a missing key or a null value. If either
     * map is null, the result is false.
     */
    public static boolean equalMap(Map<String, Object> oneMap, Map<String, Object> anotherMap) {
        if (oneMap == null || anotherMap == null) {
            return false;
        }
        for (String key : oneMap.keySet()) {
            Object vOne = oneMap.get(key);
            if (vOne == null) {
                if (anotherMap.get(key) == null) {
                    continue;
                } else {
                    return false;
                }
            }
            if (anotherMap.containsKey(key) && (anotherMap.get(key) == vOne || vOne.equals(anotherMap.get(key)))) {
                continue;
            }
            return false;
        }
        return true;
    }

    public static String getCurrentCachePageId() {
        int idSize = sPageIDs.size();
        if (idSize <= 0) {
            return "";
        }
        return sPageIDs.get(idSize - 1);
    }

    /**
     * 返回已缓存页面的 id 与参数副本
     *
     * @return {@link Map }<{@link String }, {@link Map }<{@link String }, {@link Object }>>
     */
    public static Map<String, Map<String, Object>> getCachedPageMap() {
        // Each params map is copied into a new HashMap, but its values are shared. A duplicate id
        // keeps the later entry, and mismatched list lengths give an empty result.
        Map<String, Map<String, Object>> result = new HashMap<>();
        if (sPageIDs.size() == sPageParams.size() && sPageIDs.size() > 0) {
            for (int i = 0; i < sPageIDs.size(); i++) {
                String id = sPageIDs.get(i);
                Map<String, Object> params = new HashMap<>(sPageParams.get(i));
                result.put(id, params);
            }
        }
        return result;
    }

    /**
     * 将当前 JSONObject 所有值转换为String
     *
     * @param src
     */
    public static void value2String(JSONObject src) {
        // Only values of existing keys are replaced, so the key set does not change while it is
        // iterated. Nested objects become their JSON text, and JSONObject.NULL becomes "null".
        Iterator<String> iterator = src.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                Object value = src.get(key);
                src.put(key, String.valueOf(value));
            } catch (JSONException je) {

            }
        }
    }

}
