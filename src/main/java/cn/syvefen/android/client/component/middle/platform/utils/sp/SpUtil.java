/*
 * Persists typed values in the app's private "ring_share" preferences file and reads them back.
 * The typed editor method or getter is chosen from the runtime class of the value or of the
 * default. Because get picks its getter from the default, a value must be read with a default of
 * the type it was stored in. A non-primitive object written through its toString text can only be
 * read back with a String default. Notification-open flags are kept in a separate "notify_open"
 * file. remove goes through a nested helper that looks up Editor.apply by reflection and falls
 * back to commit.
 */
package cn.syvefen.android.client.component.middle.platform.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import cn.syvefen.lib.basic.app.MartianApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SP 工具类
 */
public class SpUtil {

    private final static String FILE_NAME = "ring_share";
    /**
     * 保存数据，ring_share
     *
     * @param key
     * @param object
     */
    public static void put(String key, Object object) {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Five boxed types map to their typed setters; any other type, such as Double, is stored
        // as its toString text, e.g. 1.5 becomes the string "1.5".
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }


    /**
     * 获取数据，ring_share
     *
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultObject) {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default's class selects the getter, e.g. get("k", 0) calls getInt and returns an
        // Integer; a null default or any other type returns null without reading.
        if (defaultObject instanceof String) {
            return (T) sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultObject));
        } else if (defaultObject instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultObject));
        } else if (defaultObject instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defaultObject));
        } else if (defaultObject instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defaultObject));
        } else {
            return null;
        }
    }

    public static void putNotifyOpenState(String key, int value) {
        MartianApp.getInstance()
                .getSharedPreferences("notify_open", Context.MODE_PRIVATE)
                .edit()
                .putInt(key, value)
                .apply();
    }


    public static int getNotifyOpenState(String key) {
        int value = MartianApp.getInstance()
                .getSharedPreferences("notify_open", Context.MODE_PRIVATE).getInt(key, 0);
        // Collapses any stored non-zero value to 1, so the result is only ever 0 or 1; an absent
        // key reads as 0.
        if (value == 0) return 0;
        return 1;
    }

    /**
     * 移除某个key值已经对应的值
     *
     */
    public static void remove(String key) {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {

        /**
         * Resolved once, when the nested class is first used; it is null if Editor has no public
         * apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         *
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {

            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         */
        public static void apply(SharedPreferences.Editor editor) {
            // Uses the reflected apply, which writes asynchronously, when it was found; if none
            // was found or the invocation throws one of the caught exceptions, control falls
            // through to commit, which writes synchronously.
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
}
