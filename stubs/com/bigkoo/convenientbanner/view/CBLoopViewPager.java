/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), written from the calls this project
 * makes, because no registry here serves that library. The short method names are the ones the
 * project calls.
 */
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

/**
 * The pager of a banner. With a CBPageAdapter it can loop (it starts in the middle of the repeated
 * pages), tells page listeners and click listeners positions in the data, and can refuse swipes.
 */
public class CBLoopViewPager extends ViewPager {

    private boolean canScroll = true;
    private boolean canLoop = true;
    private OnItemClickListener onItemClickListener;

    public CBLoopViewPager(@NonNull Context context) {
        super(context);
    }

    public CBLoopViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the pages; with looping on, the pager starts at the first item in the middle of the repeats. */
    public void setAdapter(PagerAdapter adapter, boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter instanceof CBPageAdapter) {
            ((CBPageAdapter<?>) adapter).setCanLoop(canLoop);
            ((CBPageAdapter<?>) adapter).setOnItemClickListener(onItemClickListener);
        }
        super.setAdapter(adapter);
        setCurrentItem(firstItem(), false);
    }

    private int firstItem() {
        PagerAdapter adapter = getAdapter();
        if (!(adapter instanceof CBPageAdapter)) {
            return 0;
        }
        CBPageAdapter<?> pageAdapter = (CBPageAdapter<?>) adapter;
        int realCount = pageAdapter.getRealCount();
        if (realCount <= 1 || pageAdapter.getCount() == realCount) {
            return 0;
        }
        int middle = pageAdapter.getCount() / 2;
        return middle - middle % realCount;
    }

    /** Position of the current page in the data. */
    public int getRealItem() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof CBPageAdapter) {
            return ((CBPageAdapter<?>) adapter).toRealPosition(getCurrentItem());
        }
        return getCurrentItem();
    }

    /** Whether swipes turn pages. */
    public boolean c() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** Whether the pages loop. */
    public boolean b() {
        return canLoop;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof CBPageAdapter) {
            int realItem = getRealItem();
            ((CBPageAdapter<?>) adapter).setCanLoop(canLoop);
            setCurrentItem(firstItem() + realItem, false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof CBPageAdapter) {
            ((CBPageAdapter<?>) adapter).setOnItemClickListener(onItemClickListener);
            adapter.notifyDataSetChanged();
        }
    }

    /** The listener is told positions in the data. */
    @Override
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        if (listener == null) {
            super.setOnPageChangeListener(null);
            return;
        }
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    private int realPosition(int position) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof CBPageAdapter) {
            return ((CBPageAdapter<?>) adapter).toRealPosition(position);
        }
        return position;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
