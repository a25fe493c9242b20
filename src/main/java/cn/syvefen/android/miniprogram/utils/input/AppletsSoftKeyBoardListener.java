/*
 * Detects the soft keyboard opening and closing by watching the activity window's visible height
 * on each global layout pass, and offers static helpers to show or hide it. setListener attaches a
 * layout listener to the decor view. The first pass records a baseline height. Later passes report
 * a drop or rise of more than 200 pixels as keyBoardShow or keyBoardHide with the size of the
 * change, then adopt the new height as the baseline. removeGlobalListener detaches the listener.
 */
package cn.syvefen.android.miniprogram.utils.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class AppletsSoftKeyBoardListener {
    private View rootView;

    /**
     * Last recorded visible window height in pixels; 0 means no baseline has been taken yet.
     */
    int rootViewVisibleHeight;

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public static void hideKeyboard(Context activity) {
        //隐藏虚拟键盘
        if (activity != null) {
            View view = new View(activity);
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view){
        if(view != null){
            // Focus is cleared and the keyboard is hidden for the window this view is attached to.
            view.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The view must not be null; it is made focusable and given focus first because showSoftInput
     * acts on the focused view.
     */
    public static void showKeyboard(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Does nothing until setListener has set rootView.
     */
    public void removeGlobalListener(){
        if(rootView != null){
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.rootView = activity.getWindow().getDecorView();
        globalLayoutListener = () -> {
            // 应用可以显示的区域。此处包括应用占用的区域，以及ActionBar和状态栏，但不含设备底部的虚拟按键。
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            System.out.println("" + visibleHeight);
            // The first layout pass only records the baseline, so no callback fires on it.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            // 根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }

            // 根视图显示高度变小超过200，可以看作软键盘显示了
            if (rootViewVisibleHeight - visibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {

                    // The callback here is the setListener argument captured by the lambda, which
                    // shadows the field of the same name.
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            // 根视图显示高度变大超过200，可以看作软键盘隐藏了
            if (visibleHeight - rootViewVisibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        };
        // Calling setListener again adds a second listener and overwrites globalLayoutListener, so
        // only the latest one can be removed.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public interface OnSoftKeyBoardChangeListener {

        void keyBoardShow(int height);

        void keyBoardHide(int height);

    }
}
