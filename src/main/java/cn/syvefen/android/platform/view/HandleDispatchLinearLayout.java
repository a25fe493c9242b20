/*
 * A LinearLayout that reports each dispatched touch event to an optional listener and then
 * dispatches it exactly as LinearLayout would. The listener is notified but has no effect on the
 * value returned to the parent.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.syvefen.android.platform.view.listener.OnDispatchTouchListener;

/**
 * 自定义扩展实现处理dispatchTouchEvent
 *
 */
public class HandleDispatchLinearLayout extends LinearLayout {
    public HandleDispatchLinearLayout(Context context) {
        super(context);
    }

    public HandleDispatchLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleDispatchLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnDispatchTouchListener mOnDispatchTouchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // No listener is set by default. When one is set, it is called for every event before
        // children see it.
        if (mOnDispatchTouchListener != null) {
            mOnDispatchTouchListener.onDispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Overwrites the single listener slot; null clears it.
     */
    public void setOnDispatchTouchListener(OnDispatchTouchListener onDispatchTouchListener) {
        mOnDispatchTouchListener = onDispatchTouchListener;
    }
}
