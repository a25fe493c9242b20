package cn.melvono.syvefen.lib.lib_anisurface.utils;

import android.content.res.Resources;

/**
 * Size helpers of the text surface.
 */
public class Utils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
