package cn.syvefen.android.client.component.middle.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/** Opens and closes the soft keyboard of a page. */
public class KeyboardHelper {

    /** Shows the keyboard for the focused view, or hides it. */
    public static void showKeyboard(Activity activity, boolean show) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        showKeyboard(activity, view, show);
    }

    /**
     * Shows the keyboard for the fragment's focused view, or hides it. A dialog fragment uses its
     * dialog's window; any other fragment its own view.
     */
    public static void showKeyboard(Fragment fragment, boolean show) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        View view = null;
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
            Window window = ((DialogFragment) fragment).getDialog().getWindow();
            if (window != null) {
                view = window.getCurrentFocus();
                if (view == null) {
                    view = window.getDecorView();
                }
            }
        }
        if (view == null) {
            view = fragment.getView() != null ? fragment.getView().findFocus() : null;
        }
        if (view == null) {
            view = fragment.getView();
        }
        showKeyboard(fragment.getActivity(), view, show);
    }

    /** Shows the keyboard for view (focusing it), or hides it. */
    public static void showKeyboard(Activity activity, View view, boolean show) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The keyboard covers part of the window: the visible frame is well above the screen bottom. */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decor.getRootView().getHeight();
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}
