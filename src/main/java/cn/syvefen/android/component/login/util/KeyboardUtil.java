/*
 * Measures screen, navigation-bar and soft-keyboard geometry for an Activity. Static helpers read
 * the navigation bar height from system resources and compare display sizes. setListener1 adds a
 * global layout listener to the decor view and infers keyboard show and hide from changes in the
 * visible window frame. Each instance keeps the last visible height and keyboard height between
 * layout passes. The shown flag is static, so all instances share it.
 */
package cn.syvefen.android.component.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

public class KeyboardUtil {
    private int keyboardHeight;
    private static boolean isKeyboardShow;// 键盘是否显示
    private int rootViewVisibleHeight;

    public static boolean getKeyboardState() {
        return isKeyboardShow;
    }

    /**
     * 获取正常情况下手机底部虚拟按键的高度
     *
     * @return vitual nav height
     */
    public static int getNormalNavigationBarHeight(Context context) {
        try {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");

            // Returns 0 when the resource is absent, says there is no navigation bar, or a lookup
            // throws.
            if (id > 0) {
                boolean hasNav = rs.getBoolean(id);
                if (hasNav) {
                    id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
                    if (id > 0) {
                        return rs.getDimensionPixelSize(id);
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return 0;
    }

    /**
     * get normal screen height include status bar and navigation bar
     *
     * @param activity Activity activity
     * @return screen height
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int displayHeight = dm.heightPixels;
        // Starts from heightPixels, which can exclude system bars, and replaces it with the real
        // size fetched by reflection. If that call fails, the first value is kept.
        try {
            Point point = new Point();
            Display.class.getMethod("getRealSize", Point.class)
                    .invoke(display, point);
            displayHeight = point.y;
        } catch (Exception e) {
        }
        return displayHeight;
    }

    /**
     * 真实屏幕高度与可用高度不同时认为导航栏显示
     *
     * @param activity Activity
     * @return boolean
     */
    public static boolean isNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        Point screenPoint = new Point();
        display.getSize(point);
        display.getRealSize(screenPoint);
        return screenPoint.y != point.y;
    }

    public void setListener1(final Activity activity, final OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        final View rootView = activity.getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.onViewChanged();
            }
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int visibleHeight = rect.bottom - rect.top;

            // The first layout pass only seeds the baseline and reports nothing, so a keyboard
            // already open at that point goes unnoticed.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = ScreenUtils.getScreenHeight();
                return;
            }

            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }

            // Changes of 340 or less are ignored. For example, with baseline 2340 and visible
            // height 1500, the difference is 840: the keyboard height becomes
            // getScreenRealHeight() minus 1500, it is saved to SPUtils, and 1500 becomes the new
            // baseline.
            if (rootViewVisibleHeight - visibleHeight > 340) {// 键盘弹出
                keyboardHeight = ScreenUtils.getScreenRealHeight() - visibleHeight;
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(keyboardHeight);
                    // The static flag changes only when a listener was passed in.
                    isKeyboardShow = true;
                }
                SPUtils.put("sp_keyboard_height", keyboardHeight);
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            if (visibleHeight - rootViewVisibleHeight > 340) {//键盘收起或者隐藏
                if (onSoftKeyBoardChangeListener != null) {
                    // Reports the negative of the last keyboard height. For example, visible
                    // height rising from 1500 back to 2300 exceeds 340 and sends -keyboardHeight.
                    onSoftKeyBoardChangeListener.keyBoardHide(-keyboardHeight);
                    isKeyboardShow = false;
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }
}
