/*
 * Backs the page's storage calls with one SharedPreferences file per app id. Each async method
 * delegates to its Sync twin and turns a null result into handler.fail(); the Sync versions return
 * their value straight to the JavaScript caller. Values are kept as the JSON text of {"data":
 * value}, so numbers, strings, objects and arrays come back in the shape they were stored.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 本地存储API: each mini program keeps its own key-value store ({key, data} from the page), kept
 * in its own preferences file so programs cannot read each other's data.
 */
public class StorageApi {
    private final SharedPreferences mStorage;

    public StorageApi(Context context, AppConfig appConfig) {
        // MODE_PRIVATE plus the app id suffix gives each app id a separate file.
        mStorage = context.getSharedPreferences("smp_storage_" + appConfig.getAppId(), Context.MODE_PRIVATE);
    }

    @JavascriptInterface
    public void setStorage(Object data, CompletionHandler handler) {
        if (setStorageSync(data) != null) {
            handler.complete();
        } else {
            handler.fail();
        }
    }

    /** Stores data under key; the value keeps its JSON form. Null when the arguments are invalid. */
    @JavascriptInterface
    public Object setStorageSync(Object data) {
        // A missing key is rejected, but missing data is not: opt returns null, put with null
        // leaves the wrapper empty, and "{}" is stored.
        if (!(data instanceof JSONObject) || !((JSONObject) data).has("key")) {
            return null;
        }
        JSONObject params = (JSONObject) data;
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put("data", params.opt("data"));
        } catch (JSONException e) {
            return null;
        }
        // apply writes to disk in the background, so "ok" can return before the file is written;
        // later reads in this process already see the value.
        mStorage.edit().putString(params.optString("key"), wrapper.toString()).apply();
        return "ok";
    }

    @JavascriptInterface
    public void getStorage(Object data, CompletionHandler handler) {
        Object value = getStorageSync(data);
        if (value != null) {
            handler.complete(value);
        } else {
            handler.fail();
        }
    }

    /** {data} stored under key, or null when there is none. */
    @JavascriptInterface
    public Object getStorageSync(Object data) {
        if (!(data instanceof JSONObject)) {
            return null;
        }
        // optString turns a non-string key into its text, as setStorageSync did, so key 5 and "5"
        // name the same entry.
        String stored = mStorage.getString(((JSONObject) data).optString("key"), null);
        if (stored == null) {
            return null;
        }
        try {
            // Returns the stored wrapper itself, so the page receives {data: ...}, not the bare
            // value.
            return new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    @JavascriptInterface
    public void removeStorage(Object data, CompletionHandler handler) {
        removeStorageSync(data);
        // Always completes, even when nothing was removed or data was not a JSON object.
        handler.complete();
    }

    @JavascriptInterface
    public Object removeStorageSync(Object data) {
        if (data instanceof JSONObject) {
            mStorage.edit().remove(((JSONObject) data).optString("key")).apply();
        }
        return "ok";
    }

    @JavascriptInterface
    public void clearStorage(Object data, CompletionHandler handler) {
        clearStorageSync(data);
        handler.complete();
    }

    @JavascriptInterface
    public Object clearStorageSync(Object data) {
        mStorage.edit().clear().apply();
        return "ok";
    }

    @JavascriptInterface
    public void getStorageInfo(Object data, CompletionHandler handler) {
        handler.complete(getStorageInfoSync(data));
    }

    /** {keys, currentSize (KB)} of the program's store. */
    @JavascriptInterface
    public Object getStorageInfoSync(Object data) {
        JSONObject info = new JSONObject();
        JSONArray keys = new JSONArray();
        long size = 0;
        for (Map.Entry<String, ?> entry : mStorage.getAll().entrySet()) {
            keys.put(entry.getKey());
            // Size is counted in characters of the key plus the stored text, not in bytes.
            size += entry.getKey().length() + String.valueOf(entry.getValue()).length();
        }
        try {
            info.put("keys", keys);
            // Rounds up to whole KB: 0 characters give 0, 1 to 1024 give 1, and 1025 give 2.
            info.put("currentSize", (size + 1023) / 1024);
        } catch (JSONException ignored) {
        }
        return info;
    }
}
