/*
 * Hides and shows the soft keyboard through InputMethodManager, and reads screen and
 * navigation-bar sizes. An instance tracks the keyboard by registering a global-layout listener on
 * a root view with setListener1. Each layout pass compares the window's visible height with a
 * stored baseline and treats a change of more than 300 pixels as the keyboard opening or closing.
 * It then reports this to the caller's listener, saves the measured height through SPUtils and
 * updates the static flag read by getKeyboardState. removeGlobalListener unregisters the listener
 * and drops the view reference.
 */
package cn.syvefen.lib.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.syvefen.android.lib.common.R;
import cn.syvefen.lib.basic.app.MartianApp;
import logging.Logger2;


public class KeyboardUtil {

    /**
     * Holds the listener and view from the latest setListener1 call; removeGlobalListener can only
     * remove this one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mListener;
    private View mRootView;
    //rootView视图的可见高度(屏幕高度-键盘高度)
    private int rootViewVisibleHeight;
    /**
     * Last keyboard height measured on a show event; hide events report its negative.
     */
    private int keyboardHeight;
    /**
     * Static, so it is shared by every instance and holds the last show or hide reported by any of
     * them, updated only when a listener was passed.
     */
    private static boolean isKeyboardShow;

    /**
     * 隐藏软键盘
     *
     * @param context
     */
    public static void hideKeyboard(Context context) {
        if (context != null) {
            // An Activity supplies its decor view's window token; a new, unattached View has none.
            View view = context instanceof Activity
                    ? ((Activity) context).getWindow().getDecorView() : new View(context);
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            // Focus is cleared first, so the view is left unfocused as well as without the
            // keyboard.
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     *
     * @param view
     */
    public static void showKeyboard(View view) {
        // The view is made focusable and focused before the request, since showSoftInput acts on
        // the focused view; SHOW_IMPLICIT marks the request as not explicitly made by the user.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 获取屏幕真实高度
     *
     * @param activity activity
     * @return 屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // heightPixels is the fallback; the reflective getRealSize call, when it succeeds,
        // replaces it with the full display height, and any failure is ignored.
        int screenHeight = dm.heightPixels;
        try {
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            screenHeight = realSize.y;
        } catch (Exception e) {
        }
        return screenHeight;

    }

    /**
     * 软键盘状态
     *
     * @return
     */
    public static boolean getKeyboardState() {
        return isKeyboardShow;
    }

    /**
     * 设置某一View布局监听（防止监听多层，建议使用Activity）
     *
     * @param activity 所在的Activity
     * @param listener 监听
     */
    public void setListener1(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        mRootView = activity.getWindow().getDecorView();
        // Runs on every global layout of the decor view, so onViewChanged fires for each pass,
        // before any height comparison.
        mListener = () -> {
            if (listener != null) {
                listener.onViewChanged();
            }
            Rect r = new Rect();
            mRootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            Logger2.d("----------setListener1---visibleHeight : " + visibleHeight);
            // The first pass only sets the baseline, to the screen height from ScreenUtils rather
            // than the measured visible height, and reports nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = ScreenUtils.getScreenHeight();
                return;
            } else if (rootViewVisibleHeight == visibleHeight) {
                //如果两次高度一样，不会进行下面的逻辑
                return;
            }
            // Changes seen while this activity is not on top are ignored without moving the
            // baseline.
            if (!MartianApp.getInstance().isActivityTop(activity.getClass())) {
                return;
            }

            // Example: the baseline is 2000 and the visible height drops to 1200, a fall of 800 >
            // 300, so this is a show. With a real screen height of 2160, keyboardHeight = 2160 -
            // 1200 = 960, and the baseline becomes 1200. A change of 300 or less matches neither
            // branch and leaves the baseline unchanged.
            if (rootViewVisibleHeight - visibleHeight > 300) {
                //高度比原始高度减少了300像素，说明软键盘显示了
                //利用sp记录键盘高度
                keyboardHeight = ScreenUtils.getScreenRealHeight() - visibleHeight;

                int keyboardHeightTemp = SPUtils.getInt(R.string.sp_keyboard_height);
                if (keyboardHeightTemp == 0 || keyboardHeightTemp != keyboardHeight) {
                    SPUtils.put(R.string.sp_keyboard_height, keyboardHeight);
                }

                if (listener != null) {
                    listener.keyBoardShow(keyboardHeight);
                    isKeyboardShow = true;
                }
                Logger2.d("keyboard height = " + keyboardHeight);
                // The navigation-bar height is only logged, not used in the calculation.
                int navigationBarHeight = getNormalNavigationBarHeight(activity);
                Logger2.d("navigation bar height = " + navigationBarHeight);
                rootViewVisibleHeight = visibleHeight;
                return;
            } else if (visibleHeight - rootViewVisibleHeight > 300) {
                // "软键盘已被收起"
                if (listener != null) {
                    // Continuing the example, a rise from 1200 back to 2000 counts as a hide and
                    // is reported as keyBoardHide(-960).
                    listener.keyBoardHide(-keyboardHeight);
                    isKeyboardShow = false;
                }
                rootViewVisibleHeight = visibleHeight;
            }
        };
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }

    /**
     * 设置某一View布局监听（防止监听多层，建议使用Activity）
     *
     * @param rootView 根布局
     * @param listener 监听
     */
    public void setListener1(View rootView, final OnSoftKeyBoardChangeListener listener) {
        mRootView = rootView;
        // Same height logic as the Activity overload, but without the top-activity check or the
        // navigation-bar log.
        mListener = () -> {
            if (listener != null) {
                listener.onViewChanged();
            }
            Rect r = new Rect();
            mRootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            Logger2.d("----------setListener1---visibleHeight : " + visibleHeight);

            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = ScreenUtils.getScreenHeight();
                return;
            } else if (rootViewVisibleHeight == visibleHeight) {
                //如果两次高度一样，不会进行下面的逻辑
                return;
            }

            if (rootViewVisibleHeight - visibleHeight > 300) {
                //高度比原始高度减少了300像素，说明软键盘显示了
                //利用sp记录键盘高度
                keyboardHeight = ScreenUtils.getScreenRealHeight() - visibleHeight;

                int keyboardHeightTemp = SPUtils.getInt(R.string.sp_keyboard_height);
                if (keyboardHeightTemp == 0 || keyboardHeightTemp != keyboardHeight) {
                    SPUtils.put(R.string.sp_keyboard_height, keyboardHeight);
                }


                if (listener != null) {
                    listener.keyBoardShow(keyboardHeight);
                    isKeyboardShow = true;
                }
                rootViewVisibleHeight = visibleHeight;
                return;
            } else if (visibleHeight - rootViewVisibleHeight > 300) {
                // "软键盘已被收起"
                if (listener != null) {
                    listener.keyBoardHide(-keyboardHeight);
                    isKeyboardShow = false;
                }
                rootViewVisibleHeight = visibleHeight;
            }
        };
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }


    /**
     * 软键盘布局监听取消
     */
    public void removeGlobalListener() {
        // Does nothing when no listener is registered or after an earlier call, since mRootView is
        // null then.
        if (mRootView != null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
            mRootView = null;
            mListener = null;
        }
    }

    /***
     * 获取系统导航栏高度，未显示导航栏时返回0
     * @param context
     * @return
     */
    public static int getNormalNavigationBarHeight(Context context) {
        try {
            Resources rs = context.getResources();
            // Reads the framework's config_showNavigationBar flag; navigation_bar_height is looked
            // up only when that flag exists and is true, otherwise 0 is returned, as it is on any
            // exception.
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0 && rs.getBoolean(id)) {
                //获取下方虚拟区域高度
                int resourceId = rs.getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    return rs.getDimensionPixelSize(resourceId);
                }
            }
        } catch (Throwable e) {
            Logger2.d("FBTools", "getNormalNavigationBarHeight() exception:" + e.getMessage());
        }
        return 0;
    }

    /**
     * 是否显示虚拟导航栏
     *
     * @param activity
     * @return
     */
    public static boolean isNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        //应用可用区域大小
        Point size = new Point();
        display.getSize(size);
        //屏幕实际大小
        Point realSize = new Point();
        display.getRealSize(realSize);
        // A difference between the real display height and the app's usable height is taken to
        // mean a navigation bar occupies the rest.
        return realSize.y != size.y;/*实际高度-可用高度*/
    }

    /**
     * 显示键盘
     *
     * @param view view
     */
    public static void autoShowKeyboard(EditText view) {
        // Same as showKeyboard but passes flags 0 to showSoftInput instead of SHOW_IMPLICIT.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, 0);
    }
}
