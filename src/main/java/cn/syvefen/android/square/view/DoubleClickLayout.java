/*
 * LinearLayout that passes each event reaching its intercept stage to an optional listener, such
 * as one that detects double taps, without changing how touches are dispatched.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 双击处理容器
 *
 * 拦截touch事件时 将事件传给监听
 */
public class DoubleClickLayout extends LinearLayout {

    public DoubleClickLayout(Context context) {
        super(context);
    }

    public DoubleClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private onEventListener onEventListener;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //传递点击事件
        if (null != onEventListener) {
            // The listener only sees events for which onInterceptTouchEvent runs. Events are
            // skipped once a child disallows interception, and also once this layout itself is
            // handling the gesture.
            onEventListener.setTouchEvent(ev);
        }
        // Returning the superclass result leaves interception unchanged, so children still receive
        // the events the listener saw.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Passing null stops the forwarding.
     */
    public void setOnEventListener(DoubleClickLayout.onEventListener listener) {
        this.onEventListener = listener;
    }

    public interface onEventListener {
        void setTouchEvent(MotionEvent ev);
    }


}
