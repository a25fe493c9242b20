/*
 * Keeps a RingTabLayout in step with a ViewPager2. attach registers a page callback, a tab
 * listener and an adapter observer, then builds one tab per adapter item, with strategy
 * configuring each tab before it is added. A page change selects the matching tab, a tab selection
 * moves the pager, and any adapter change rebuilds all tabs. detach removes all three; attach must
 * come after the pager has an adapter and may not run twice while attached.
 */
package cn.melvono.lib.ring_view.tablayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 让 RingTabLayout 跟随 ViewPager2：attach 时按页数建标签（由 strategy 配置每个标签），
 * 页面切换与标签选中互相同步，适配器数据变化时重建标签。
 */
public class RingTabLayoutMediator {

    public interface TabConfigurationStrategy {
        void onConfigureTab(@NonNull RingTabLayout.Tab tab, int position);
    }

    private final RingTabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy strategy;
    private RecyclerView.Adapter<?> adapter;
    private boolean attached;

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Ignores the page whose tab is already selected and pages beyond the tab count, which
            // stops selection from echoing back.
            if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        }
    };

    private final RingTabLayout.OnTabSelectedListener tabSelectedListener = new RingTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(RingTabLayout.Tab tab) {
            // Moves the pager with smooth scrolling only when it is on another page, so a
            // page-driven selection does not move it again.
            if (viewPager.getCurrentItem() != tab.getPosition()) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }
        }

        @Override
        public void onTabUnselected(RingTabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(RingTabLayout.Tab tab) {
        }
    };

    /**
     * Every kind of change, even a single-item one, rebuilds all tabs.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            populateTabs();
        }
    };

    public RingTabLayoutMediator(@NonNull RingTabLayout tabLayout, @NonNull ViewPager2 viewPager,
            @NonNull TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    /** ViewPager2 须已设置适配器 */
    public void attach() {
        if (attached) {
            // A second attach without detach fails.
            throw new IllegalStateException("RingTabLayoutMediator is already attached");
        }
        adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("RingTabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // Set only after the adapter check passes, so a failed attach can be tried again.
        attached = true;
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        adapter.registerAdapterDataObserver(dataObserver);
        populateTabs();
    }

    public void detach() {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            adapter = null;
        }
        // Existing tabs stay in place after detaching.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        attached = false;
    }

    private void populateTabs() {
        tabLayout.removeAllTabs();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            RingTabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            // Added unselected so building selects nothing per tab; one selection follows.
            tabLayout.addTab(tab, false);
        }
        if (count > 0) {
            // Clamped to the last tab: page 5 with 3 items selects tab 2, and the tab listener
            // then moves the pager to 2.
            int current = Math.min(viewPager.getCurrentItem(), count - 1);
            tabLayout.selectTab(tabLayout.getTabAt(current));
        }
    }
}
