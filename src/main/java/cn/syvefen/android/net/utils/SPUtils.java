/*
 * Wraps one private SharedPreferences file, "ring_share", opened through
 * RingNetConfig.application, so that field must be set before any call. Writes go through
 * SharedPreferencesCompat, which applies them asynchronously when Editor.apply is found and
 * commits them synchronously otherwise. Reads swallow exceptions and return 0 or an empty string.
 * The Context parameters of clear, contains and getAll are ignored.
 */
package cn.syvefen.android.net.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.syvefen.android.net.RingNetConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "ring_share";

    /**
     * 保存 long 值，key 为空时改为移除该 key
     */
    public static void put(String key, long object) {
        // A null or empty key is not stored; it is passed to remove instead.
        if (TextUtils.isEmpty(key)) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, object);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 保存字符串值，key 为空时改为移除该 key
     */
    public static void put(String key, String object) {
        if (TextUtils.isEmpty(key)) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, object);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 读取 long 值，不存在或出错时返回 0
     */
    public static long getLong(String key) {
        // Also returns 0 when the key holds a value that is not a long, because getLong throws
        // ClassCastException and the catch swallows it.
        long result = 0l;
        try {
            SharedPreferences sp = getSP();
            result = sp.getLong(key, 0l);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 读取字符串值，不存在或出错时返回空字符串
     */
    public static String getString(String key) {
        // Returns an empty string both for a missing key and for a stored empty value, so callers
        // cannot tell the two apart.
        try {
            SharedPreferences sp = getSP();
            return sp.getString(key, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(String key) {
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = getSP();
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = getSP();
        return sp.getAll();

    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first loaded. A null value means apply was not
         * found, and every write then commits.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        static void apply(SharedPreferences.Editor editor) {
            // If apply is missing or its reflective call throws, control falls through to the
            // blocking commit, so the edit is still written.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }

    /**
     * Every helper goes through here, so a null RingNetConfig.application makes writes throw
     * NullPointerException, while reads catch it and return their defaults.
     */
    private static SharedPreferences getSP() {
        return RingNetConfig.application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

}
