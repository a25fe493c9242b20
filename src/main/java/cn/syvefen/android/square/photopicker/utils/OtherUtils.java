package cn.syvefen.android.square.photopicker.utils;

import android.content.Context;

/**
 * Size helpers of the photo picker.
 */
public class OtherUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** The screen height in pixels. */
    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
