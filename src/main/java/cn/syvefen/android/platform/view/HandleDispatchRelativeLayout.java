/*
 * A RelativeLayout that sends each touch event to an optional listener before the usual
 * RelativeLayout dispatch. The listener watches but never decides the returned result.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.syvefen.android.platform.view.listener.OnDispatchTouchListener;

/**
 * 自定义扩展实现处理dispatchTouchEvent
 *
 */
public class HandleDispatchRelativeLayout extends RelativeLayout {
    public HandleDispatchRelativeLayout(Context context) {
        super(context);
    }

    public HandleDispatchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleDispatchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnDispatchTouchListener mOnDispatchTouchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener sees each event ahead of the children; its callback result, if any, is not
        // used.
        if (mOnDispatchTouchListener != null) {
            mOnDispatchTouchListener.onDispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Holds one listener at a time; null stops the notifications.
     */
    public void setOnDispatchTouchListener(OnDispatchTouchListener onDispatchTouchListener) {
        mOnDispatchTouchListener = onDispatchTouchListener;
    }
}
