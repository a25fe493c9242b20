package cn.syvefen.lib.basic.utils;

import android.content.Context;
import android.util.TypedValue;

import cn.syvefen.lib.basic.app.MartianApp;

/** dp and sp to px by the display density. */
public class Dp2pxUtils {

    public static int dip2px(float dp) {
        return (int) (dip2pxF(dp) + 0.5f);
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }

    public static int dip2px(Context context, float dp) {
        Context ctx = context != null ? context : MartianApp.getInstance();
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dip2pxF(float dp) {
        return dp * MartianApp.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int sp2px(Context context, float sp) {
        Context ctx = context != null ? context : MartianApp.getInstance();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ctx.getResources().getDisplayMetrics()) + 0.5f);
    }
}
