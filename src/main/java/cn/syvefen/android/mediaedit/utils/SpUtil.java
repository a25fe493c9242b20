package cn.syvefen.android.mediaedit.utils;

import android.content.Context;

/**
 * Settings of the media editor. They are kept in the app's shared settings by
 * {@link cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil}; the context the
 * editor passes is not needed for that.
 */
public class SpUtil {

    public static void put(Context context, String key, Object value) {
        cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil.put(key, value);
    }

    public static <T> T get(Context context, String key, T defaultValue) {
        return cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil.get(key, defaultValue);
    }
}
