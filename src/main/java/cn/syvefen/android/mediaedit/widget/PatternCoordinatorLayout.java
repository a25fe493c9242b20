/*
 * Bottom-sheet panel for picking a pattern from a horizontal list. The panel holds a one-page
 * ViewPager that cannot be scrolled, and that page holds a RecyclerView. setPatternData wraps each
 * PatternExt in a PatternEntity and puts an empty pattern first in the list. After a short delay
 * it clicks the first row, so the empty pattern is chosen by default. Row clicks go to the
 * registered callback. Every public call here depends on initViews having created the pager
 * adapter, and the inner adapter exists only after the ViewPager has built its page.
 */
package cn.syvefen.android.mediaedit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.view.CtrScrollViewPager;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.PatternInnerAdapter;
import cn.syvefen.android.mediaedit.entity.PatternEntity;
import cn.syvefen.android.mediaedit.entity.PatternExt;
import cn.syvefen.android.mediaedit.views.ItemSelectCoordinatorLayout;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public final class PatternCoordinatorLayout extends ItemSelectCoordinatorLayout<PatternEntity> {

    public interface PatternOperationCallback {
        void onItemSelect(int position, PatternEntity entity);
    }

    /**
     * The inner adapter and RecyclerView are created only in instantiateItem. Until the ViewPager
     * builds the page, adapter stays null, so updateDataSet, clearSelectState and the other data
     * calls do nothing.
     */
    private static class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private PatternOperationCallback callback;
        PatternInnerAdapter adapter;
        RecyclerView patternContainerView;

        private Context context;

        /**
         * This list is handed to the inner adapter. After updateDataSet, index 0 holds
         * EMPTY_PATTERN and the given patterns follow it.
         */
        private List<PatternEntity> recommandBgms = new ArrayList<>();

        PagerAdapter(Context context) {
            this.context = context;
        }

        private void initBgmSelectedHistroy(View view) {
            patternContainerView = view.findViewById(R.id.patternContainerView);
            patternContainerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new PatternInnerAdapter(context, R.layout.item_pattern_layout, null);
            patternContainerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<PatternEntity>() {
                @Override
                public boolean onItemClick(PatternEntity entity, View view, int position) {
                    // A click counts as handled, and returns true, only when a callback has been
                    // set.
                    if (callback != null) {
                        callback.onItemSelect(position, entity);
                        return true;
                    }
                    return false;
                }
            });
        }

        /**
         * 设置进度条提示文字的位置,同步到进度位置
         * @param progressBar  进度条
         * @param tv  文字
         */
        private void setProgressTextMargin(SeekBar progressBar, View tv) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
            // The label's left margin is the thumb's left edge plus 16dp. For example, with the
            // thumb at 100px and 16dp equal to 32px, the margin is 132px.
            mlp.leftMargin = (int) (progressBar.getThumb().copyBounds().left + ScreenUtils.dpToPx(16));
        }


        /**
         * Input is copied, not kept, and one empty entry goes in front. So three patterns give
         * four rows, with the given patterns at indices 1 to 3.
         */
        private void updateDataSet(List<PatternEntity> recommandBgms) {
            if (adapter != null) {
                this.recommandBgms.clear();
                this.recommandBgms.addAll(recommandBgms);
                this.recommandBgms.add(0, PatternEntity.EMPTY_PATTERN);  // 添加暂时不设置相纸的功能
                adapter.updateDataSet(this.recommandBgms);
                // The 200 ms delay gives the RecyclerView time to lay out its rows. If no child is
                // attached by then, nothing is clicked and nothing is selected by default.
                patternContainerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (patternContainerView.getLayoutManager().getChildAt(0) != null) {
                            patternContainerView.getLayoutManager().getChildAt(0).callOnClick();  // 默认设置相纸为第一元素
                        }
                    }
                }, 200);
            }
        }

        public void clearSelectState() {
            if (adapter != null) {
                adapter.clearSelectedState();
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Exactly one page, which matches the disabled scrolling set up in initViews.
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh view is inflated on every call. initBgmSelectedHistroy then replaces the
            // adapter and RecyclerView references, and the new adapter starts with no data.
            View view = View.inflate(context, R.layout.layout_pattern_select, null);
            initBgmSelectedHistroy(view);
            container.addView(view);
            return view;
        }

        /**
         * 通知pattern状态变化
         *
         * @param data 数据
         */
        public void notifyPatternDownloadStateChange(PatternEntity data) {
            // Only the first entry whose ext name equals data's is used, and the row of that
            // entry is refreshed.
            if (adapter == null || ListUtils.isEmpty(recommandBgms)) {
                return;
            }
            for (PatternEntity entity : recommandBgms) {
                PatternExt ext = entity.ext;
                // Entries without an ext are skipped, and so is data without an ext name, so
                // nothing is refreshed in those cases.
                if (ext != null && data.ext != null && data.ext.name != null && data.ext.name.equals(ext.name)) {
                    adapter.notifyItemChanged(recommandBgms.indexOf(entity));
                    break;
                }
            }
        }

        public void setCallback(PatternOperationCallback callback) {
            this.callback = callback;
        }

        /**
         * The entity is matched to a list entry by getName. On a match, that entry's index is
         * selected. Otherwise the entity is inserted right after the empty entry and selected
         * there. For example, [EMPTY, A, B] with C becomes [EMPTY, C, A, B] with index 1 selected.
         */
        public void updateSelectState(PatternEntity entity) {
            if (adapter == null || ListUtils.isEmpty(recommandBgms)) {
                return;
            }
            boolean hasMatch = false;
            for (PatternEntity bgmEntity : recommandBgms) {
                if (bgmEntity != null && entity != null && (bgmEntity.getName() != null && bgmEntity.getName().equals(entity.getName()))) {
                    hasMatch = true;
                    int selectpos = recommandBgms.indexOf(bgmEntity);
                    adapter.setSelectionIndex(selectpos);
                    break;
                }
            }
            if (!hasMatch) {
                recommandBgms.add(1, entity);
                // The adapter is given the same list it already holds, after the insert has
                // changed that list.
                adapter.updateDataSet(recommandBgms);
                adapter.clearSelectedState();
                adapter.setSelectionIndex(1);
            }
        }

    }

    private static final String TAG = "BgmCoordinatorLayout";
    private PagerAdapter pagerAdapter;
    private CtrScrollViewPager viewPager;

    public PatternCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public PatternCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PatternCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearSelectState() {
        if (pagerAdapter != null) {
            pagerAdapter.clearSelectState();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bottom_pattern;
    }

    /**
     * Builds the pager with paging turned off, then hides the bottom sheet and turns off dragging.
     */
    @Override
    protected void initViews(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setEnableScroll(false);
        pagerAdapter = new PagerAdapter(getContext());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // behavior is inherited. The sheet starts hidden and cannot be dragged, so it changes
        // state only through setState calls.
        behavior = BottomSheetBehavior.from(view.findViewById(R.id.patternBgLayout));
        behavior.setDraggable(false);
        setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * 通知pattern状态变化
     *
     * @param data 数据
     */
    public void notifyPatternDownloadStateChange(PatternEntity data) {
        if (pagerAdapter != null) {
            pagerAdapter.notifyPatternDownloadStateChange(data);
        }
    }

    public void setCallback(PatternOperationCallback callback) {
        if (pagerAdapter != null) {
            pagerAdapter.setCallback(callback);
        }
    }

    /**
     * The adapter reports a single page, so 0 is the only real page index.
     */
    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * The list must not be null. Each PatternExt gets its own new PatternEntity before the list
     * reaches the pager adapter.
     */
    public void setPatternData(List<PatternExt> recommandBgms) {
        List<PatternEntity> recommandBgmsEntity = new ArrayList<>();
        for (PatternExt ext : recommandBgms) {
            PatternEntity entity = new PatternEntity();
            entity.ext = ext;
            recommandBgmsEntity.add(entity);
        }
        pagerAdapter.updateDataSet(recommandBgmsEntity);
    }

    public void updateSelectState(PatternEntity entity) {
        // Unlike the other forwarding methods, this one has no null check, so initViews must have
        // run before it is called.
        pagerAdapter.updateSelectState(entity);
    }

}
