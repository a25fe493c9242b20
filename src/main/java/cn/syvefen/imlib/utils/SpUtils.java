package cn.syvefen.imlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.ImStaticHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Reads and writes the "ring_im_sp" preference file. Every method quietly does nothing, or returns
 * a default, when no Context is available.
 */
public class SpUtils {

    private static final String FILE_NAME = "ring_im_sp";

    /**
     * put string preferences
     *
     * @param key The name of the preference to modify
     * @param value The new value for the preference
     */
    public static void put(String key, String value) {
        // An empty or null string removes the key instead of storing "", so getString then returns
        // its "" default either way.
        if (TextUtils.isEmpty(value)) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        if (sp == null) return;
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * put int preferences
     *
     * @param key The name of the preference to modify
     * @param value The new value for the preference
     */
    public static void put(String key, Integer value) {
        // A null boxed value removes the key; unboxing null in putInt would throw otherwise.
        if (value == null) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        if (sp == null) return;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * put long preferences
     *
     * @param key The name of the preference to modify
     * @param value The new value for the preference
     */
    public static void put(String key, Long value) {
        if (value == null) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        if (sp == null) return;
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * put boolean preferences
     *
     * @param key The name of the preference to modify
     * @param value The new value for the preference
     */
    public static void put(String key, Boolean value) {
        if (value == null) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        if (sp == null) return;
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * get string preferences
     *
     * @param key The name of the preference to retrieve
     * @return The value of the preference
     */
    public static String getString(String key) {
        try {
            SharedPreferences sp = getSP();
            if (sp == null) return "";
            return sp.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * get long preferences
     *
     * @param key The name of the preference to retrieve
     * @return The value of the preference
     */
    public static long getLong(String key) {
        long defValue = 0;
        try {
            SharedPreferences sp = getSP();
            if (sp == null) return defValue;
            return sp.getLong(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * get long preferences
     *
     * @param key The name of the preference to retrieve
     * @return The value of the preference
     */
    public static long getLong(String key, long defValue) {
        // When no preferences file is reachable or reading throws, this returns defValue.
        try {
            SharedPreferences sp = getSP();
            if (sp == null) return defValue;
            return sp.getLong(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * get boolean preferences
     *
     * @param key The name of the preference to retrieve
     * @return The value of the preference
     */
    public static boolean getBoolean(String key) {
        try {
            SharedPreferences sp = getSP();
            if (sp == null) return false;
            return sp.getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * check key is contains
     *
     * @param key The name of the preference to check
     * @return boolean
     */
    public static boolean contains(String key) {
        SharedPreferences sp = getSP();
        if (sp == null) return false;
        return sp.contains(key);
    }

    /**
     * remove the key preferences
     *
     * @param key The name of the preference
     */
    public static void remove(String key) {
        SharedPreferences sp = getSP();
        if (sp == null) return;
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * remove all preferences
     */
    public static void clear() {
        SharedPreferences sp = getSP();
        if (sp == null) return;
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static String getToken() {
        return getString("token");
    }

    public static void putToken(String token) {
        put("token", token);
    }

    public static String getDid() {
        return getString("d_id");
    }

    public static void putDid(String did) {
        put("d_id", did);
    }

    /**
     * Keys are suffixed with the current user id so each account keeps its own ack state; the user
     * id must be set before these are called.
     */
    public static void putAckMsgIdAndTime(String ackMsgId, String ackTimestamp) {
        put("ACKMSGID" + ImStaticHolder.getUserId(), ackMsgId);
        put("ACKTIMESTAMP" + ImStaticHolder.getUserId(), ackTimestamp);
    }

    public static String getAckMsgId() {
        return getString("ACKMSGID" + ImStaticHolder.getUserId());
    }

    public static String getAckTimestamp() {
        return getString("ACKTIMESTAMP" + ImStaticHolder.getUserId());
    }

    /**
     * Uses Editor.apply through reflection when it exists and falls back to the synchronous commit
     * when it is missing or the call fails.
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException |
                     InvocationTargetException e) {
                e.printStackTrace();
            }
            // Reached only when apply was not found or invoking it threw, so each edit is written
            // exactly once.
            editor.commit();
        }

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Prefers the manager's context and falls back to the static holder; returns null only when
     * both are null.
     */
    private static SharedPreferences getSP() {
        Context context = ImManager.getInstance().getContext();
        if (null == context) {
            context = ImStaticHolder.getContext();
        }
        if (null == context) return null;
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Unlike the other methods, this does not check for null and throws when getSP returns null.
     */
    public static Map<String, ?> getAll() {
        return getSP().getAll();
    }
}
