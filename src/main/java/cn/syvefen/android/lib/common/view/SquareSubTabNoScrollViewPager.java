/*
 * A ViewPager whose paging is off by default: while noScroll is true, onTouchEvent never consumes
 * events and onInterceptTouchEvent intercepts only in one case. That case is a sideways move
 * beyond touch slop while a given ViewPager2 has user input disabled, which takes the gesture from
 * the children. The view looks up its ancestors for a NoScrollViewPager and registers itself with
 * it, either 800 ms after being attached or when setViewPager2 is called. findParent=false turns
 * off both the lookup and setViewPager2.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * @Description:    二级tab模拟器
 */
public class SquareSubTabNoScrollViewPager extends ViewPager {

    public SquareSubTabNoScrollViewPager(Context context) {
        super(context);
    }

    public SquareSubTabNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean noScroll = true;

    /**
     * Down coordinates in this view's space, used to measure how far a move has gone.
     */
    float initY = -1;
    float initX = -1;

    private NoScrollViewPager noScrollViewPager;

    private boolean findParent = true;

    private ViewPager2 viewPager2;

    public void setFindParent(boolean findParent) {
        this.findParent = findParent;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    public boolean getNoScroll() {
        return noScroll;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(() -> {
            findParent(this);
            StringBuilder sb = new StringBuilder();
            sb.append(noScrollViewPager).append("");
        }, 800);
    }

    /**
     * Climbs the parent chain recursively and stops at the first NoScrollViewPager, at a null
     * parent, or immediately if an ancestor was already found.
     */
    private void findParent(View view) {
        if (!findParent) {
            return;
        }
        if (noScrollViewPager != null) {
            return;
        }
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof NoScrollViewPager) {
            noScrollViewPager = (NoScrollViewPager) viewParent;
            noScrollViewPager.setNoScrollViewPager(this);
        } else {
            if (viewParent == null) {
                return;
            }
            findParent((View) viewParent);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initX = ev.getX();
                    initY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float xGap = ev.getX() - initX;
                    float yGap = ev.getY() - initY;
                    // Either axis may pass the slop, but only a mainly horizontal move is
                    // intercepted. For example, xGap 30 and yGap 10 with input disabled on the
                    // ViewPager2 returns true.
                    if (Math.abs(xGap) > ViewConfiguration.getTouchSlop() || Math.abs(yGap) > ViewConfiguration.getTouchSlop()) {
                        if (viewPager2 != null && !viewPager2.isUserInputEnabled()) {
                            if (Math.abs(xGap) > Math.abs(yGap)) {
                                return true;
                            }
                        }
                    }
                    break;
            }
            // The normal pager interception runs only when scrolling is enabled. Exceptions from
            // it are printed and treated as no interception.
            if (!noScroll) {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (!noScroll) {
                return super.onTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setViewPager2(ViewPager2 viewPager2) {
        if(!findParent){
            return;
        }
        // The ViewPager2 is stored before the parent lookup so that interception can use it even
        // if no ancestor is found. It is forwarded only when an ancestor exists.
        this.viewPager2 = viewPager2;
        findParent(this);
        if (noScrollViewPager != null) {
            noScrollViewPager.setViewPager2(viewPager2);
        }
    }
}
