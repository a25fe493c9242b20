/*
 * Converts between dp, sp and px, and reports screen, status bar, action bar and navigation bar
 * sizes in px. The no-argument getters read through the application context and cache their result
 * in static fields, reading again while a field is zero or less. reset clears those fields and
 * initAllSize refills them in one pass. The Context overloads read fresh on each call and never
 * touch the cache. Real sizes come from the display's full size, which includes the system bars,
 * and fall back to the usable display metrics.
 */
package cn.syvefen.lib.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import cn.syvefen.lib.basic.app.MartianApp;

/**
 * Screen sizes and dp/sp/px conversion. Sizes are read once and kept until reset(), which the
 * Application calls when the screen width changes.
 */
public class ScreenUtils {

    /**
     * Shared static cache in px. A value of 0 means not yet read, so each getter reads again while
     * its field is 0 or negative.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static int screenRealWidth;
    private static int screenRealHeight;
    private static int statusBarHeight;
    private static int actionBarSize;

    /**
     * The MartianApp instance serves as the application context for every lookup that is given no
     * Context.
     */
    private static Context appContext() {
        return MartianApp.getInstance();
    }

    /**
     * A null context falls back to the application context, so the no-argument helpers use the
     * application's display metrics.
     */
    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context : appContext()).getResources().getDisplayMetrics();
    }

    /** Drops the cached sizes so they are read again. */
    public static void reset() {
        screenWidth = 0;
        screenHeight = 0;
        screenRealWidth = 0;
        screenRealHeight = 0;
        statusBarHeight = 0;
        actionBarSize = 0;
    }

    /** Reads all sizes now. */
    public static void initAllSize() {
        // reset must come first, because each getter reads only when its field is 0. Without it,
        // the old values would be returned unchanged.
        reset();
        getScreenWidth();
        getScreenHeight();
        getScreenRealWidth();
        getScreenRealHeight();
        getStatusBarHeight();
        getActionBarSize();
    }

    public static float dpToPx(float dp) {
        // applyDimension multiplies by the density, so 16dp at density 2.75 gives 44.0px with no
        // rounding.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(null));
    }

    public static float dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static float pxToDp(float px) {
        // This is the inverse of dpToPx: 44px at density 2.75 gives 16.0dp, not rounded.
        return px / metrics(null).density;
    }

    public static int sp2px(Context context, float sp) {
        // Adding 0.5 before the int cast rounds to the nearest px instead of truncating. At a
        // scaled density of 2.75, 14sp is 38.5, which gives 39.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f);
    }

    public static int getScreenWidth() {
        if (screenWidth <= 0) {
            // The cached width is the one seen at first read. It stays until reset even if the
            // metrics later change.
            screenWidth = metrics(null).widthPixels;
        }
        return screenWidth;
    }

    public static int getScreenWidth(Context context) {
        // Read fresh on each call from the given context, or from the application's metrics when
        // the context is null. The cached field is left alone.
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight() {
        if (screenHeight <= 0) {
            screenHeight = metrics(null).heightPixels;
        }
        return screenHeight;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenMinWidth() {
        // Gives the shorter side of the cached sizes, so a 1080x2340 screen gives 1080 in portrait
        // and in landscape alike.
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    private static Point realSize(Context context) {
        Point point = new Point();
        // getRealSize on the default display reports the whole display, including the status and
        // navigation bars.
        WindowManager wm = (WindowManager) (context != null ? context : appContext()).getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getRealSize(point);
        }
        // When there is no window manager or the display reports no size, the usable metrics size
        // is used instead, which can be smaller than the real size.
        if (point.x <= 0 || point.y <= 0) {
            DisplayMetrics dm = metrics(context);
            point.set(dm.widthPixels, dm.heightPixels);
        }
        return point;
    }

    public static int getScreenRealWidth() {
        if (screenRealWidth <= 0) {
            screenRealWidth = realSize(null).x;
        }
        return screenRealWidth;
    }

    public static int getScreenRealHeight() {
        if (screenRealHeight <= 0) {
            screenRealHeight = realSize(null).y;
        }
        return screenRealHeight;
    }

    public static int getScreenRealHeight(Context context) {
        return realSize(context).y;
    }

    /** Same as getScreenRealHeight(); kept under the name its callers use. */
    public static int getScreentRealHeight() {
        return getScreenRealHeight();
    }

    /** Real screen height less the navigation bar when one is shown. */
    public static int getScreenHeightWithoutNav(Context context) {
        // Example: a real height of 2400 with a shown 126px bar gives 2274. With no bar shown, the
        // full 2400 is returned.
        int height = getScreenRealHeight(context);
        if (isNavigationBarShow(context)) {
            height -= getNormalNavigationBarHeight(context);
        }
        return height;
    }

    public static int getStatusBarHeight() {
        if (statusBarHeight <= 0) {
            Resources res = appContext().getResources();
            // getIdentifier returns 0 when the platform has no dimen of that name, and then 24dp
            // converted to px is used.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : (int) dpToPx(24f);
        }
        return statusBarHeight;
    }

    public static int getActionBarSize() {
        if (actionBarSize <= 0) {
            TypedValue tv = new TypedValue();
            Context context = appContext();
            // Resolves the theme's actionBarSize attribute and converts its dimension data to px
            // with the app's metrics. If the theme does not define it, 56dp is used.
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            } else {
                actionBarSize = (int) dpToPx(56f);
            }
        }
        return actionBarSize;
    }

    public static int getNormalNavigationBarHeight(Context context) {
        Resources res = (context != null ? context : appContext()).getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // This is the platform resource value, whether or not a bar is on screen, and 0 when the
        // resource does not exist.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Whether a navigation bar takes part of the screen: the real height exceeds the usable one. */
    public static boolean isNavigationBarShow(Context context) {
        Context ctx = context != null ? context : appContext();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // getSize gives the area apps can use and getRealSize the whole display, so any difference
        // in height is taken as a bar. Only heights are compared, so a bar that takes width in
        // landscape is not seen here.
        return realSize.y != size.y;
    }

    public static boolean hasNotchInScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Root insets are null until the decor view is attached, so a call made before then
        // returns false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** Whether the view shows on screen, its visible top at least offset px down. */
    public static boolean getLocalVisibleRect(Context context, View view, int offset) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        boolean visible = view.getLocalVisibleRect(rect);
        // rect is in the view's own coordinates, so rect.top is the number of px hidden above the
        // visible part. With offset 0, any visible view of non-zero visible height passes.
        return visible && rect.top >= offset && rect.height() > 0;
    }

    /** Scales px of a design of the given width to the current screen width. */
    public static int transformPx2Current(int px, int designWidth) {
        // The multiply is done in float before the cast. For example, 100px on a 750-wide design
        // on a 1080-wide screen gives 100*1080/750 = 144.
        return (int) ((float) px * getScreenWidth() / designWidth);
    }
}
