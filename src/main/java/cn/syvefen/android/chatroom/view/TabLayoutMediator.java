/*
 * Links a TabLayout and a ViewPager2 once attach() is called, which needs the pager's adapter to
 * be set already. A page callback moves the indicator and selects tabs as pages change, and a tab
 * listener moves the pager. With autoRefresh, an adapter observer also rebuilds every tab on any
 * data change. populateTabsFromPagerAdapter asks the strategy to set up each tab and then
 * reselects the pager's page. detach() removes all three and clears the adapter, after which
 * attach() may be called again.
 */
package cn.syvefen.android.chatroom.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

/**
 * Keeps a TabLayout in step with a ViewPager2: one tab per page, set up by the strategy, the
 * selected tab following the pager and the pager following taps on tabs. The tabs are rebuilt
 * whenever the pager's adapter data changes. Unlike the Material one, a tap moves the pager
 * without the smooth scroll, so no page between the two is created on the way.
 */
public final class TabLayoutMediator {
    @NonNull
    private final TabLayout tabLayout;
    @NonNull
    private final ViewPager2 viewPager;
    /**
     * When false, tabs are built once at attach, and later adapter changes leave them as they
     * were.
     */
    private final boolean autoRefresh;
    private final TabConfigurationStrategy tabConfigurationStrategy;
    @Nullable
    private RecyclerView.Adapter<?> adapter;
    private boolean attached;

    @Nullable
    private TabLayoutOnPageChangeCallback onPageChangeCallback;
    @Nullable
    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    @Nullable
    private RecyclerView.AdapterDataObserver pagerAdapterObserver;

    /** Sets up the tab of the page at position (text, custom view, ...). */
    public interface TabConfigurationStrategy {
        void onConfigureTab(@NonNull TabLayout.Tab tab, int position);
    }

    public TabLayoutMediator(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
                             @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        this(tabLayout, viewPager, true, tabConfigurationStrategy);
    }

    public TabLayoutMediator(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, boolean autoRefresh,
                             @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = autoRefresh;
        this.tabConfigurationStrategy = tabConfigurationStrategy;
    }

    public void attach() {
        if (attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // Kept so detach unregisters the observer from the same adapter it was registered on.
        adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // A second attach without a detach in between throws above instead of registering
        // everything twice.
        attached = true;

        onPageChangeCallback = new TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.registerOnPageChangeCallback(onPageChangeCallback);

        onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab selection, including the selectTab calls this class makes itself, moves
                // the pager straight to that page.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        if (autoRefresh) {
            pagerAdapterObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    populateTabsFromPagerAdapter();
                }
            };
            adapter.registerAdapterDataObserver(pagerAdapterObserver);
        }

        // Builds the tabs for the current data, then places the indicator on the pager's current
        // page and updates the selected tab text.
        populateTabsFromPagerAdapter();
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true);
    }

    public void detach() {
        if (autoRefresh && adapter != null && pagerAdapterObserver != null) {
            adapter.unregisterAdapterDataObserver(pagerAdapterObserver);
            pagerAdapterObserver = null;
        }
        if (onTabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        }
        if (onPageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
        }
        onTabSelectedListener = null;
        onPageChangeCallback = null;
        adapter = null;
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    void populateTabsFromPagerAdapter() {
        // Every change rebuilds the tab list from scratch, and the strategy is called again for
        // each position.
        tabLayout.removeAllTabs();
        if (adapter == null) {
            return;
        }
        int adapterCount = adapter.getItemCount();
        for (int i = 0; i < adapterCount; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabConfigurationStrategy.onConfigureTab(tab, i);
            // Tabs are added unselected so that building them fires no selection and does not move
            // the pager; the right tab is selected below.
            tabLayout.addTab(tab, false);
        }
        if (adapterCount > 0) {
            int lastItem = tabLayout.getTabCount() - 1;
            // Clamped so that a current page past the new last tab selects the last tab. For
            // example, page 5 with 3 tabs selects tab 2, which in turn moves the pager to page 2.
            int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
            if (currItem != tabLayout.getSelectedTabPosition()) {
                tabLayout.selectTab(tabLayout.getTabAt(currItem));
            }
        }
    }

    /** Moves the tab indicator with the pager and selects the tab of the settled page. */
    private static class TabLayoutOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * Weak, so the callback held by the pager does not keep the TabLayout alive.
         */
        private final WeakReference<TabLayout> tabLayoutRef;
        private int previousScrollState;
        private int scrollState;

        TabLayoutOnPageChangeCallback(TabLayout tabLayout) {
            tabLayoutRef = new WeakReference<>(tabLayout);
            previousScrollState = scrollState = ViewPager2.SCROLL_STATE_IDLE;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Keeps the last two states so that onPageScrolled can tell a drag from a settle that
            // started straight from idle.
            previousScrollState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                // The selected text follows the scroll unless the pager is settling without having
                // been dragged.
                boolean updateText = scrollState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING;
                // The indicator is not moved while the pager settles straight from idle.
                boolean updateIndicator = !(scrollState == ViewPager2.SCROLL_STATE_SETTLING
                        && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
            }
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = tabLayoutRef.get();
            // The position check guards against tabs lagging the adapter, for example with
            // autoRefresh off after pages were added.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position
                    && position < tabLayout.getTabCount()) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        }
    }
}
