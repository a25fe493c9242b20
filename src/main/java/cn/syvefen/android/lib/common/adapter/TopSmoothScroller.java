/*
 * Smooth scroller that ends with the target item's start edge aligned to the RecyclerView's start
 * on both axes, whatever the scroll direction.
 */
package cn.syvefen.android.lib.common.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
