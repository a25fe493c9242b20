/*
 * Stores A/B test values as strings in the private "sp_name_abtest" preferences file: getString
 * returns "" for a key never written, and put saves through apply() so the write reaches disk
 * asynchronously.
 */
package cn.syvefen.android.client.component.middle.platform.utils.sp;

import android.content.Context;

import cn.syvefen.lib.basic.app.MartianApp;

public class ABTestSpUtils {

    public static final String ABTEST_SP_NAME = "sp_name_abtest";

    public static String getString(String key) {
        return MartianApp.getInstance().getSharedPreferences(ABTEST_SP_NAME, Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static void put(String key, String value) {
        MartianApp.getInstance().getSharedPreferences(ABTEST_SP_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
