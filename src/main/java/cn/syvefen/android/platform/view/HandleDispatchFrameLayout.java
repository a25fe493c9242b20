/*
 * A FrameLayout that lets one listener observe every touch event reaching it before the usual
 * FrameLayout dispatch runs. The listener cannot consume events, because the return value always
 * comes from the superclass.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.platform.view.listener.OnDispatchTouchListener;

/**
 * 自定义扩展实现处理dispatchTouchEvent
 *
 */
public class HandleDispatchFrameLayout extends FrameLayout {
    public HandleDispatchFrameLayout(@NonNull Context context) {
        super(context);
    }

    public HandleDispatchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleDispatchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnDispatchTouchListener mOnDispatchTouchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Observation happens first and unconditionally when a listener is set; the event then
        // continues unchanged to the normal dispatch.
        if (mOnDispatchTouchListener != null) {
            mOnDispatchTouchListener.onDispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only one listener is kept; a new call overwrites it, and null disables the callback.
     */
    public void setOnDispatchTouchListener(OnDispatchTouchListener onDispatchTouchListener) {
        mOnDispatchTouchListener = onDispatchTouchListener;
    }
}
