/*
 * Wraps one private SharedPreferences file with static typed put, get and remove helpers, keyed
 * either by a plain string or by a string resource id whose text comes from ResUtils.getString.
 * Every call opens the same file through getSP, so all overloads share one store, and a value
 * written under a resource id is read back under its resolved text. Writes go through
 * SharedPreferencesCompat.apply, which prefers the asynchronous apply and falls back to commit.
 * Several overloads turn a null boxed value or an empty string into a removal of the key. Reads
 * catch any exception and return a fallback instead of throwing.
 */
package cn.syvefen.lib.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import cn.syvefen.lib.basic.app.MartianApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "ring_share";


    /**
     * Writes unconditionally: with a primitive int there is no null case, so 0 is stored as 0
     * rather than removing the key.
     */
    public static void put(String key, int defaultObject) {

        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, defaultObject);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 值为空时删除该键
     */
    public static void put(String key, String defaultObject) {
        // TextUtils.isEmpty treats both null and "" as empty, so put(key, "") deletes the entry,
        // and getString(key) then gives its own default "".
        if (TextUtils.isEmpty(defaultObject)) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, defaultObject);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Same rule as the string-key version, but the key is the text ResUtils.getString returns for
     * the resource id, so put(R.string.x, v) and put(thatText, v) touch the same entry.
     */
    public static void put(@StringRes int key, String value) {
        if (TextUtils.isEmpty(value)) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(ResUtils.getString(key), value);
        SharedPreferencesCompat.apply(editor);
    }

    public static void put(@StringRes int key, Integer value) {
        // The boxed Integer lets callers clear the key by passing null; the unboxing cast runs
        // only after this check, so it cannot throw NullPointerException.
        if (value == null) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(ResUtils.getString(key), (int) value);
        SharedPreferencesCompat.apply(editor);
    }

    public static void put(@StringRes int key, Long value) {
        if (value == null) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(ResUtils.getString(key), (long) value);
        SharedPreferencesCompat.apply(editor);
    }

    public static void put(@StringRes int key, Float value) {
        if (value == null) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(ResUtils.getString(key), (float) value);
        SharedPreferencesCompat.apply(editor);
    }

    public static void put(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        SharedPreferencesCompat.apply(editor);
    }


    public static void put(String key, Boolean defaultObject) {
        // Passing null removes the key, so a later getBoolean returns the caller's default rather
        // than a stored false.
        if (defaultObject == null) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, defaultObject);
        SharedPreferencesCompat.apply(editor);
    }
    public static void put(@StringRes int key, Boolean defaultObject) {
        if (defaultObject == null) {
            remove(key);
            return;
        }
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(ResUtils.getString(key), defaultObject);
        SharedPreferencesCompat.apply(editor);
    }
    /**
     * 获取保存的数据
     */
    public static String getString(String key, String defaultObject) {
        // SharedPreferences.getString throws ClassCastException when the key holds another type;
        // the catch turns that, or any failure in getSP, into "" rather than defaultObject.
        try {
            SharedPreferences sp = getSP();
            return sp.getString(key, defaultObject);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getString(String key) {
        try {
            SharedPreferences sp = getSP();
            return sp.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getString(@StringRes int key) {
        try {
            SharedPreferences sp = getSP();
            return sp.getString(ResUtils.getString(key), "");
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * 获取保存的数据
     */
    public static int getInt(@StringRes String key, int defaultObject) {
        // On any exception the result is 0 rather than defaultObject, so getInt(k, -1) gives 0 for
        // a key that holds a string.
        try {
            SharedPreferences sp = getSP();
            return sp.getInt(key, defaultObject);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getInt(String key) {
        try {
            SharedPreferences sp = getSP();
            return sp.getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getInt(@StringRes int key) {
        try {
            SharedPreferences sp = getSP();
            return sp.getInt(ResUtils.getString(key), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getInt(@StringRes int key, int defaultObject) {
        try {
            SharedPreferences sp = getSP();
            return sp.getInt(ResUtils.getString(key), defaultObject);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A missing key yields defaultObject, but a failed read yields 0.
     */
    public static long getLong(@StringRes int key, long defaultObject) {
        try {
            SharedPreferences sp = getSP();
            return sp.getLong(ResUtils.getString(key), defaultObject);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getLong(String key) {
        try {
            SharedPreferences sp = getSP();
            return sp.getLong(key, 0L);
        } catch (Exception e) {
            return 0;
        }
    }
    public static long getLong(@StringRes int key) {
        try {
            SharedPreferences sp = getSP();
            return sp.getLong(ResUtils.getString(key), 0L);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getLong(String key, long defaultObject) {
        try {
            SharedPreferences sp = getSP();
            return sp.getLong(key, defaultObject);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取保存的数据
     */
    public static float getFloat(@StringRes int key) {
        try {
            SharedPreferences sp = getSP();
            return sp.getFloat(ResUtils.getString(key), 0f);

        } catch (Exception e) {
            return 0f;
        }

    }

    /**
     * 获取保存的数据
     */
    public static boolean getBoolean(@StringRes int key, boolean defaultObject) {
        try {
            SharedPreferences sp = getSP();
            return sp.getBoolean(ResUtils.getString(key), defaultObject);

        } catch (Exception e) {
            return defaultObject;
        }

    }

    /**
     * 获取保存的数据
     */
    public static boolean getBoolean(String key, boolean defaultObject) {
        try {
            SharedPreferences sp = getSP();
            return sp.getBoolean(key, defaultObject);

        } catch (Exception e) {
            return defaultObject;
        }

    }

    public static boolean getBoolean(String key) {
        try {
            SharedPreferences sp = getSP();
            return sp.getBoolean(key, false);

        } catch (Exception e) {
            return false;
        }

    }
    public static boolean getBoolean(@StringRes int key) {
        try {
            SharedPreferences sp = getSP();
            return sp.getBoolean(ResUtils.getString(key), false);

        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Removing an absent key changes nothing in the file, but the edit still goes through
     * SharedPreferencesCompat.apply.
     */
    public static void remove(String key) {
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static void remove(@StringRes int key) {
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(ResUtils.getString(key));
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有保存的数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = getSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 是否保存过
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = getSP();
        return sp.contains(key);
    }

    /**
     * return all the data
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = getSP();
        return sp.getAll();
    }

    /**
     * Each call asks MartianApp.getInstance() for the file by name; Android keeps one
     * SharedPreferences object per name within a process, so repeated lookups share the same
     * in-memory state. MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences getSP() {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first used, so the reflective lookup runs a
         * single time; null means every write goes to commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法 有就用法没有就用 commit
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
            // apply updates the in-memory map at once and writes the file in the background
            // without reporting success. Any reflection failure, including an exception thrown
            // inside apply and wrapped in InvocationTargetException, is printed and falls through
            // to the synchronous commit below.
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
            // Reached when sApplyMethod is null or invoke failed; commit's boolean result is
            // discarded, so callers cannot tell whether the write reached disk.
            editor.commit();
        }
    }
}
