/*
 * Wraps one named private SharedPreferences file with typed getters and put overloads, keyed
 * either by a string or by a string resource resolved through ResUtils. The file is reopened from
 * the application context on every call. Getters swallow any exception and return the supplied
 * default or zero, false or an empty string. Most put overloads remove the key instead of writing
 * when the value is null or an empty string. Every write goes through SharedPreferencesCompat,
 * which applies asynchronously and falls back to commit.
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

/**
 * SharedPreferences 工具类
 */
public class BasicSPUtils {
    /**
     * setFileName changes this name, which redirects all later reads and writes because getSP
     * looks it up on each call.
     */
    private String fileName = "";

    public BasicSPUtils(String fileName) {
        this.fileName = fileName;
    }

    private SharedPreferences getSP() {
        return MartianApp.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 清除所有数据
     */
    public void clear(Context context) {
        SharedPreferences.Editor editor = getSP().edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public boolean contains(Context context, String key) {
        return getSP().contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public Map<String, ?> getAll(Context context) {
        return getSP().getAll();
    }


    public boolean getBoolean(String key) {
        try {
            // A stored value of another type makes getBoolean throw ClassCastException, which is
            // caught here and turned into false.
            return getSP().getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    public float getFloat(@StringRes int resId) {
        try {
            // ResUtils turns the resource id into the key text before the lookup.
            return getSP().getFloat(ResUtils.getString(resId), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getInt(String key) {
        try {
            return getSP().getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public long getLong(String key) {
        try {
            return getSP().getLong(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getString(String key) {
        try {
            return getSP().getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void put(String key, long value) {
        // An empty key is never written. remove is called with it instead and nothing is stored.
        if (TextUtils.isEmpty(key)) {
            remove(key);
            return;
        }
        SharedPreferences.Editor editor = getSP().edit();
        editor.putLong(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    public void remove(@StringRes int resId) {
        SharedPreferences.Editor editor = getSP().edit();
        editor.remove(ResUtils.getString(resId));
        SharedPreferencesCompat.apply(editor);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used. A null value means Editor.apply was
         * not found, so commit is used.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * apply writes to disk in the background. If the method is missing or the reflective call
         * fails, the editor is committed synchronously instead, so the change still reaches
         * commit.
         */
        static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }

    /**
     * Returns the caller's default both for a missing key and for any read failure.
     */
    public boolean getBoolean(String key, boolean b) {
        try {
            return getSP().getBoolean(key, b);
        } catch (Exception e) {
            return b;
        }
    }


    public int getInt(@StringRes int resId) {
        try {
            return getSP().getInt(ResUtils.getString(resId), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public long getLong(@StringRes int resId) {
        try {
            return getSP().getLong(ResUtils.getString(resId), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getString(@StringRes int resId) {
        try {
            return getSP().getString(ResUtils.getString(resId), "");
        } catch (Exception e) {
            return "";
        }
    }

    public boolean getBoolean(@StringRes int resId) {
        try {
            return getSP().getBoolean(ResUtils.getString(resId), false);
        } catch (Exception e) {
            return false;
        }
    }

    public int getInt(@StringRes int resId, int b) {
        try {
            return getSP().getInt(ResUtils.getString(resId), b);
        } catch (Exception e) {
            return b;
        }
    }

    public boolean getBoolean(@StringRes int resId, boolean b) {
        try {
            return getSP().getBoolean(ResUtils.getString(resId), b);
        } catch (Exception e) {
            return b;
        }
    }

    public int getInt(@StringRes String key, int b) {
        try {
            return getSP().getInt(key, b);
        } catch (Exception e) {
            return b;
        }
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = getSP().edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Unlike the other put overloads, this writes unconditionally, with no null or empty check.
     */
    public void put(String key, int value) {
        SharedPreferences.Editor editor = getSP().edit();
        editor.putInt(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    public void put(@StringRes int resId, Long value) {
        // A null value clears the key, so null and never-set both read back as the getter default.
        if (value == null) {
            remove(resId);
            return;
        }
        SharedPreferences.Editor editor = getSP().edit();
        editor.putLong(ResUtils.getString(resId), value.longValue());
        SharedPreferencesCompat.apply(editor);
    }

    public void put(@StringRes int resId, Integer value) {
        if (value == null) {
            remove(resId);
            return;
        }
        SharedPreferences.Editor editor = getSP().edit();
        editor.putInt(ResUtils.getString(resId), value);
        SharedPreferencesCompat.apply(editor);
    }

    public void put(@StringRes int resId, String value) {
        // An empty string is treated like null and removes the key, so getString returns an empty
        // string either way.
        if (TextUtils.isEmpty(value)) {
            remove(resId);
            return;
        }
        SharedPreferences.Editor editor = getSP().edit();
        editor.putString(ResUtils.getString(resId), value);
        SharedPreferencesCompat.apply(editor);
    }

    public void put(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            remove(key);
            return;
        }
        SharedPreferences.Editor editor = getSP().edit();
        editor.putString(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    public void put(@StringRes int resId, Float value) {
        if (value == null) {
            remove(resId);
            return;
        }
        SharedPreferences.Editor editor = getSP().edit();
        editor.putFloat(ResUtils.getString(resId), value);
        SharedPreferencesCompat.apply(editor);
    }

    public void put(String key, Boolean value) {
        if (value == null) {
            remove(key);
            return;
        }
        SharedPreferences.Editor editor = getSP().edit();
        editor.putBoolean(key, value.booleanValue());
        SharedPreferencesCompat.apply(editor);
    }

    public void put(@StringRes int resId, Boolean value) {
        if (value == null) {
            remove(resId);
            return;
        }
        SharedPreferences.Editor editor = getSP().edit();
        editor.putBoolean(ResUtils.getString(resId), value.booleanValue());
        SharedPreferencesCompat.apply(editor);
    }
}
