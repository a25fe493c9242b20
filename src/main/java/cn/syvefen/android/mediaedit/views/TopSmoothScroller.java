/*
 * Smooth scroller whose snap preference of -1, LinearSmoothScroller.SNAP_TO_START, lines the
 * target view up with the top or left edge.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return -1;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return -1;
    }
}
