/*
 * Shows background-music categories as tabs above a pager with one fragment per category.
 * Construction inflates the layout, sets up the tab strip and posts getBgms, which fills bgmMap
 * from remote data and then rebuilds the tabs and a new PagerAdapter in matching order. Tab
 * selection and page selection keep each other in step through the two listeners. The public
 * methods pass selection clearing and download-state changes to the fragments the adapter has
 * cached. The adapter copies onItemSelect and bgmLibListener when it is built, so listeners set
 * after the posted load has run do not reach the fragments.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.BgmListBean;
import cn.syvefen.android.mediaedit.entity.BgmSelectTitleIndex;
import cn.syvefen.android.mediaedit.entity.BgmType;
import cn.syvefen.android.mediaedit.entity.RemoteBgm;
import cn.syvefen.android.mediaedit.fragment.BgmSubTypeFragment;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class BgmLibCoordinatorLayout extends ConstraintLayout {

    /**
     * Private field name inside TabLayout that initTabMinWidth writes through reflection.
     */
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth";
    private BgmLibListener bgmLibListener;
    private PagerAdapter pagerAdapter;
    private ViewPager vpBgm;
    private TabLayout tabLayout;
    /**
     * Maps each category to its de-duplicated list. A HashMap has no fixed order, so both the tab
     * builder and the adapter sort the keys by localSortIndex.
     */
    private Map<BgmType, List<Bgm>> bgmMap = new HashMap<>();

    private OnItemSelect<Bgm> onItemSelect;

    public BgmLibCoordinatorLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs
    ) {
        super(context, attrs);
        init(context);
    }

    public BgmLibCoordinatorLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Rebuilds the tabs and installs a new adapter from bgmMap. Each call replaces the earlier
     * page-change listeners with a new one.
     */
    private void filterStickerTypeAndShowPagerNew() {
        tabLayout.removeAllTabs();
        // Key order must match PagerAdapter's mBgmTypeList, which sorts the same keys with the
        // same comparator. This keeps tab i and page i on the same category.
        BgmType[] mBgmTypeList = new BgmType[bgmMap.keySet().size()];
        bgmMap.keySet().toArray(mBgmTypeList);
        Arrays.sort(mBgmTypeList, new Comparator<BgmType>() {
            public int compare(BgmType obj1, BgmType obj2) {
                // getBgms assigns the indices as a 0, 1, 2 counter, so the subtraction stays
                // small. For example, remote types A, B (empty), C get indices 0 and 1 for A and
                // C.
                return obj1.localSortIndex - obj2.localSortIndex;
            }
        });
        for (int i = 0; i < mBgmTypeList.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.layout_sub_type_title);
            // A tab is added only when its custom title view exists.
            if (tab.getCustomView() != null) {
                ((TextView) tab.getCustomView().findViewById(R.id.title)).setText(mBgmTypeList[i].getName());
                tabLayout.addTab(tab);
            }
        }

        // Requires the view's context to be an AppCompatActivity, or the cast throws. Behavior 1
        // is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment is
        // resumed.
        pagerAdapter = new PagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager(), 1, bgmMap, onItemSelect, bgmLibListener);
        pagerAdapter.notifyDataSetChanged();
        vpBgm.setAdapter(pagerAdapter);
        // Keeps up to 20 pages on each side alive, so most category fragments stay instantiated
        // and cached in subTypeFragments for the notify methods.
        vpBgm.setOffscreenPageLimit(20);
        // Rebuilds would otherwise stack one more page listener on each call.
        vpBgm.clearOnPageChangeListeners();
        vpBgm.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab follows the page only once that page's fragment is cached. Selecting the
                // tab runs tabSelect, which then sees the pager already on that index and does not
                // move it again.
                if (pagerAdapter.subTypeFragments[position] != null) {
                    tabLayout.selectTab(tabLayout.getTabAt(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpBgm.setCurrentItem(0);
    }


    private void init(Context context) {
        // Passing this as root attaches the inflated children directly to this layout.
        View view = View.inflate(context, getLayoutId(), this);
        initViews(view);
    }

    private void initTabMinWidth() {
        int px = (int) getResources().getDimension(R.dimen.value_25_dp);//该方法自行处理dp与px的换算
        Field f = null;
        try {
            // If the library has no such field, the exception is printed and TabLayout keeps its
            // own minimum tab width.
            f = tabLayout.getClass().getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            f.setAccessible(true);
            f.set(tabLayout, px);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the selected title and sizes its indicator to the title's width. Before the first
     * layout the title's measured width is 0, so the width is estimated by measuring the text with
     * a 14dp paint. The pager is then moved to the tab's position unless it is already there,
     * which ends the page-to-tab-to-page loop.
     */
    private void tabSelect(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            TextView title = tab.getCustomView().findViewById(R.id.title);
            title.setTextColor(Color.parseColor("#25d4d0"));
            title.setTypeface(Typeface.DEFAULT_BOLD);

            ImageView indicator = tab.getCustomView().findViewById(R.id.indicatior);
            ViewGroup.LayoutParams lp = indicator.getLayoutParams();
            if (title.getMeasuredWidth() == 0) {
                Paint paint = new Paint();
                paint.setTextSize(ScreenUtils.dpToPx(14.0F));
                lp.width = (int) paint.measureText(title.getText().toString());
            } else {
                lp.width = title.getMeasuredWidth();
            }
            indicator.setLayoutParams(lp);
            indicator.setVisibility(VISIBLE);

            int tabIndex = tabLayout.getSelectedTabPosition();
            if (tabIndex != vpBgm.getCurrentItem()) {
                vpBgm.setCurrentItem(tabIndex);
            }
        }
    }

    /**
     * Restores the unselected title style and hides the indicator, but keeps its space.
     */
    private void tabUnSelect(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            TextView title = tab.getCustomView().findViewById(R.id.title);
            title.setTextColor(Color.parseColor("#888888"));
            title.setTypeface(Typeface.DEFAULT);
            View view = tab.getCustomView().findViewById(R.id.indicatior);
            view.setVisibility(INVISIBLE);
        }
    }

    /**
     * Slots that are null belong to pages never instantiated, and those are skipped.
     */
    public void clearSelectState() {
        if (pagerAdapter != null) {
            for (BgmSubTypeFragment fragment : pagerAdapter.subTypeFragments) {
                if (fragment != null) {
                    fragment.clearSelectedSticker();
                }
            }
        }
    }

    /**
     * Runs later on the UI thread through post. If bgmMap already has entries, it only rebuilds
     * the tabs and pager. Otherwise it loads the remote types, and it returns without building
     * anything when there is no data or the type list is empty.
     */
    public void getBgms() {
        post(() -> {
            if (bgmMap != null && bgmMap.size() > 0) {
                filterStickerTypeAndShowPagerNew();
                return;
            }

            RemoteBgm remoteSticker = RingResourcesManager.get("17", RemoteBgm.class);
            if (remoteSticker == null || ListUtils.isEmpty(remoteSticker.subTypes)) {
                return;
            }
            if (bgmMap == null) {
                bgmMap = new HashMap<>(10);
            }

            int index = 0;
            for (BgmType bgmType : remoteSticker.subTypes) {
                // Types without sources get neither a sort index nor a tab.
                if (ListUtils.isEmpty(bgmType.sources)) {
                    continue;
                }
                bgmType.localSortIndex = index++;
                // The set removes duplicate Bgm entries as defined by Bgm.equals/hashCode, and it
                // keeps the source order.
                Set<Bgm> bgmSet = new LinkedHashSet<>(bgmType.sources.size());
                for (Bgm sticker : bgmType.sources) {
                    // Every entry is tagged with its category name. updateSelectState compares
                    // bgm.type against page names, which depends on this tag.
                    sticker.type = bgmType.getName();
                    bgmSet.add(sticker);
                }
                List<Bgm> bgmList = new ArrayList<>(bgmSet);
                if (!ListUtils.isEmpty(bgmList)) {
                    bgmMap.put(bgmType, bgmList);
                }
            }
            filterStickerTypeAndShowPagerNew();
        });
    }

    /**
     * Overridable layout hook. It runs from the constructor, before any subclass fields are set.
     * The layout must contain peekLayout, vpBgm and tabLayout.
     */
    protected int getLayoutId() {
        return R.layout.layout_bgm_lib;
    }

    /**
     * TabLayout 页签切换监听
     */
    public void initTypeAdapter() {
        // Added once at construction. It stays attached through removeAllTabs, so rebuilt tabs are
        // styled too.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabUnSelect(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    protected void initViews(View view) {
        View peekLayout = view.findViewById(R.id.peekLayout);
        // Sets the peek area to the full screen height minus the action bar height.
        peekLayout.getLayoutParams().height = ScreenUtils.getScreenHeight() - ScreenUtils.getActionBarSize();
        vpBgm = view.findViewById(R.id.vpBgm);
        tabLayout = view.findViewById(R.id.tabLayout);

        initTabMinWidth();
        initTypeAdapter();

        // Removes the built-in indicator, because each tab's custom view draws its own.
        tabLayout.setSelectedTabIndicator(null);
        getBgms();
    }

    /**
     * Requires the pager adapter to be built already. For each category that holds an entry with
     * the same musicUrl, it finds the pages whose type name equals that category's name and
     * notifies their cached fragments.
     */
    public void notifyBgmDownloadStateChange(Bgm bgm) {
        Iterator<BgmType> iterator = bgmMap.keySet().iterator();
        while (iterator.hasNext()) {
            BgmType tabBgmType = iterator.next();
            List<Bgm> stickers = bgmMap.get(tabBgmType);
            if (ListUtils.isEmpty(stickers)) {
                continue;
            }
            for (Bgm sticker : stickers) {
                if (bgm.ext.musicUrl.equals(sticker.ext.musicUrl)) {
                    for (int i = 0; i < pagerAdapter.mBgmTypeList.length; i++) {
                        if (pagerAdapter.mBgmTypeList[i] != null && !TextUtils.isEmpty(pagerAdapter.mBgmTypeList[i].getName()) && pagerAdapter.mBgmTypeList[i].getName().equals(tabBgmType.getName())) {
                            BgmSubTypeFragment fragment = pagerAdapter.subTypeFragments[i];
                            if (fragment != null) {
                                fragment.notifyBgmDownloadStateChange(bgm);
                            }
                        }
                    }
                }
            }
        }
    }

    public void setBgmUseClickListener(BgmLibListener bgmLibListener) {
        this.bgmLibListener = bgmLibListener;
    }

    public void setOnItemSelect(OnItemSelect<Bgm> listener) {
        this.onItemSelect = listener;
    }

    /**
     * Clears the selection in each cached page whose type name differs from bgm.type. The chosen
     * entry's own page keeps its selection. For example, with pages X and Y and bgm.type "X", only
     * Y is cleared.
     */
    public void updateSelectState(Bgm bgm) {
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.subTypeFragments.length; i++) {
                if (pagerAdapter.mBgmTypeList[i] != null && !TextUtils.isEmpty(pagerAdapter.mBgmTypeList[i].getName()) && !pagerAdapter.mBgmTypeList[i].getName().equals(bgm.type)
                        && pagerAdapter.subTypeFragments[i] != null) {
                    pagerAdapter.subTypeFragments[i].clearSelectedSticker();
                }
            }
        }
    }


    /**
     * Shares the caller's map rather than copying it. subTypeFragments caches each position's
     * fragment so the outer view can reach it.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {
        private Map<BgmType, List<Bgm>> map;
        private BgmSubTypeFragment[] subTypeFragments;
        private BgmType[] mBgmTypeList;
        /**
         * A single instance is shared by every page fragment.
         */
        private BgmSelectTitleIndex titleIndex;
        private OnItemSelect<Bgm> onItemSelect;
        private BgmLibListener bgmLibListener;

        public PagerAdapter(@NonNull FragmentManager fm, int behavior, Map<BgmType, List<Bgm>> map, OnItemSelect<Bgm> listener,
                            BgmLibListener bgmLibListener) {
            super(fm, behavior);
            this.map = map;
            this.subTypeFragments = new BgmSubTypeFragment[map.size()];
            this.mBgmTypeList = new BgmType[map.size()];
            map.keySet().toArray(mBgmTypeList);
            Arrays.sort(mBgmTypeList, new Comparator<BgmType>() {
                public int compare(BgmType obj1, BgmType obj2) {
                    return obj1.localSortIndex - obj2.localSortIndex;
                }
            });
            this.titleIndex = new BgmSelectTitleIndex();
            this.onItemSelect = listener;
            this.bgmLibListener = bgmLibListener;
        }

        @Override
        public int getCount() {
            return map.size();
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            // Returns a cached fragment without building a new one.
            BgmSubTypeFragment subTypeFragment = position < subTypeFragments.length ? subTypeFragments[position] : null;
            if (subTypeFragment != null) {
                return subTypeFragment;
            }
            // The new page gets its position, the shared titleIndex and the list for the category
            // sorted into that position.
            BgmSubTypeFragment fragment = BgmSubTypeFragment.newInstance(position, titleIndex, new BgmListBean(map.get(mBgmTypeList[position])));
            fragment.setOnItemSelect(onItemSelect);
            fragment.setBgmUseClickListener(bgmLibListener);
            subTypeFragments[position] = fragment;
            return fragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment the FragmentManager restored by tag
            // without calling getItem. This reattaches the listeners and caches that instance as
            // well.
            Object item = super.instantiateItem(container, position);
            if (item instanceof BgmSubTypeFragment && position < subTypeFragments.length) {
                BgmSubTypeFragment fragment = (BgmSubTypeFragment) item;
                fragment.setOnItemSelect(onItemSelect);
                fragment.setBgmUseClickListener(bgmLibListener);
                subTypeFragments[position] = fragment;
            }
            return item;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mBgmTypeList[position].getName();
        }
    }

}
