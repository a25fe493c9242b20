/*
 * Sits between the ViewPager and an optional outer listener: onPageSelected updates the dots
 * before forwarding, and the other callbacks pass straight through. The outer listener may be set
 * or replaced at any time, and null stops the forwarding.
 */
package cn.syvefen.android.client.component.middle.platform.view.banner;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Page listener of ScaleConvenientBanner: marks the dot of the selected page (page_indicatorId[1]
 * selected, [0] the others) and forwards every call to the user's listener.
 */
public class CBPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ArrayList<ImageView> pointViews;
    private final int[] page_indicatorId;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public CBPageChangeListener(ArrayList<ImageView> pointViews, int[] page_indicatorId) {
        this.pointViews = pointViews;
        this.page_indicatorId = page_indicatorId;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int index) {
        // Page indexes must match dot positions: an index at or past the dot count highlights
        // none, and page_indicatorId needs at least two entries. For example, index 2 of four dots
        // sets dot 2 to entry [1] and dots 0, 1 and 3 to entry [0].
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setBackgroundResource(i == index ? page_indicatorId[1] : page_indicatorId[0]);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
