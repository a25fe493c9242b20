/*
 * A ConstraintLayout that shows each touch event to an optional listener before running the normal
 * ConstraintLayout dispatch. The listener can only watch events; the result still comes from the
 * superclass.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.platform.view.listener.OnDispatchTouchListener;

/**
 * 自定义扩展实现处理dispatchTouchEvent
 *
 */
public class HandleDispatchConstraintLayout extends ConstraintLayout {
    public HandleDispatchConstraintLayout(Context context) {
        super(context);
    }

    public HandleDispatchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleDispatchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnDispatchTouchListener mOnDispatchTouchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener is null until set. Its callback runs for every event first, and nothing it
        // does can stop or consume the normal dispatch.
        if (mOnDispatchTouchListener != null) {
            mOnDispatchTouchListener.onDispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Passing null removes the observer.
     */
    public void setOnDispatchTouchListener(OnDispatchTouchListener onDispatchTouchListener) {
        mOnDispatchTouchListener = onDispatchTouchListener;
    }
}
