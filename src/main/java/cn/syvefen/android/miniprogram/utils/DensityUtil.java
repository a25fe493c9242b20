/*
 * Converts dp to pixels by the screen density, adding 0.5 so the int cast rounds.
 */
package cn.syvefen.android.miniprogram.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
