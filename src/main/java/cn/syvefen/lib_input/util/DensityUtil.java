/*
 * Converts dp to whole pixels using either the system's or a context's display density, adding 0.5
 * before truncation: 10 dp at density 2.75 gives 28.
 */
package cn.syvefen.lib_input.util;

import android.content.Context;
import android.content.res.Resources;

/** dp to px by the display density. */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        float density = context != null ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
