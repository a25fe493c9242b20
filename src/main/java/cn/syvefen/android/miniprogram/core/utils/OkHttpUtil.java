/*
 * Sends HTTP requests asynchronously through one shared, lazily built OkHttpClient, and turns a
 * JSONObject into a map of strings.
 */
package cn.syvefen.android.miniprogram.core.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class OkHttpUtil {
    private static OkHttpClient sClient;

    /**
     * Synchronized so two threads calling at once never build two clients; the first call creates
     * it and later calls reuse it.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static void enqueue(Request request, Callback callback) {
        client().newCall(request).enqueue(callback);
    }

    /** The JSON object's members as strings, e.g. request headers; empty for null. */
    public static Map<String, String> parseJsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString gives numbers and booleans as their text, so a value of 5 is stored as
            // "5".
            map.put(key, json.optString(key));
        }
        return map;
    }
}
