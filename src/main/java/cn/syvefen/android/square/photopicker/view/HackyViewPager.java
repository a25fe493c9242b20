/*
 * ViewPager that, while enlarge is set, rewrites move events so that a clearly sideways drag
 * reaches the pager with its Y fixed at the touch-down point. Both the intercept path and the
 * touch path send events through the same rewrite and share the stored down coordinates.
 */
package cn.syvefen.android.square.photopicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    /**
     * Starts true, and nothing in this class changes it.
     */
    private boolean enlarge = true;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float x;
    private float y;

    /**
     * Changes the event in place and returns it. Example: down at (50, 200), then move to (200,
     * 260); the X distance of 150 beats the Y distance of 60 and exceeds 100, so the move becomes
     * (200, 200). A move to (120, 260) stays as it is, because 70 is not over 100.
     */
    private MotionEvent swapTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float absXDistance = Math.abs(moveX - x);//获取绝对的X轴移动距离
                float absYDistance = Math.abs(moveY - y);//获取绝对的Y轴移动距离
                if (absXDistance > absYDistance && absXDistance > 100) { //事件为向左或向右，且X轴移动距离大于100
                    event.setLocation(event.getX(), y);//将Y轴重置为原位
                }
                break;
        }
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enlarge) {
            return super.onInterceptTouchEvent(swapTouchEvent(ev));//代理拦截事件
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (enlarge) {
            return super.onTouchEvent(swapTouchEvent(ev));//代理Touch事件
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
