/*
 * Dialog fragment base that shows a no-title dialog pinned to the bottom of the window, with a
 * translate animation and cancel on outside touch. Its size is applied in onStart, once per
 * setDialogSize call, guarded by the mAlreadySetLayout flag. getMiSupplementHeight gives a
 * navigation bar height for subclasses to add.
 */
package cn.syvefen.android.lib.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import cn.syvefen.android.lib.common.R;
import cn.syvefen.lib.basic.utils.OSUtils;

public abstract class BaseBottomDialogFragment extends BaseDialogFragment {

    private int mWidth;
    private int mHeight;
    protected boolean mAlreadySetLayout = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new AppCompatDialog(getContext(), R.style.NoTitleDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.dialog_translate_animation);
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    protected void onDialogStart() {
        Dialog dialog = getDialog();
        // Skipped until the dialog, its window, a context and the view all exist; the flag then
        // stays false, so a later call tries again.
        if (!mAlreadySetLayout && dialog != null && dialog.getWindow() != null && getContext() != null && getView() != null) {
            // Zero means unset: height falls back to the window's current height and width to
            // MATCH_PARENT, so setDialogSize(0, 600) lays out MATCH_PARENT by 600.
            if (mHeight == 0) {
                mHeight = dialog.getWindow().getAttributes().height;
            }
            if (mWidth == 0) {
                mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            dialog.getWindow().setLayout(mWidth, mHeight);
            mAlreadySetLayout = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        onDialogStart();
    }

    /**
     * Clears the flag so the next onDialogStart applies the new size; it does not resize the
     * window by itself.
     */
    protected void setDialogSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        mAlreadySetLayout = false;
    }

    /**
     * Returns the system navigation_bar_height dimension in pixels only when OSUtils.isMIUI() is
     * true and the global force_fsg_nav_bar setting is non-zero; otherwise, or when the resource
     * is missing, it returns 0.
     */
    protected int getMiSupplementHeight(Context context) {
        if (OSUtils.isMIUI()) {
            if (Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                int supplementHeight = 0;
                Resources res = context.getResources();
                int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
                if (id > 0) {
                    supplementHeight = res.getDimensionPixelSize(id);
                }
                return supplementHeight;
            }
        }
        return 0;
    }
}
