/*
 * Lets outside code see every touch event that reaches this edit field without taking it away from
 * the field. dispatchTouchEvent reports the event to the listener set with
 * setOnDispatchTouchListener, then lets the normal dispatch handle it.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import cn.syvefen.android.platform.view.listener.OnDispatchTouchListener;

/**
 * A AppCompatEditText that hands each touch event it receives to an OnDispatchTouchListener before
 * handling it as usual.
 */
public class CaptureTouchEditText extends AppCompatEditText {

    /**
     * Null until set. With no listener, dispatchTouchEvent behaves exactly like its superclass.
     */
    private OnDispatchTouchListener mOnDispatchTouchListener;

    public CaptureTouchEditText(Context context) {
        super(context);
    }

    public CaptureTouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptureTouchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDispatchTouchListener(OnDispatchTouchListener listener) {
        mOnDispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mOnDispatchTouchListener != null) {
            // Called before the view handles the event, for every action, whether or not the view
            // goes on to consume it. The value returned below is the view's own result.
            mOnDispatchTouchListener.onDispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
