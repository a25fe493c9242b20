/*
 * Wraps MMKV storage for the SDK. init must run first to set the two stores and the process flag.
 * Until then isMainProcess is false, so accessors return defaults without touching the null
 * stores. Reads and writes use the dedicated "ring_analy" store, and getLong migrates values from
 * the default store. Outside the main process every accessor is a no-op that returns 0, the given
 * default, or "".
 */
package cn.syvefen.android.lib.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class SpUtils {

    private static MMKV oldMMKV;
    private static MMKV newMMKV;
    private static boolean isMainProcess;

    @Deprecated
    public static MMKV getMMKV(Context context) {
        // If the first defaultMMKV call throws, MMKV is initialized with the context and the call
        // is retried once.
        try {
            return MMKV.defaultMMKV();
        } catch (Exception e) {
            MMKV.initialize(context);
            return MMKV.defaultMMKV();
        }
    }

    /**
     * sdk 单独的mmkv文件
     *
     * @param context context
     */
    public static void init(Context context, boolean isMainProcess) {
        SpUtils.isMainProcess = isMainProcess;
        try {
            oldMMKV = MMKV.defaultMMKV();
            newMMKV = MMKV.mmkvWithID("ring_analy");
        } catch (Exception e) {
            MMKV.initialize(context);
            oldMMKV = MMKV.defaultMMKV();
            newMMKV = MMKV.mmkvWithID("ring_analy");
        }
    }

    public static long getLong(String key) {
        long result = 0;
        if (!isMainProcess) return result;
        result = newMMKV.decodeLong(key);
        // Only a positive value counts as present. If the new store holds 0 and the old one holds
        // 5, the method writes 5 and returns it, and later calls find 5 directly. A stored 0 or a
        // negative value is re-read from the old store on every call.
        if (result > 0) return result;
        // 新 mmkv 中没有时从老 mmkv 中读取，并写入新 mmkv
        long old = oldMMKV.decodeLong(key);
        newMMKV.encode(key, old);
        result = old;
        return result;
    }

    public static void putLong(String key, long value) {
        if (!isMainProcess) return;
        newMMKV.encode(key, value);
    }

    public static String getString(String key) {
        String result = "";
        if (!isMainProcess) return result;
        result = newMMKV.decodeString(key);
        return result;
    }

    public static void putString(String key, String value) {
        if (!isMainProcess) return;
        newMMKV.encode(key, value);
    }

    public static String getString(String key, String defaultV) {
        String result = defaultV;
        if (!isMainProcess) return result;
        // The MMKV default is returned when the key is missing.
        result = newMMKV.decodeString(key, defaultV);
        return result;
    }
}
