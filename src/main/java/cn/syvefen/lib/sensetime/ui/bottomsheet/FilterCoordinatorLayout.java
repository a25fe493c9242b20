/*
 * Builds a bottom-sheet panel of camera filters, grouped under tabs, in a horizontal list. After
 * construction, a posted task loads the remote filter resources. It makes one tab per sub-type and
 * joins every type's filters into one list, recording where each type starts in that list.
 * Clicking a tab scrolls the list to that type's start. Scrolling the list moves the tab selection
 * one step whenever the first visible item crosses a type boundary. The delete icon clears the
 * adapter's selection. An advice filter set before the load is preselected by matching resID.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraFilterTypeIndex;
import cn.syvefen.lib.sensetime.bean.FilterConvert;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.RemoteFilterParams;
import cn.syvefen.lib.sensetime.bean.RemoteFilterResources;
import cn.syvefen.lib.sensetime.bean.RemoteFilterType;
import cn.syvefen.lib.sensetime.ui.bottomsheet.adapter.SingleSelectFilterAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FilterCoordinatorLayout extends ItemSelectCoordinatorLayout<FilterParams> {
    private static final String TAG = "FilterCoordinatorLayout";
    /**
     * Name of the TabLayout private field that initTabMinWidth overwrites by reflection; if no
     * field has this name, the exception is printed and the default minimum width stays.
     */
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth";

    private TabLayout tabLayout;
    /**
     * One entry per tab, in tab order, holding the tab index and the position of that type's first
     * filter in filter2s; it stays null until the posted load adds a type.
     */
    private List<CameraFilterTypeIndex> typeIndices;
    /**
     * Filters of all types joined in tab order; this is the data handed to the adapter.
     */
    private List<FilterParams> filter2s;
    private RecyclerView rvFilter;
    private SingleSelectFilterAdapter filterAdapter;

    private OnFoldClickListener onFoldClickListener;

    public FilterCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public FilterCoordinatorLayout(@NonNull Context context, FilterParams advice) {
        super(context, advice);
    }

    public FilterCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_bottom_filter;
    }

    @Override
    protected void initViews(View view) {
        View peekLayout = view.findViewById(R.id.peekLayout);
        // Fills the inherited behavior field that getState, setState and setStateChangeCallback
        // use; with dragging off, the sheet only changes state through setState.
        behavior = BottomSheetBehavior.from(peekLayout);
        behavior.setDraggable(false);

        rvFilter = view.findViewById(R.id.rvFilter);
        tabLayout = view.findViewById(R.id.tabLayout);
        initTabMinWidth();
        // The stock indicator is removed because tabSelect and tabUnSelect show the custom tab
        // view's own indicator image instead.
        tabLayout.setSelectedTabIndicator(null);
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
        // Created with no data; updateFilterAdapter fills it once the remote load has run.
        filterAdapter = new SingleSelectFilterAdapter(getContext(), R.layout.item_beautify_makeup, null);
        rvFilter.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvFilter.setAdapter(filterAdapter);
        rvFilter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // typeIndices is null until the posted load runs, so scrolls before that end in an
                // exception that this catch prints.
                try {
                    super.onScrolled(recyclerView, dx, dy);
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //不是最后一个tab 根据当前tab的index 和下一个的 filterIdex 比较是否在中间
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Example: type A starts at 0 and type B at 5, with A selected; once the first
                    // visible item is 5, B is selected, and scrolling back to 4 reselects A. The
                    // last tab only checks backward. Selecting a tab here does not scroll the
                    // list, because scrolling is done only by the tab view's click listener, so
                    // the two never loop.
                    if (tabLayout.getSelectedTabPosition() < typeIndices.size() - 1) {
                        if (firstVisibleItem < typeIndices.get(tabLayout.getSelectedTabPosition()).filterIdex) {
                            tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition() - 1));
                        } else if (firstVisibleItem >= typeIndices.get(tabLayout.getSelectedTabPosition() + 1).filterIdex) {
                            tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition() + 1));
                        }
                    } else {
                        if (firstVisibleItem < typeIndices.get(tabLayout.getSelectedTabPosition()).filterIdex) {
                            tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition() - 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getFilterTypes();
        ImageView ivFold = view.findViewById(R.id.ivFold);
        ivFold.setOnClickListener((v) -> {
            if (onFoldClickListener != null) {
                onFoldClickListener.onFoldClick();
            }
        });
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        // The delete icon's selected look means no filter is chosen; unSelectDefault turns it off.
        ivDelete.setSelected(true);
        ivDelete.setOnClickListener((v) -> {
            if (filterAdapter != null) {
                // Clears the adapter's selection and marks the icon as "none chosen" again.
                filterAdapter.clearSelectedState();
                ivDelete.setSelected(true);
            }
        });
    }

    /**
     * Positions at or beyond the current item count are ignored.
     */
    public void notifyItemChanged(int position){
        if (filterAdapter != null && filterAdapter.getItemCount() > position){
            filterAdapter.notifyItemChanged(position);
        }
    }


    @Override
    public void unSelectDefault() {
        // Also drops the delete icon's "none chosen" look.
        super.unSelectDefault();
        ((ImageView) findViewById(R.id.iv_delete)).setSelected(false);
    }


    /**
     * Only stores the value; the preselection happens in updateFilterAdapter, so it takes effect
     * only if set before the posted load runs.
     */
    public void setAdviceFilter(FilterParams advice) {
        this.advice = advice;
    }

    public void setOnFoldClickListener(OnFoldClickListener onFoldClickListener) {
        this.onFoldClickListener = onFoldClickListener;
    }

    @Override
    public void setOnItemSelect(OnItemSelect<FilterParams> onItemSelect) {
        super.setOnItemSelect(onItemSelect);
        // filterAdapter is created in initViews during construction, so it already exists here.
        filterAdapter.setOnItemSelect(onItemSelect);
    }

    private void getFilterTypes() {
        // Posted so the load runs after construction returns, on the view's message queue.
        post(() -> {
            RemoteFilterResources result = null;
            result = RingResourcesManager.get("3", RemoteFilterResources.class);
            if (result != null) {
                List<RemoteFilterType> types = result.subTypes;
                // With no sub-types, no tabs are added and typeIndices stays null.
                if (ListUtils.isEmpty(types)) {
                    return;
                }
                for (int i = 0; i < types.size(); i++) {
                    BaseResourcesBody item = types.get(i);
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(R.layout.layout_beauty_makeup_tab);
                    TextView title = tab.getCustomView().findViewById(R.id.title);
                    // Tabs get their own click handler on the custom view, so a tap both scrolls
                    // the list and selects the tab.
                    setFilterTypeClick(tab.getCustomView(), i);
                    title.setText(item.getName());
                    tabLayout.addTab(tab);

                    List<RemoteFilterParams> filterParamsList = types.get(i).sources;
                    if (typeIndices == null) {
                        typeIndices = new ArrayList<>(4);
                    }
                    if (filter2s == null) {
                        filter2s = new ArrayList<>(4);
                    }
                    // The type's start is the number of filters already gathered. Example: a first
                    // type with 3 sources starts at 0 and the second at 3; a type with no sources
                    // still gets an entry, sharing the next type's start.
                    CameraFilterTypeIndex filterTypeIndex = new CameraFilterTypeIndex(i, filter2s.size());
                    typeIndices.add(filterTypeIndex);
                    if (!ListUtils.isEmpty(filterParamsList)) {
                        for (RemoteFilterParams filterParams : filterParamsList) {
                            filter2s.add(FilterConvert.remoteFilterParams2FilterParams(filterParams));
                        }
                    }
                }
                // Marks the first tab through the listener, so its title and indicator are
                // highlighted.
                tabLayout.selectTab(tabLayout.getTabAt(0));
                updateFilterAdapter();
            }
        });
    }


    /**
     * Overwrites TabLayout's private scrollableTabMinWidth with the value_25_dp dimension in
     * pixels, truncated to an int.
     */
    private void initTabMinWidth() {
        //使tab能自适应 但是scrollableTabMinWidth却是固定值
        int scrollOffset = (int) getResources().getDimension(R.dimen.value_25_dp);
        Class tabLayoutCls = tabLayout.getClass();
        try {
            Field field = tabLayoutCls.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(tabLayout, scrollOffset);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void setFilterTypeClick(View view, int index) {
        view.setOnClickListener((v) -> {
            // Scrolling happens only if both the index and the type's start are within range; for
            // example, an empty last type whose start equals the list size only selects its tab.
            if (typeIndices.size() > index) {
                CameraFilterTypeIndex filterTypeIndex = typeIndices.get(index);
                if (filterAdapter.getDataList().size() > filterTypeIndex.filterIdex) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvFilter.getLayoutManager();
                    // An offset of 0 puts the type's first filter at the list's leading edge;
                    // onScrolled then sees it as the first visible item.
                    layoutManager.scrollToPositionWithOffset(filterTypeIndex.filterIdex, 0);
                }
            }
            tabLayout.selectTab(tabLayout.getTabAt(index));
        });
    }

    /**
     * Moves the selection one item forward and stops at the last item without wrapping.
     */
    public void slideFilterToNext() {
        if (filterAdapter != null) {
            int currentSelectIndex = filterAdapter.getSelectedIndex();
            if (currentSelectIndex < filterAdapter.getDataList().size() - 1) {
                filterAdapter.setSelectionIndex(currentSelectIndex + 1);
            }
        }
    }


    /**
     * Moves the selection one item back and stops at index 0.
     */
    public void slideFilterToPrevious() {
        if (filterAdapter != null) {
            int currentSelectIndex = filterAdapter.getSelectedIndex();
            if (currentSelectIndex > 0) {
                filterAdapter.setSelectionIndex(currentSelectIndex - 1);
            }
        }
    }

    /**
     * Highlights the selected tab's custom title and shows its indicator image.
     */
    private void tabSelect(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.title);
        ImageView indicatior = tab.getCustomView().findViewById(R.id.indicatior);
        title.setTextColor(Color.parseColor("#25d4d0"));
        indicatior.setVisibility(VISIBLE);
    }

    /**
     * Dims the title of the tab that was left and hides its indicator while keeping its space.
     */
    private void tabUnSelect(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.title);
        ImageView indicatior = tab.getCustomView().findViewById(R.id.indicatior);
        title.setTextColor(Color.parseColor("#99ffffff"));
        indicatior.setVisibility(INVISIBLE);
    }

    private void updateFilterAdapter() {
        // Replaces the adapter's contents with filter2s rather than appending to them.
        filterAdapter.getDataList().clear();
        filterAdapter.addDataList(filter2s);
        if (advice != null) {
            // Posted to the list so that scrolling and selection run after the new items are laid
            // out. The loop does not stop at a match, so if several filters share the advice's
            // resID, the last one ends up selected.
            rvFilter.post(() -> {
                for (int i = 0; i < filterAdapter.getDataList().size(); i++) {
                    if (filterAdapter.getDataList().get(i).resID == advice.resID) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvFilter.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        filterAdapter.setSelectionIndex(i);
                    }
                }
            });
        }
    }
}
