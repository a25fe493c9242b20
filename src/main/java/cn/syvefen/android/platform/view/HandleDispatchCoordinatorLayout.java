/*
 * A CoordinatorLayout whose dispatchTouchEvent first hands each incoming MotionEvent to an
 * optional OnDispatchTouchListener and then returns whatever CoordinatorLayout's own dispatch
 * decides.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.syvefen.android.platform.view.listener.OnDispatchTouchListener;

/**
 * 自定义扩展实现处理dispatchTouchEvent
 *
 */
public class HandleDispatchCoordinatorLayout extends CoordinatorLayout {
    public HandleDispatchCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public HandleDispatchCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleDispatchCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnDispatchTouchListener mOnDispatchTouchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The callback runs before child and behavior dispatch; the listener sees the event but
        // has no way to change the returned result.
        if (mOnDispatchTouchListener != null) {
            mOnDispatchTouchListener.onDispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Replaces any earlier listener; null turns the observation off.
     */
    public void setOnDispatchTouchListener(OnDispatchTouchListener onDispatchTouchListener) {
        mOnDispatchTouchListener = onDispatchTouchListener;
    }
}
