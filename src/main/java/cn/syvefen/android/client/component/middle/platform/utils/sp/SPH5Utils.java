/*
 * Stores and reads string values in the app's private "ring_h5" preferences file, obtained from
 * the MartianApp instance on every call. putString removes the key when the value is null or
 * empty, so getString then returns its default of "".
 */
package cn.syvefen.android.client.component.middle.platform.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.syvefen.lib.basic.app.MartianApp;

/**
 * SP 工具类
 */
public class SPH5Utils {

    /**
     * 保存数据，ring_h5；value 为空时移除该 key
     *
     * @param key
     * @param value
     */
    public static void putString(String key, String value) {
        // A null or empty key is ignored, so nothing is written or removed.
        if (TextUtils.isEmpty(key)) return;
        SharedPreferences sharedPreferences =
                MartianApp.getInstance().getSharedPreferences("ring_h5", Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(value)) {
            sharedPreferences.edit().remove(key).apply();
        } else {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    /**
     * 获取数据，ring_h5
     *
     */
    public static String getString(String key) {
        // An empty key short-circuits to "", the same result as a key that was never stored.
        if (TextUtils.isEmpty(key)) return "";
        return MartianApp.getInstance().getSharedPreferences("ring_h5", Context.MODE_PRIVATE).getString(key, "");
    }

}
