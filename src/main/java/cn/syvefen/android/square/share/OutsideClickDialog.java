/*
 * A dialog that lets a listener intercept touches outside its window before the usual
 * cancel-on-outside behaviour runs. setCanceledOnTouchOutside keeps a local copy of the flag. When
 * that flag is set and the dialog is showing, onTouchEvent treats an ACTION_DOWN past the window
 * edges (plus the touch slop) or an ACTION_OUTSIDE as an outside click and asks the listener
 * first. A true return consumes the event. Otherwise the event goes to the default handling, which
 * may cancel the dialog. The listener is called without a null check, so it must be set before
 * outside touches arrive.
 */
package cn.syvefen.android.square.share;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Description: 外围的触摸事件监听
 */
public class OutsideClickDialog extends AppCompatDialog {

    /**
     * Local copy of the cancel-on-outside flag, kept for onTouchEvent to read.
     */
    private boolean mCancelable;
    private OnOutsideClickListener onOutsideClickListener;

    public interface OnOutsideClickListener {
        boolean consumeOutsideClick();
    }

    public OutsideClickDialog(@NonNull Context context) {
        super(context);
    }

    public OutsideClickDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected OutsideClickDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Event coordinates are relative to the window, and the slop widens each edge outward. For
     * example, with width 1000 and slop 16, an x of 1016 is inside and an x of 1017 is outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (mCancelable && isShowing()) {
            if ((event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(getContext(), event) || event.getAction() == MotionEvent.ACTION_OUTSIDE)) {
                if(this.onOutsideClickListener.consumeOutsideClick()){
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCancelable = cancel;
    }

    public void setOnOutsideClickListener(OnOutsideClickListener onOutsideClickListener) {
        this.onOutsideClickListener = onOutsideClickListener;
    }
}
