/*
 * Lets outside code see every touch event that reaches this layout, including ones meant for its
 * children, without consuming them. dispatchTouchEvent reports the event to the listener first,
 * then dispatches it normally to the children.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.LinearLayout;

import cn.syvefen.android.platform.view.listener.OnDispatchTouchListener;

/**
 * A LinearLayout that hands each touch event it receives to an OnDispatchTouchListener before
 * handling it as usual.
 */
public class CaptureTouchLinearLayout extends LinearLayout {

    /**
     * Null until set. With no listener, dispatchTouchEvent behaves exactly like its superclass.
     */
    private OnDispatchTouchListener mOnDispatchTouchListener;

    public CaptureTouchLinearLayout(Context context) {
        super(context);
    }

    public CaptureTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptureTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDispatchTouchListener(OnDispatchTouchListener listener) {
        mOnDispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mOnDispatchTouchListener != null) {
            // Called before the layout passes the event to its children, for every action. The
            // value returned below is the layout's own result.
            mOnDispatchTouchListener.onDispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
