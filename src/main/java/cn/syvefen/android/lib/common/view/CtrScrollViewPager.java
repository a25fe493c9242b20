/*
 * Wraps a ViewPager so paging by drag can be switched on and off at run time. One flag gates both
 * touch entry points. While the flag is false, the pager neither intercepts a gesture from its
 * children nor handles one itself, so drags reach child views. Setting it back to true restores
 * normal ViewPager behaviour.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 是否可以滑动，默认可以滑动，控制是否可以滑动
 */
public class CtrScrollViewPager extends ViewPager {

    private boolean enableScroll = true;

    public CtrScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CtrScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // If super throws, the trace is printed and the flag itself is returned, so an enabled
        // pager still claims the event.
        try {
            return enableScroll && super.onInterceptTouchEvent(event);
        }catch (Exception e){
            e.printStackTrace();
        }
        return enableScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return enableScroll && super.onTouchEvent(event);
        }catch (Exception e){
            e.printStackTrace();
        }
        return enableScroll;
    }

    public void setEnableScroll(boolean enableScroll){
        this.enableScroll=enableScroll;
    }
}
