package cn.syvefen.android.mediaedit.utils;

import android.content.Context;

/**
 * Screen sizes and dp conversion for the media editor. The measuring itself is done by
 * {@link cn.syvefen.lib.basic.utils.ScreenUtils}; this class keeps the names the editor's callers
 * use and adds the whole-pixel conversion.
 */
public class ScreenUtils {

    public static float dpToPx(float dp) {
        return cn.syvefen.lib.basic.utils.ScreenUtils.dpToPx(dp);
    }

    public static float dpToPx(int dp) {
        return cn.syvefen.lib.basic.utils.ScreenUtils.dpToPx(dp);
    }

    /** dp converted to pixels with the given context's display density. */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** dp converted to pixels and rounded to the nearest whole pixel. */
    public static int dpToPxInt(float dp) {
        return Math.round(dpToPx(dp));
    }

    public static int getScreenWidth() {
        return cn.syvefen.lib.basic.utils.ScreenUtils.getScreenWidth();
    }

    public static int getScreenWidth(Context context) {
        return cn.syvefen.lib.basic.utils.ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight() {
        return cn.syvefen.lib.basic.utils.ScreenUtils.getScreenHeight();
    }

    public static int getScreenHeight(Context context) {
        return cn.syvefen.lib.basic.utils.ScreenUtils.getScreenHeight(context);
    }

    public static int getScreenRealHeight(Context context) {
        return cn.syvefen.lib.basic.utils.ScreenUtils.getScreenRealHeight(context);
    }

    public static int getScreenHeightWithoutNav(Context context) {
        return cn.syvefen.lib.basic.utils.ScreenUtils.getScreenHeightWithoutNav(context);
    }
}
