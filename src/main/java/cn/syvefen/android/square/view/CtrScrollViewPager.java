/*
 * ViewPager whose swiping can be turned off at runtime through one flag, which both touch entry
 * points check before delegating to ViewPager.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CtrScrollViewPager extends ViewPager {

    private boolean enableScroll = true;

    public CtrScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CtrScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // When disabled it returns false without calling super, so the pager never intercepts
            // and child views receive the gesture.
            return enableScroll && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // Any exception from ViewPager's handling is swallowed, and the event is then reported
            // as intercepted whenever scrolling is enabled.
            return enableScroll;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // When disabled the pager neither drags nor consumes the touch, so the event can go on
            // to the parent views.
            return enableScroll && super.onTouchEvent(ev);
        } catch (Exception e) {
            return enableScroll;
        }
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }
}
