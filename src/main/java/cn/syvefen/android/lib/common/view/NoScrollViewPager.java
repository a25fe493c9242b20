/*
 * ViewPager whose own paging is off by default and can be turned on with setNoScroll(false). Its
 * intercept method can also claim drags on behalf of a linked pager once a move passes the touch
 * slop. It takes the gesture when the linked pager reports getNoScroll. It also takes a mostly
 * horizontal rightward drag when a linked ViewPager2 has user input turned off and the linked
 * pager sits on item 0. Both linked views are set through their setters.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 可控制是否可以滑动，默认不可滑动
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = true;
    private SquareSubTabNoScrollViewPager noScrollViewPager;
    private ViewPager2 viewPager2;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Down position of the current gesture, from which move distances are measured.
     */
    float initY = -1;
    float initX = -1;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initY = event.getY();
                    initX=event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float xdistance = event.getX() - initX;
                    float ydistance = event.getY() - initY;
                    //当触点距离大于系统定义的滑动阈值时，拦截事件
                    if (Math.abs(xdistance) > ViewConfiguration.getTouchSlop()||
                            Math.abs(ydistance) > ViewConfiguration.getTouchSlop()) {
                        // Returning true takes the rest of the gesture away from child views.
                        if(noScrollViewPager != null && noScrollViewPager.getNoScroll()){
                            return true;
                        }
                        if (viewPager2 != null && !viewPager2.isUserInputEnabled() && noScrollViewPager.getCurrentItem() == 0) {
                            // Example: a down at (100, 50) and a move to (130, 55) give 30 across
                            // and 5 down. The drag is mostly horizontal and positive, so the right
                            // swipe is taken.
                            if( Math.abs(xdistance)>Math.abs(ydistance)){
                                if (xdistance>0){  // 第一个Tab的时候，拦截右滑
                                    return true;
                                }
                            }
                        }
                    }
                    break;
            }
            // Without an early return above, the flag decides: while noScroll is true, nothing is
            // intercepted here.
            return !noScroll && super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return !noScroll && super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setNoScrollViewPager(SquareSubTabNoScrollViewPager noScrollViewPager) {
        this.noScrollViewPager = noScrollViewPager;

    }
    public void setViewPager2(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;

    }
}
