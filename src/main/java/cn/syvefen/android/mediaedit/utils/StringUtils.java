package cn.syvefen.android.mediaedit.utils;

import android.text.TextUtils;

/** String checks of the media editor. */
public class StringUtils {

    /** True for null and for "". */
    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }
}
