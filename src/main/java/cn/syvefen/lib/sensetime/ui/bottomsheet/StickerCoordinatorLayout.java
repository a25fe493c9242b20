/*
 * Shows camera props in a bottom sheet as tabs over a ViewPager, one StickerAndAvatarFragment per
 * page. setFragment must run before the view is attached: it creates the CameraPropViewModel whose
 * LiveData is observed while attached. Each emission rebuilds the tabs and pager pages in
 * showPropList, then applies any pending quick sticker. Tab clicks and page swipes keep each other
 * in sync. Most public methods act on the adapter's array of created fragments, which is replaced
 * whenever new prop data arrives.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraPropInfo;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.QuickStickerModel;
import cn.syvefen.lib.sensetime.bean.StickerType;
import cn.syvefen.lib.sensetime.ui.base.CameraPropViewModel;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Relies on the inherited fields advice, onItemSelect and behavior from
 * ItemSelectCoordinatorLayout.
 */
public final class StickerCoordinatorLayout extends ItemSelectCoordinatorLayout<CameraPropItemMo> {
    private TabLayout tabLayout;
    private ViewPager vpSticker;
    private PagerAdapter adapter;
    /**
     * Name of the private TabLayout field that initTabMinWidth overwrites by reflection.
     */
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth";
    private CameraPropViewModel cameraPropViewModel;
    private QuickStickerModel mQuickSticker;
    private Fragment fragment;
    /**
     * Updated only from onPageSelected; clearSelected leaves this page's selection alone.
     */
    private int currentTabIndex = 0;
    /**
     * Kept as one instance so onDetachedFromWindow can remove the same observer it added; a fresh
     * method reference would not match.
     */
    private final Observer<CameraPropInfo> propObserver = this::showPropList;

    public StickerCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public StickerCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerCoordinatorLayout(@NonNull Context context, CameraPropItemMo advice) {
        super(context, advice);
    }

    public StickerCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs tabLayout already assigned, which initViews does first. If the field is missing or not
     * writable, the exception is printed and the TabLayout keeps its own minimum width.
     */
    private void initTabMinWidth() {
        // 通过反射修改 TabLayout 可滚动 Tab 的最小宽度
        int minWidth = (int) getResources().getDimension(R.dimen.value_25_dp);
        Field field = null;
        try {

            field = tabLayout.getClass().getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(tabLayout, minWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search by StickerType id; -1 when there is no data yet or no match. With tab ids [5,
     * 8, 12], typeId 8 gives 1.
     */
    private int posStickerType(int typeId) {
        final List<StickerType> tabList = adapter.getTabList();
        if (tabList == null) {
            return -1;
        }
        for (int i = 0; i < tabList.size(); i++) {
            if (typeId == tabList.get(i).id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Ignores emissions with no tab list. Otherwise it rebuilds every tab from scratch, then hands
     * the same data to the adapter, which makes a new fragment array and version so all pages are
     * re-created.
     */
    private void showPropList(CameraPropInfo cameraPropInfo) {
        if (cameraPropInfo.getTabList() == null) {
            return;
        }
        tabLayout.removeAllTabs();
        int selectTab = -1;
        for (int i = 0; i < cameraPropInfo.getTabList().size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.layout_beauty_makeup_tab);
            TextView title = tab.getCustomView().findViewById(R.id.title);
            title.setText(cameraPropInfo.getTabList().get(i).desc);
            tabLayout.addTab(tab);
            // Only when the advice carries an avatar is a tab with tabType 3 preselected; if
            // several match, the last one wins.
            if (advice != null && advice.avatarMo != null && cameraPropInfo.getTabList().get(i).tabType == 3) {
                selectTab = i;
            }
        }
        adapter.setOnItemSelect(onItemSelect);
        // Must come before notifyDataSetChanged, because getCount reads the sticker map size from
        // this data.
        adapter.setPagerData(cameraPropInfo);
        adapter.notifyDataSetChanged();
        // 增加ViewPage的缓冲大小
        vpSticker.setOffscreenPageLimit(20);
        if (selectTab >= 0) {
            vpSticker.setCurrentItem(selectTab);
        }
        // Applies a quick sticker set before the data arrived, since posStickerType could not find
        // its tab then.
        updateSticker();
    }

    /**
     * Only the field changes. The adapter keeps the value it got when initTypeAdapter built it, so
     * only showPropList's tab preselection sees this one.
     */
    public void setAdviceStickerAndAvatar(CameraPropItemMo advice) {
        this.advice = advice;

    }

    /**
     * Selected means no item is chosen, i.e. advice is null.
     */
    public void setDeleteIconState(CameraPropItemMo advice) {
        ImageView iconDelete = findViewById(R.id.iv_delete);
        iconDelete.setSelected(advice == null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_bottom_sticker;
    }

    /**
     * Tab selection moves the pager and page selection moves the tab. The context must be an
     * AppCompatActivity, because the cast uses its fragment manager. Behavior 1 is
     * FragmentPagerAdapter's resume-only-current-fragment mode.
     */
    public void initTypeAdapter() {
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
        adapter = new PagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager(), 1, advice);
        vpSticker.setAdapter(adapter);
        vpSticker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // tabSelect skips setCurrentItem when the pager is already on this page, which
                // stops the two listeners from calling each other endlessly.
                tabLayout.selectTab(tabLayout.getTabAt(position));
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initViews(View bottomSheet) {
        // The sheet cannot be dragged by the user.
        behavior = BottomSheetBehavior.from(bottomSheet.findViewById(R.id.peekLayout));
        behavior.setDraggable(false);
        tabLayout = bottomSheet.findViewById(R.id.tabType);
        initTabMinWidth();
        // The custom tab views draw their own indicator, which tabSelect and tabUnSelect toggle.
        tabLayout.setSelectedTabIndicator(null);
        vpSticker = bottomSheet.findViewById(R.id.vp_sticker);
        ImageView iconDelete = bottomSheet.findViewById(R.id.iv_delete);
        // Starts selected, meaning nothing is chosen yet.
        iconDelete.setSelected(true);
        // Clears the selection in every created page, then reports a null item with position -1 to
        // the listener.
        iconDelete.setOnClickListener(v -> {
            if (adapter != null && adapter.fragments != null) {
                for (int i = 0; i < adapter.fragments.length; i++) {
                    if (adapter.fragments[i] != null) {
                        adapter.fragments[i].clearSelected();
                    }

                }
            }
            iconDelete.setSelected(true);
            if (onItemSelect != null) {
                onItemSelect.onItemSelect(null, -1);
            }
        });
        // Must follow the lookups above, since it uses tabLayout and vpSticker.
        initTypeAdapter();

        ImageView ivPrivacyTip = findViewById(R.id.ivPrivacyTip);
        // The tip stays visible until it has been tapped once; the tap is stored under this key in
        // SKV.
        showPrivacyTip(!SKV.single().getBoolean("face_privacy_tip_click", false));
        ivPrivacyTip.setOnClickListener(v -> {
            SKV.single().putBoolean("face_privacy_tip_click", true);
            ivPrivacyTip.setVisibility(INVISIBLE);
            // Dialog text comes from the config center, with the string resource as fallback.
            String content = RingConfigCenter.INSTANCE.getString("user_face_info_adopted_purpose_notify", getContext().getString(R.string.l_cm_camera_privacy_tip));
            RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
            config.setDialogType(RingDialogType.P37);
            config.setTitle(content);
            config.setConfirmText(getContext().getString(R.string.l_cm_privacy_confirm_button));
            config.setCancelOnTouchOutside(false);
            Context context = getContext();
            // The dialog is shown only when the context can supply a FragmentManager.
            if (context instanceof FragmentActivity) {
                RingDialog.build(config).showDialog(((FragmentActivity) context).getSupportFragmentManager());
            }
        });
    }

    /**
     * For each created page whose list is long enough, refreshes the row at position only if that
     * row's sticker or avatarMo is the same object as change (reference, not equals). A match also
     * marks the delete icon as not selected. With two pages holding 3 and 10 items, position 5 is
     * checked only in the second.
     */
    public void notifyItemChanged(int position, Object change) {
        if (adapter.fragments == null) return;
        for (StickerAndAvatarFragment fragment : adapter.fragments) {
            if (fragment == null || fragment.cameraPropAdapter == null) {
                continue;
            }
            if (fragment.cameraPropAdapter.getItemCount() > position) {
                final CameraPropItemMo itemMo = ((CameraPropItemMo) fragment.cameraPropAdapter.getData().get(position));
                if ((itemMo.sticker != null && itemMo.sticker == change) || (itemMo.avatarMo != null && itemMo.avatarMo == change)) {
                    fragment.cameraPropAdapter.notifyItemChanged(position);
                    findViewById(R.id.iv_delete).setSelected(false);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cameraPropViewModel != null) {
            // The fragment is the lifecycle owner, so setFragment must have been called before
            // attach or nothing is observed.
            cameraPropViewModel.getCameraPropLiveData().observe(fragment, propObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cameraPropViewModel != null) {
            cameraPropViewModel.getCameraPropLiveData().removeObserver(propObserver);
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        if (fragment != null) {
            // The view model is scoped to that fragment, so other users of the same fragment's
            // provider share it.
            cameraPropViewModel = new ViewModelProvider(this.fragment).get(CameraPropViewModel.class);
        }
    }

    /**
     * 是否制作gif模式
     */

    public void setIsGifMode(boolean isGifMode) {
        // Clears selections in all pages before the mode switch, then pushes the mode to each
        // existing page and stores it for pages created later.
        if (adapter == null) {
            return;
        }
        if (adapter.fragments != null) {
            for (int i = 0; i < adapter.fragments.length; i++) {
                if (adapter.fragments[i] != null) {
                    adapter.fragments[i].clearSelected();
                }

            }
        }
        adapter.setIsGifMode(isGifMode);
    }

    public void setQuickSticker(QuickStickerModel sticker) {
        mQuickSticker = sticker;
        updateSticker();
    }

    /**
     * Does nothing without a quick sticker or when its type has no tab or page slot.
     */
    private void updateSticker() {
        if (mQuickSticker == null) {
            return;
        }

        int pos = posStickerType(mQuickSticker.typeId);
        if (pos < 0 || pos >= adapter.fragments.length) {
            return;
        }
        // The slot is read inside the task, not before it, so a fragment created during the wait
        // is found; if it is still null, the page is not switched.
        LightExecutor.ui(500, () -> {
            StickerAndAvatarFragment fragment = adapter.fragments[pos];
            if (fragment != null) {
                vpSticker.setCurrentItem(pos);
                // The numeric id is turned into a string for the lookup.
                fragment.posStickerById(mQuickSticker.stickerId + "");
            }

        });
    }

    /**
     * Styles the chosen tab, then moves the pager only if it is on another page.
     */
    private void tabSelect(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.title);
        ImageView indicator = tab.getCustomView().findViewById(R.id.indicatior);
        title.setTextColor(Color.parseColor("#25d4d0"));
        indicator.setVisibility(VISIBLE);
        int position = tabLayout.getSelectedTabPosition();
        if (position != vpSticker.getCurrentItem()) {
            vpSticker.setCurrentItem(position);
        }
    }

    private void tabUnSelect(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.title);
        ImageView indicator = tab.getCustomView().findViewById(R.id.indicatior);
        title.setTextColor(Color.parseColor("#99ffffff"));
        indicator.setVisibility(INVISIBLE);
    }

    /**
     * Keeps each page fragment it creates in fragments by position, so the outer view can reach
     * them.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {
        private CameraPropInfo cameraPropInfo;
        private StickerAndAvatarFragment[] fragments;
        private OnItemSelect<CameraPropItemMo> onItemSelect;
        private CameraPropItemMo itemMo;
        private boolean isGifMode;
        /**
         * Shared by all adapter instances and raised on each setPagerData, so versions never
         * repeat within the process.
         */
        private static long sPagerDataVersion;
        private long pagerDataVersion;

        public PagerAdapter(@NonNull FragmentManager fm, int behavior, CameraPropItemMo itemMo) {
            super(fm, behavior);
            this.itemMo = itemMo;
        }

        public List<StickerType> getTabList() {
            return cameraPropInfo != null ? cameraPropInfo.getTabList() : null;
        }

        @Override
        public int getCount() {
            if (cameraPropInfo != null && cameraPropInfo.getStickerMap() != null) {
                return cameraPropInfo.getStickerMap().size();
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            // Puts the data version in the upper 32 bits, so pages from older data never share ids
            // with new ones. Version 3, position 2 gives 3 × 4294967296 + 2 = 12884901890.
            return (pagerDataVersion << 32) + position;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Tells the pager that every page is stale, so notifyDataSetChanged re-creates all
            // pages.
            return POSITION_NONE;
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            // 恢复状态失败时忽略异常
            try {
                // A failed restore is printed and ignored, leaving pages to be built fresh.
                super.restoreState(state, loader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @NotNull
        @Override
        public Fragment getItem(int position) {
            // Returns the cached page when there is one. The array exists whenever getCount is
            // above zero, since setPagerData builds it from the same map.
            if (position < fragments.length) {
                StickerAndAvatarFragment fragment = fragments[position];
                if (fragment != null) {
                    return fragment;
                }
            }
            if (cameraPropInfo != null && cameraPropInfo.getTabList() != null && cameraPropInfo.getStickerMap() != null) {
                // The tab list is indexed with a position counted from the sticker map, so both
                // are expected to have the same length.
                StickerType stickerType = cameraPropInfo.getTabList().get(position);
                StickerAndAvatarFragment fragment = new StickerAndAvatarFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("tabType", stickerType.tabType);
                bundle.putSerializable("adviceWrapper", itemMo);
                // Tab types 2 and 3 get the avatar list; all others get the map entry keyed by
                // their StickerType.
                if (stickerType.tabType != 2 && stickerType.tabType != 3) {
                    bundle.putSerializable("wrappers", (Serializable) cameraPropInfo.getStickerMap().get(stickerType));
                } else {
                    bundle.putSerializable("wrappers", cameraPropInfo.getAvatarList());
                }
                fragment.setArguments(bundle);
                fragment.setIsGifMode(isGifMode);
                fragment.setOnItemSelect(onItemSelect);
                fragments[position] = fragment;
                return fragment;
            }

            // The fallback page is not cached, so later calls make another one.
            return new StickerAndAvatarFragment();
        }

        public void setOnItemSelect(OnItemSelect<CameraPropItemMo> onItemSelect) {
            this.onItemSelect = onItemSelect;
        }

        public void setIsGifMode(boolean isGifMode) {
            this.isGifMode = isGifMode;
            if (fragments != null) {
                for (StickerAndAvatarFragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.setIsGifMode(isGifMode);
                    }
                }
            }
        }

        /**
         * With a null data set or map, the old array and version stay, but getCount drops to 0.
         */
        public void setPagerData(CameraPropInfo pagerData) {
            this.cameraPropInfo = pagerData;
            if (pagerData != null && pagerData.getStickerMap() != null) {
                fragments = new StickerAndAvatarFragment[pagerData.getStickerMap().size()];
                pagerDataVersion = ++sPagerDataVersion;
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // An empty title is returned when there is no tab data.
            return cameraPropInfo != null && cameraPropInfo.getTabList() != null ? cameraPropInfo.getTabList().get(position).desc : "";
        }
    }

    /**
     * Clears the selection in every created page except the one currently shown.
     */
    public void clearSelected() {
        if (adapter != null && adapter.fragments != null) {
            for (int i = 0; i < adapter.fragments.length; i++) {
                if (i != currentTabIndex && adapter.fragments[i] != null) {
                    adapter.fragments[i].clearSelected();
                }
            }
        }
    }

    public void showPrivacyTip(boolean showPrivacy) {
        ImageView ivPrivacyTip = findViewById(R.id.ivPrivacyTip);
        if (showPrivacy) {
            ivPrivacyTip.setVisibility(VISIBLE);
        } else {
            ivPrivacyTip.setVisibility(INVISIBLE);
        }
    }
}
