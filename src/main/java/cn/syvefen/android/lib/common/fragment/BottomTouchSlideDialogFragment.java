package cn.syvefen.android.lib.common.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.lib.basic.utils.OSUtils;

/**
 * A dialog that sits at the bottom of the screen and closes when its content is dragged down
 * past a quarter of its height. Subclasses give the layout and bind their views.
 */
public abstract class BottomTouchSlideDialogFragment extends BaseDialogFragment {

    /** Set once the window size has been applied, so it is applied a single time. */
    protected boolean mAlreadySetLayout;
    private int dialogWidth;
    private int dialogHeight;
    private float downY;

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        attachSlideToDismiss(rootView);
        return rootView;
    }

    /** Width (0 or less for full width) and height (0 for wrap content) of the dialog window. */
    /**
     * The extra bottom height of MIUI's forced full-screen gesture navigation (the system nav bar
     * height), as the other bottom dialogs compute it; 0 elsewhere or when the dimen is missing.
     */
    protected int getMiSupplementHeight(Context context) {
        if (context != null && OSUtils.isMIUI()
                && Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
            Resources res = context.getResources();
            int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }
        return 0;
    }

    public void setDialogSize(int width, int height) {
        dialogWidth = width;
        dialogHeight = height;
        mAlreadySetLayout = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        onDialogStart();
    }

    /** Runs on every start; applies the window layout the first time. */
    protected void onDialogStart() {
        Dialog dialog = getDialog();
        if (!mAlreadySetLayout && dialog != null && dialog.getWindow() != null && getView() != null) {
            setWindowLayout();
            mAlreadySetLayout = true;
        }
    }

    /** Puts the window at the bottom with the size from setDialogSize(). */
    protected void setWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(dialogWidth > 0 ? dialogWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                dialogHeight != 0 ? dialogHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachSlideToDismiss(View rootView) {
        rootView.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    v.setTranslationY(Math.max(0f, event.getRawY() - downY));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (v.getTranslationY() > v.getHeight() / 4f) {
                        dismissAllowingStateLoss();
                    } else {
                        v.animate().translationY(0f).setDuration(200).start();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    protected int dpToPx(float dp) {
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }
}
