/*
 * A LinearLayout for the content of a DialogFragment that the user can drag downward by scrolling
 * its parent view. The dialog is dismissed on a fast downward fling or a long enough drag, and
 * otherwise the content scrolls back. setDialogFragment must be called first, because touches are
 * left unhandled until the fragment has a dialog with a window. The velocity tracker is obtained
 * on attach and recycled on detach.
 */
package cn.syvefen.android.lib.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * @Description : 支持滑动关闭的Dialog布局
 */
public class TouchSlideLinearLayout extends LinearLayout {


    private float mStartY;
    private VelocityTracker mVelocityTracker;
    private DialogFragment mDialog;

    public TouchSlideLinearLayout(Context context) {
        this(context, null);
    }

    public TouchSlideLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchSlideLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable lets the layout receive the whole gesture even when nothing inside
        // consumes it.
        setClickable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVelocityTracker.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDialog == null || mDialog.getDialog() == null
                || mDialog.getDialog().getWindow() == null) {
            return false;
        }
        mVelocityTracker.addMovement(event);

        View parentView = (View) getParent();
        int height = getHeight();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A per-event delta, because mStartY is moved to the current position on each
                // move.
                int scrollY = (int) (event.getRawY() - mStartY);
                mStartY = event.getRawY();
                // Scrolling by -delta moves the content down as the finger goes down. A move that
                // would bring the parent's scroll above 0 is skipped, so the content cannot go
                // above its rest position. From -30, an upward move of 50 would give 20 and is
                // skipped, leaving the parent at -30.
                if (parentView.getScrollY() - scrollY > 0) {
                    parentView.scrollBy(0, 0);
                } else {
                    parentView.scrollBy(0, -scrollY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000);
                float yVelocity = mVelocityTracker.getYVelocity();
                // Pixels per second, positive downward. For example, 3000 dismisses immediately.
                if (yVelocity > 2500) {
                    mDialog.dismiss();
                    return true;
                }
                // Uses integer division, so with a height of 800 a drag of more than 200 px
                // dismisses, and shorter drags animate back to 0 over 100 ms.
                if (Math.abs(parentView.getScrollY()) > height / 4) {
                    mDialog.dismiss();
                } else {
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(parentView.getScrollY(), 0);
                    valueAnimator.addUpdateListener(animation -> {
                        int v = (int) animation.getAnimatedValue();
                        parentView.scrollTo(0, v);
                    });
                    valueAnimator.setDuration(100);
                    valueAnimator.start();
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setDialogFragment(DialogFragment dialog) {
        mDialog = dialog;
    }
}
