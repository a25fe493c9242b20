/*
 * Stores the OPT_VOICE, MSG_VOICE and VIBRATE notification switches as booleans through SPUtils,
 * keyed by the string resource ids declared in Key.
 */
package cn.syvefen.android.client.component.middle.platform.utils.notice;

import androidx.annotation.StringRes;

import cn.syvefen.lib.basic.utils.SPUtils;

import com.syvefen.android.client.component.middle.platform.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NoticeSettings {
    /**
     * An option that was never set reads as true, so every switch starts enabled.
     */
    public static boolean get(@Key @StringRes int key) {
        return SPUtils.getBoolean(key, true);
    }

    public static void set(@Key @StringRes int key, boolean enable) {
        SPUtils.put(key, enable);
    }

    /**
     * SOURCE retention keeps Key for lint checks only; it does not exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
        @StringRes
        int OPT_VOICE = R.string.sp_OPT_VOICE;

        @StringRes
        int MSG_VOICE = R.string.sp_MSG_VOICE;

        @StringRes
        int VIBRATE = R.string.sp_VIBRATE;
    }
}
