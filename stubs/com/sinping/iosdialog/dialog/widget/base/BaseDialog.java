/*
 * Stand-in for the "iosdialog" dialog library (com.sinping.iosdialog), written from the calls this
 * project makes, because no registry here serves that library. It does the real work: a dialog
 * whose content view the subclass makes (onCreateView), sized to a share of the screen
 * (widthScale / heightScale), and filled by the subclass each time it is shown (setUiBeforeShow).
 */
package com.sinping.iosdialog.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {

    /** Share of the screen width the dialog takes; 0 lets the content decide. */
    private float widthScale;
    /** Share of the screen height the dialog takes; 0 lets the content decide. */
    private float heightScale;

    public BaseDialog(Context context) {
        super(context);
    }

    /** Makes the dialog's content view; called once, when the dialog is first created. */
    public abstract View onCreateView();

    /** Fills the content view; called each time, before the dialog is shown. */
    public abstract void setUiBeforeShow();

    public void widthScale(float widthScale) {
        this.widthScale = widthScale;
    }

    public void heightScale(float heightScale) {
        this.heightScale = heightScale;
    }

    /** True when the content view is laid out with {@link #getContentLayoutParams()}. */
    public boolean selfLayoutParams() {
        return false;
    }

    public ViewGroup.LayoutParams getContentLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Gravity of the dialog window on the screen. */
    protected int windowGravity() {
        return android.view.Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View content = onCreateView();
        if (selfLayoutParams()) {
            setContentView(content, getContentLayoutParams());
        } else {
            setContentView(content);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(windowGravity());
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            window.setLayout(size(widthScale, metrics.widthPixels), size(heightScale, metrics.heightPixels));
        }
    }

    private static int size(float scale, int screen) {
        if (scale <= 0f) {
            return WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (scale >= 1f) {
            return WindowManager.LayoutParams.MATCH_PARENT;
        }
        return (int) (screen * scale);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforeShow();
    }
}
