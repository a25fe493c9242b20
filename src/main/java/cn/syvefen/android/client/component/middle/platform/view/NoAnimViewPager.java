/*
 * ViewPager whose single-argument setCurrentItem always switches pages without the scroll
 * animation.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.view.CtrScrollViewPager;

/**
 * 禁用动画的ViewPager
 */
public class NoAnimViewPager extends CtrScrollViewPager {

    public NoAnimViewPager(@NonNull Context context) {
        super(context);
    }

    public NoAnimViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Passing false jumps straight to the page instead of smooth scrolling.
        super.setCurrentItem(item, false);
    }
}
