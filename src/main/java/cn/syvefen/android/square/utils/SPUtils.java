/*
 * Wraps the "ring_share" SharedPreferences file with typed put and get, chosen by runtime type,
 * plus contains, remove and clear. Every method fetches the file again through
 * CornerStone.getContext(), so the context must be available before any call. put writes with
 * apply(), while remove and clear go through SharedPreferencesCompat, which calls apply() found by
 * reflection or falls back to commit().
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.syvefen.android.client.component.middle.platform.CornerStone;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import logging.Logger2;


@Deprecated
public class SPUtils {
    private static final String FILE_NAME = "ring_share";

    /**
     * 保存客户端数据
     *
     * @param key
     * @param object
     */
    public static void put(String key, Object object) {
        Logger2.d("put() called with: activity = [" + CornerStone.getContext() + "], key = [" + key + "], object = [" + object + "]");
        SharedPreferences sp = CornerStone.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The branch order picks the typed setter from the value's runtime class. Any other type,
        // such as a Double 1.5, is stored as the string "1.5" and must later be read with a String
        // default. A null object reaches toString in the last branch and throws
        // NullPointerException.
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
     * 获取客户端数据
     *
     * @param key
     * @param def 默认值
     */

    public static <T> T get(String key, T def) {
        SharedPreferences sp = CornerStone.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The type of def selects the getter, so put and get must agree: a value stored as an
        // Integer must be read with an Integer default, or SharedPreferences throws
        // ClassCastException. A null def, or one of an unsupported type, returns null without
        // reading the file.
        if (def instanceof String) {
            return (T) sp.getString(key, (String) def);
        } else if (def instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) def));
        } else if (def instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) def));
        } else if (def instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) def));
        } else if (def instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) def));
        } else {
            return null;
        }
    }

    public static boolean contains(String key) {
        SharedPreferences sp = CornerStone.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static void remove(String key) {
        SharedPreferences sp = CornerStone.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear() {
        SharedPreferences sp = CornerStone.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);

    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used, and null when Editor has no apply
         * method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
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
            // Reached when apply was not found or its reflective call failed; commit writes the
            // changes synchronously.
            editor.commit();
        }
    }
}
