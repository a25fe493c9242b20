/*
 * TabLayout that forwards each scroll position change to an optional listener after the default
 * handling has run.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * 自定义TabLayout
 *
 */
public class MTabLayout extends TabLayout {

    public MTabLayout(Context context) {
        super(context);
    }

    public MTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The default scroll handling runs first; with no listener set, the callback is skipped.
        if (onCustomScrollListener != null) {
            onCustomScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnCustomScrollListener(CustomScrollListener onCustomScrollListener) {
        this.onCustomScrollListener = onCustomScrollListener;
    }

    /**
     * Single listener slot: setting a new one replaces the old, and null turns forwarding off.
     */
    private CustomScrollListener onCustomScrollListener;

    public interface CustomScrollListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
