/*
 * Wraps one private SharedPreferences file, starring_utility, with static string helpers to put,
 * get, remove, clear, test and list entries. Every write goes through SharedPreferencesCompat. It
 * calls Editor.apply by reflection and falls back to the synchronous commit when apply cannot be
 * found or invoked. Reads return an empty string both for missing keys and on failure, so callers
 * cannot tell the two apart.
 */
package cn.quadavan.baseutility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

class SPUtils {
    private static final String FILE_NAME = "starring_utility";

    /**
     * put string preferences
     */
    public static void put(Context context, String key, String value) {
        // An empty or null key is never stored; the put turns into a remove of that key instead.
        if (TextUtils.isEmpty(key)) {
            remove(context, key);
            return;
        }
        SharedPreferences sp = getSP(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * get string preferences
     */
    public static String getString(Context context, String key) {
        try {
            // Returns "" when the key is absent, and also when getString throws, for example when
            // the stored value is not a string.
            return getSP(context).getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = getSP(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = getSP(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否已经存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = getSP(context);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = getSP(context);
        return sp.getAll();
    }

    /**
     * Every helper goes through this, so all of them share the same file name and MODE_PRIVATE.
     */
    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 创建一个解决 SharedPreferencesCompat.apply方法的一个辅助类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first used; null means apply was not found.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * apply writes in the background. commit is reached only when the method is null or its
         * invocation threw one of the caught exceptions, so each edit is written exactly once.
         */
        static void apply(SharedPreferences.Editor editor) {
            try {
                if (null != sApplyMethod) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }
}
