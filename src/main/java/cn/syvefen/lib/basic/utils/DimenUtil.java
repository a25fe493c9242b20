package cn.syvefen.lib.basic.utils;

import android.content.res.Resources;

/** dp to px by the system display density. */
public class DimenUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
