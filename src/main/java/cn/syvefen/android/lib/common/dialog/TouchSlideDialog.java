/*
 * An AppCompatDialog that wraps every content view in a TouchSlideLayout, so dragging the content
 * down can dismiss the owning DialogFragment.
 */
package cn.syvefen.android.lib.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

/**
 * 滑动拖拽的 dialogFragment 外层包装 layout，参考 {@link TouchSlideLayout}
 */
public class TouchSlideDialog extends AppCompatDialog {

    /**
     * Only the constructor that takes a fragment sets this. With the other constructors it stays
     * null, the layout's weak reference then holds null, and drags are ignored.
     */
    private DialogFragment mDialogFragment;

    public TouchSlideDialog(@NonNull Context context) {
        super(context);
    }

    public TouchSlideDialog(Context context, int themeResId, DialogFragment dialogFragment) {
        super(context, themeResId);
        this.mDialogFragment = dialogFragment;
    }

    protected TouchSlideDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(wrapSlideLayout(layoutResID, null, null));
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(wrapSlideLayout(0, view, null));
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapSlideLayout(0, view, params), params);
    }

    /**
     * Inflates layoutId when no view is given, or uses the given view. It adds that view to a
     * full-size TouchSlideLayout and returns the wrapper as the dialog's content. With the params
     * overload, the same params are used for both the child and the wrapper.
     */
    private View wrapSlideLayout(int layoutId, View view, ViewGroup.LayoutParams params) {
        TouchSlideLayout layout = new TouchSlideLayout(getContext());
        ViewGroup.LayoutParams slideLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(slideLayoutParams);
        if (layoutId != 0 && view == null) {
            // Passing the wrapper as parent with attachToRoot false gives the inflated root proper
            // LayoutParams without adding it twice.
            view = getLayoutInflater().inflate(layoutId, layout, false);
        }
        if (params != null)
            layout.addView(view, params);
        else
            layout.addView(view);
        layout.setDialogFragment(mDialogFragment);
        // Touches on the content go to the wrapper's onTouchEvent, so a drag that starts on the
        // content itself moves it.
        view.setOnTouchListener((v, event) -> layout.onTouchEvent(event));
        return layout;
    }
}
