/*
 * Draws a row of page-indicator dots. setTotalSize stores a count and rebuilds one plain View per
 * page. setCurrentView then restyles the dots so that one takes the checked drawable at the larger
 * size. The sizes come from initColor, which the two-argument constructor runs before the first
 * build, so dots are never built with zero sizes. Every rebuild highlights index 0 again, whatever
 * getCurrent last returned.
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;

public class PageShowView extends LinearLayout {
    int colorCurrent = 0;
    int colorOther = 0;
    int current = 0;
    /**
     * Edge length in pixels of the checked dot, 8dp converted in initColor; unSelectIndicatorSize
     * holds 6dp for the other dots.
     */
    private int selectIndicatorSize;
    /**
     * Number of dots initData builds; it is 0 until setTotalSize runs, so the constructor's first
     * build adds nothing.
     */
    private int size;
    private int unSelectIndicatorSize;

    public PageShowView(Context context) {
        this(context, null);
    }

    private void initData() {
        // The dots are rebuilt from scratch on each call, so a second setTotalSize leaves no stale
        // dots. The whole build is skipped when GlideUtils reports the context's activity as
        // finished.
        if (!GlideUtils.isActivityFinished(getContext())) {
            removeAllViews();
            for (int i = 0; i < this.size; i++) {
                View view = new View(getContext());
                LinearLayout.LayoutParams layoutParams;
                if (i == 0) {
                    layoutParams = new LinearLayout.LayoutParams(this.selectIndicatorSize, this.selectIndicatorSize);
                    view.setBackgroundResource(R.drawable.bg_gift_indicator_checked);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(this.unSelectIndicatorSize, this.unSelectIndicatorSize);
                    view.setBackgroundResource(R.drawable.bg_gift_indicator_unchecked);
                }
                layoutParams.gravity = 16;
                layoutParams.leftMargin = 0;
                // Every dot, the last one included, gets a 5dp gap on its right.
                layoutParams.rightMargin = Dp2pxUtils.dip2px(5.0f);
                view.setLayoutParams(layoutParams);
                addView(view);
            }
        }
    }

    public int getCurrent() {
        return this.current;
    }

    protected void initColor() {
        this.colorCurrent = getResources().getColor(R.color.color_s_01);
        this.colorOther = getResources().getColor(R.color.color_s04);
        this.selectIndicatorSize = Dp2pxUtils.dip2px(8.0f);
        this.unSelectIndicatorSize = Dp2pxUtils.dip2px(6.0f);
    }

    public void setCurrentView(int current) {
        this.current = current;
        // An index at or past the child count still updates current but leaves the dots untouched;
        // with 3 dots, setCurrentView(3) changes nothing visible.
        if (current < getChildCount()) {
            // The reset pass comes first and the chosen dot second. With 3 dots and current 1, all
            // three become 6dp unchecked, then dot 1 becomes 8dp checked.
            for (int index = 0; index < getChildCount(); index++) {
                View childAt = getChildAt(index);
                childAt.setBackgroundResource(R.drawable.bg_gift_indicator_unchecked);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                marginLayoutParams.height = this.unSelectIndicatorSize;
                marginLayoutParams.width = this.unSelectIndicatorSize;
                childAt.setLayoutParams(marginLayoutParams);
            }
            View currentChild = getChildAt(current);
            currentChild.setBackgroundResource(R.drawable.bg_gift_indicator_checked);
            ViewGroup.MarginLayoutParams currentParams = (ViewGroup.MarginLayoutParams) currentChild.getLayoutParams();
            currentParams.height = this.selectIndicatorSize;
            currentParams.width = this.selectIndicatorSize;
            currentChild.setLayoutParams(currentParams);
        }
    }

    public void setTotalSize(int size) {
        this.size = size;
        initData();
    }

    public PageShowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initColor();
        initData();
    }
}
