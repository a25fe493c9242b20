/*
 * A FrameLayout that turns vertical drags into scrolling of its parent view. It dismisses a weakly
 * held DialogFragment on a fast downward fling or when dragged past a quarter of its height;
 * otherwise it animates back to rest. setDialogFragment must be called before touches arrive, and
 * the velocity tracker exists only while the view is attached.
 */
package cn.syvefen.android.lib.common.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * 滑动拖拽的 dialogFragment 外层包装 layout
 */
public class TouchSlideLayout extends FrameLayout {

    private VelocityTracker mVelocityTracker;
    private float mStartY;
    /**
     * Weak, so this view does not keep the fragment alive. Once the reference is cleared,
     * onTouchEvent ignores touches.
     */
    private WeakReference<DialogFragment> mDialog;

    public TouchSlideLayout(Context context) {
        this(context, null);
    }

    public TouchSlideLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchSlideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 忽略 pointerIndex out of range 异常，其他异常继续抛出
        try {
            return super.dispatchKeyEvent(event);
        }catch (IllegalArgumentException e) {
            if ("pointerIndex out of range".equals(e.getMessage())) {
                return false;
            }
            throw e;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same guard as dispatchKeyEvent: the "pointerIndex out of range" exception is swallowed
        // and reported as unhandled, and any other exception is rethrown.
        try {
            return super.dispatchTouchEvent(ev);
        }catch (IllegalArgumentException e) {
            if ("pointerIndex out of range".equals(e.getMessage())) {
                return false;
            }
            throw e;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Obtained here and recycled on detach, so each attach gets a fresh tracker.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    protected void onDetachedFromWindow() {
        mVelocityTracker.recycle();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        DialogFragment dialog = mDialog.get();
        // Without a fragment, a dialog and a window there is nothing to dismiss, so the touch is
        // left unhandled.
        if (dialog == null || dialog.getDialog() == null || dialog.getDialog().getWindow() == null) {
            return false;
        }
        mVelocityTracker.addMovement(ev);
        // The parent is scrolled rather than this layout, so the whole content container moves.
        View contentChild = (View) getParent();
        int height = getHeight();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getRawY();
                // Returning true claims the gesture, so the MOVE and UP events that follow reach
                // this method.
                return true;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give pixels per second, and a positive value means downward.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityY = mVelocityTracker.getYVelocity();
                // 快速滑动时
                if (velocityY > 2500) {
                    dialog.dismiss();
                } else {
                    // With height 800 the threshold is 800 / 4 = 200 by integer division, so a
                    // scrollY of -250 dismisses and -150 springs back over 100 ms.
                    int scrollY = contentChild.getScrollY();
                    if (Math.abs(scrollY) > height / 4) {  //如果当前滑动的距离大于高度的1/4，就关闭
                        dialog.dismiss();
                    } else {
                        final ValueAnimator valueAnimator = ValueAnimator.ofInt(contentChild.getScrollY(), 0);
                        valueAnimator.addUpdateListener(animation -> {
                            int y = (int) animation.getAnimatedValue();
                            contentChild.scrollTo(0, y);
                        });
                        valueAnimator.setDuration(100).start();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // mStartY is reset on each move, so touchY is the step since the last event.
                // Example: at scrollY 0, a 30px drag down gives slideOffset -30, and scrollBy(0,
                // -30) leaves scrollY at -30. A later 50px drag up gives slideOffset 20, which is
                // above 0, so nothing scrolls.
                float yDistance = ev.getRawY() - mStartY;
                int touchY = (int) yDistance;
                mStartY = ev.getRawY();
                int slideOffset = contentChild.getScrollY() - touchY;
                if (slideOffset > 0) {
                    contentChild.scrollBy(0, 0);
                } else {
                    contentChild.scrollBy(0, -touchY);
                }
                return true;

        }
        return super.onTouchEvent(ev);
    }

    public void setDialogFragment(DialogFragment dialog) {
        this.mDialog = new WeakReference<>(dialog);
    }
}
