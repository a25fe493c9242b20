/*
 * Lets a caller watch every touch event that reaches this text view without changing how it is
 * handled: the listener set by setOnDispatchTouchListener gets each event first, then
 * AppCompatTextView's own dispatch runs and its result is returned.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import cn.syvefen.android.platform.view.listener.OnDispatchTouchListener;

/**
 * A AppCompatTextView that hands each touch event it receives to an OnDispatchTouchListener before
 * handling it as usual.
 */
public class CaptureTouchTextView extends AppCompatTextView {

    private OnDispatchTouchListener mOnDispatchTouchListener;

    public CaptureTouchTextView(Context context) {
        super(context);
    }

    public CaptureTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptureTouchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDispatchTouchListener(OnDispatchTouchListener listener) {
        mOnDispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener's return value is ignored, so it cannot consume or block the event; with no
        // listener set this check simply skips it.
        if (mOnDispatchTouchListener != null) {
            mOnDispatchTouchListener.onDispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
