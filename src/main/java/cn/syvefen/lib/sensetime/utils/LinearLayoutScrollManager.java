/*
 * LinearLayoutManager whose vertical scrolling can be switched off at runtime while its layout
 * stays unchanged.
 */
package cn.syvefen.lib.sensetime.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutScrollManager extends LinearLayoutManager {
    /**
     * Starts as true, so scrolling behaves like the base class until it is disabled.
     */
    private boolean isVerticallyScrollEnabled = true;

    public LinearLayoutScrollManager(Context context) {
        super(context);
    }

    public LinearLayoutScrollManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutScrollManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold. Disabling blocks vertical scrolling, but enabling cannot make
        // a horizontal layout scroll vertically.
        return isVerticallyScrollEnabled && super.canScrollVertically();
    }

    public void setVerticallyScrollEnabled(boolean isVerticallyScrollEnabled) {
        this.isVerticallyScrollEnabled = isVerticallyScrollEnabled;
    }
}
