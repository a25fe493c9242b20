/*
 * A ViewPager with two switches. enableScroll gates both interception and the pager's own touch
 * handling, so false freezes paging while children still get touches. onlyRight lets rightward
 * drags claim the gesture from ancestors. An IllegalArgumentException thrown by the base dispatch
 * or interception is caught and the event reported as unhandled, and every interception check
 * fires the optional TouchClick hook.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed
public class LeftScrollViewPager extends ViewPager {
    private boolean enableScroll = true;
    private boolean onlyRight = false;
    private float beforeX = 0;
    private TouchClick touchClick;

    public LeftScrollViewPager(Context context) {
        super(context);
    }

    public LeftScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Calling requestDisallowInterceptTouchEvent on this pager sets the flag here and passes
        // it up the ancestor chain.
        if (onlyRight) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beforeX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float xdifference = ev.getX() - beforeX;
                    if (xdifference > 0)
                        requestDisallowInterceptTouchEvent(true);
                    else
                        requestDisallowInterceptTouchEvent(false);
                    // beforeX follows x only on leftward steps, so the difference is measured from
                    // the leftmost x reached: down at 100, move to 90 (difference -10, beforeX
                    // becomes 90), move to 95 (difference +5, ancestors are told not to
                    // intercept).
                    if (xdifference < 0)
                        beforeX = ev.getX();
                    break;
                default:
                    break;
            }
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Runs on every interception check, before enableScroll is consulted, so it fires even
            // while scrolling is disabled.
            if (touchClick != null) {
                touchClick.onTouch();
            }
            // When enableScroll is false the base interception is not called at all.
            return enableScroll && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScroll && super.onTouchEvent(ev);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public void setOnlyRight(boolean onlyRight) {
        this.onlyRight = onlyRight;
    }

    public void setTouchClick(TouchClick touchClick) {
        this.touchClick = touchClick;
    }

    public interface TouchClick {
        void onTouch();
    }
}
