/*
 * Horizontally scrolling tab bar whose only child, strip, holds one TabView per Tab and draws the
 * selection indicator after its children. The tabs list and the strip children share one order,
 * and each added Tab's position is its index. selectTab moves the selection, updates view states,
 * notifies listeners, moves an attached ViewPager and scrolls the tab toward the centre.
 * setupWithViewPager builds tabs from page titles, rebuilds them whenever the adapter reports a
 * change, and sends page changes back through selectTab.
 */
package cn.melvono.lib.ring_view.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向标签栏：标签为文字或自定义 View，选中的标签下画一条指示线。
 * tabMode 为 MODE_SCROLLABLE 时标签按内容宽度排开可横向滚动，为 MODE_FIXED 时平分宽度。
 * 可与 ViewPager 联动（setupWithViewPager），与 ViewPager2 联动见 RingTabLayoutMediator。
 */
public class RingTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * On a change, onTabUnselected fires for the old tab and then onTabSelected for the new one;
     * picking the current tab again fires only onTabReselected. Listeners run newest first.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** 一个标签 */
    public static class Tab {
        /**
         * parent and view are filled in by newTab, and setCustomView(int) reads view for its
         * context.
         */
        private RingTabLayout parent;
        private TabView view;
        private CharSequence text;
        private View customView;
        /**
         * -1 until addTab sets it, and again after removeAllTabs.
         */
        private int position = -1;

        public int getPosition() {
            return position;
        }

        @Nullable
        public CharSequence getText() {
            return text;
        }

        @NonNull
        public Tab setText(@Nullable CharSequence text) {
            this.text = text;
            // Redraws the tab's view right away once the tab has one.
            if (view != null) {
                view.update();
            }
            return this;
        }

        @Nullable
        public View getCustomView() {
            return customView;
        }

        @NonNull
        public Tab setCustomView(@Nullable View view) {
            this.customView = view;
            if (this.view != null) {
                this.view.update();
            }
            return this;
        }

        @NonNull
        public Tab setCustomView(@LayoutRes int layoutResId) {
            // Inflates with the TabView as parent for layout params but does not attach; update
            // places the view.
            return setCustomView(LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false));
        }

        public boolean isSelected() {
            // Compares positions rather than identity, so a removed tab at -1 is not selected.
            return parent != null && parent.getSelectedTabPosition() == position;
        }

        public void select() {
            if (parent != null) {
                parent.selectTab(this);
            }
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private Tab selectedTab;
    /**
     * Fixed mode is the default, so tabs share the width unless setTabMode says otherwise.
     */
    private int tabMode = MODE_FIXED;
    private int scrollableTabMinWidth;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Any adapter change, including invalidation, rebuilds all tabs from scratch.
     */
    private final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Skips the page already selected, which would otherwise report a reselect, and pages
            // beyond the tab count.
            if (position != getSelectedTabPosition() && position < getTabCount()) {
                selectTab(getTabAt(position));
            }
        }
    };

    public RingTabLayout(Context context) {
        this(context, null);
    }

    public RingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Stretches strip to at least the view's width so fixed-mode weights divide the full
        // width.
        setFillViewport(true);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // The indicator is drawn after the children so it lies over the tab views.
                drawIndicator(canvas);
            }
        };
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setWillNotDraw(false);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // 2 dp indicator and a 72 dp minimum tab width in scrollable mode.
        indicatorHeight = (int) (2 * density);
        scrollableTabMinWidth = (int) (72 * density);
        indicatorPaint.setColor(0xFF25D4D0);
    }

    // ---------- 标签 ----------

    @NonNull
    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(@NonNull Tab tab) {
        // The first tab added this way becomes the selected one.
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(@NonNull Tab tab, boolean setSelected) {
        // Position is the current size, so positions match list and strip indices as tabs are
        // appended.
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, tabLayoutParams());
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        // Listeners are not told that the selection is gone.
        strip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    @Nullable
    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void selectTab(@Nullable Tab tab) {
        Tab previous = selectedTab;
        // Covers reselecting the current tab and selecting null when nothing is selected; neither
        // changes any state.
        if (previous == tab) {
            if (tab != null) {
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    listeners.get(i).onTabReselected(tab);
                }
            }
            return;
        }
        selectedTab = tab;
        for (Tab t : tabs) {
            // Every tab view gets its selected state, and the TextView copies it for state-based
            // colours.
            t.view.setSelected(t == tab);
        }
        if (previous != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onTabUnselected(previous);
            }
        }
        if (tab != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onTabSelected(tab);
            }
            // The selection is stored before the pager moves, so the pager's onPageSelected finds
            // the position already selected and does not call back in.
            if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
                viewPager.setCurrentItem(tab.position);
            }
            // Skipped for a tab not yet laid out.
            scrollToTab(tab);
        }
        // Redraws the strip so the indicator moves to the new tab.
        strip.invalidate();
    }

    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        // Adding the same listener twice has no effect.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    // ---------- 样式 ----------

    public int getTabMode() {
        return tabMode;
    }

    public void setTabMode(int mode) {
        if (tabMode != mode) {
            tabMode = mode;
            for (int i = 0; i < strip.getChildCount(); i++) {
                // Only layout params change here; minimum widths come from TabView creation and
                // setScrollableTabMinWidth.
                strip.getChildAt(i).setLayoutParams(tabLayoutParams());
            }
        }
    }

    /** MODE_SCROLLABLE 时每个标签的最小宽度（px） */
    public void setScrollableTabMinWidth(int minWidth) {
        scrollableTabMinWidth = minWidth;
        // Applied to every existing tab whatever the current mode.
        for (Tab tab : tabs) {
            tab.view.setMinimumWidth(minWidth);
        }
        requestLayout();
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (tabMode == MODE_FIXED) {
            // Zero width with weight 1 gives each tab an equal share of the strip.
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void scrollToTab(Tab tab) {
        View view = tab.view;
        // A tab with no width yet has not been laid out, so no scroll happens before the first
        // layout.
        if (view.getWidth() == 0) {
            return;
        }
        // Centres the tab: left 400, width 100 and bar width 300 give a scroll of 400 - 100 = 300,
        // showing the tab at 100..200 of the bar.
        smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
    }

    private void drawIndicator(Canvas canvas) {
        // No indicator when nothing is selected or before the tab is laid out.
        if (selectedTab == null || selectedTab.view.getWidth() == 0) {
            return;
        }
        View view = selectedTab.view;
        int bottom = strip.getHeight();
        // A bar of indicatorHeight along the bottom of strip, spanning the tab's full width.
        canvas.drawRect(view.getLeft(), bottom - indicatorHeight, view.getRight(), bottom, indicatorPaint);
    }

    // ---------- ViewPager ----------

    /** 按 ViewPager 的页标题建标签，并互相同步选中页；null 解除 */
    public void setupWithViewPager(@Nullable ViewPager pager) {
        // Detaches from the previous pager and adapter first; passing null stops there and leaves
        // the current tabs in place.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(pagerObserver);
        }
        viewPager = pager;
        // The adapter is read once here; later rebuilds follow this adapter's observer.
        pagerAdapter = pager == null ? null : pager.getAdapter();
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageChangeListener);
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(pagerObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Added without selection so building fires no selection per tab; one selectTab
            // follows.
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        if (count > 0) {
            int current = viewPager.getCurrentItem();
            // selectedTab was cleared above, so this reports onTabSelected; an out-of-range page
            // falls back to tab 0.
            selectTab(getTabAt(current >= 0 && current < count ? current : 0));
        }
    }

    /** 标签的 View：有自定义 View 时显示它，否则显示文字；点击选中 */
    private class TabView extends FrameLayout {
        private final Tab tab;
        private final TextView textView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(padding, 0, padding, 0);
            // The minimum width depends on the mode at creation time.
            setMinimumWidth(tabMode == MODE_SCROLLABLE ? scrollableTabMinWidth : 0);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            // Lets the text follow the tab's selected and pressed states.
            textView.setDuplicateParentStateEnabled(true);
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Clicks go through selectTab, so tapping the selected tab reports a reselect.
            setOnClickListener(v -> selectTab(this.tab));
        }

        void update() {
            View custom = tab.customView;
            if (custom != null) {
                // A custom view is moved out of any other parent before it replaces this view's
                // children; if it is already here nothing changes.
                if (custom.getParent() != this) {
                    if (custom.getParent() instanceof ViewGroup) {
                        ((ViewGroup) custom.getParent()).removeView(custom);
                    }
                    removeAllViews();
                    addView(custom, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
            } else {
                // Switching back from a custom view puts the text view back as the only child.
                if (textView.getParent() != this) {
                    removeAllViews();
                    addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                // The text is set on every update, even when the text view was already shown.
                textView.setText(tab.text);
            }
        }
    }
}
