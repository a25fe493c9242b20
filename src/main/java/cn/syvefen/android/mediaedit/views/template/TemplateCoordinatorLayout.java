/*
 * Shows a bottom-sheet panel of templates grouped into tabs, built from a dynamic resource lookup.
 * parseTemplates adds one tab per remote type and flattens every type's templates, in tab order,
 * into localTemplates, which also backs a horizontal RecyclerView. For each type it records where
 * that type's templates start in typeIndices. Clicking a tab header scrolls the list to that
 * start, and scrolling the list moves the selected tab to the type of the first visible template;
 * isClickType and firstVisibleIndex keep the two from fighting during a click-driven scroll. Item
 * clicks, the delete button, the fold button and background taps are passed to onItemSelect and
 * the IlayoutFinishCallback.
 */
package cn.syvefen.android.mediaedit.views.template;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.RemoteTemplateType;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.TemplateTypeIndex;
import cn.syvefen.android.mediaedit.views.ItemSelectCoordinatorLayout;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TemplateCoordinatorLayout extends ItemSelectCoordinatorLayout<Template> {
    private static final String TAG = "TemplateCoordinatorLayout";

    /**
     * Name of the TabLayout field that initTabMinWidth sets by reflection; if TabLayout declares
     * no such field, the lookup throws NoSuchFieldException, which is caught and printed.
     */
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth";

    private TabLayout tabLayout;
    private RecyclerView rvTemplate;
    private SingleSelectTemplateAdapter templateAdapter;
    private List<RemoteTemplateType> templateTypes;

    /**
     * 当需要去掉模版添加背景时,展示背景
     **/
    private ConstraintLayout clChangeBg;
    /**
     * 第一个可见模板
     **/
    int firstVisibleIndex;
    /**
     * Set by a tab-header click and cleared by the scroll listener once firstVisibleIndex becomes
     * the first visible item; while it is true, scrolling does not change the selected tab.
     */
    boolean isClickType;
    /**
     * One entry per tab, in tab order, including empty types; childrenSize is the list position of
     * that type's first template.
     */
    private List<TemplateTypeIndex> typeIndices;
    /**
     * Null until parseTemplates finds at least one type.
     */
    private List<Template> localTemplates;
    private IlayoutFinishCallback layoutFinishCallback;

    /**
     * Gates clChangeBg clicks and is changed only through changeBgState.
     */
    private boolean bgState;

    public List<Template> getLocalTemplates() {
        return localTemplates;
    }

    /**
     * 获取标签对应下标
     */
    public List<TemplateTypeIndex> getTypeIndices() {
        return typeIndices;
    }

    public TemplateCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_layout_bottom_template;
    }

    @Override
    protected void initViews(View contentView) {
        // The sheet starts hidden and cannot be dragged, so only setState calls open or close it.
        behavior = BottomSheetBehavior.from(contentView.findViewById(R.id.peekLayout));

        behavior.setDraggable(false);
        setState(BottomSheetBehavior.STATE_HIDDEN);
        rvTemplate = contentView.findViewById(R.id.rvTemplate);
        tabLayout = contentView.findViewById(R.id.tabLayout);
        clChangeBg = contentView.findViewById(R.id.clChangeBg);
        initTabMinWidth();
        // With the built-in indicator removed, tabSelect and tabUnSelect show the selection
        // through each custom view's title color and indicator image.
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

        templateAdapter = new SingleSelectTemplateAdapter(getContext(), R.layout.edit_item_template, null);
        rvTemplate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTemplate.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<Template>() {
            @Override
            public boolean onItemClick(Template item, @NonNull @NotNull View view, int position) {
                if (onItemSelect != null) {
                    onItemSelect.onItemSelect(item, position);
                    return true;
                }
                return false;
            }
        });
        rvTemplate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // When the user scrolls, the tab follows the parentIndex of the first visible
                // template. For example, with types of 3 and 5 templates, first visible item 4 has
                // parentIndex 1, so the second tab is selected.
                if (!isClickType) {
                    Template visibleModel = localTemplates.get(firstVisibleItem);
                    tabLayout.selectTab(tabLayout.getTabAt(visibleModel.parentIndex));
                } else {
                    // After a header click, tab selection is left alone until the clicked type's
                    // first template reaches the top, and then normal syncing resumes.
                    if (firstVisibleItem == firstVisibleIndex) {
                        isClickType = false;
                    }
                }
            }
        });
        // Runs after the adapter and tab listener are set, because it adds tabs, selects tab 0 and
        // fills the adapter.
        parseTemplates();

        ImageView ivFold = contentView.findViewById(R.id.ivFold);
        ivFold.setOnClickListener(v -> {
            if (layoutFinishCallback != null) {
                layoutFinishCallback.finish();
            }
            // The callback is notified before the sheet hides.
            setState(BottomSheetBehavior.STATE_HIDDEN);
        });
        ImageView view = contentView.findViewById(R.id.iv_delete);

        // The delete button starts out selected, which marks "no template" as the current choice;
        // unSelectDefault clears it.
        view.setSelected(true);
        view.setOnClickListener(v -> {
            if(templateAdapter!=null){
                templateAdapter.clearSelectedState();
                view.setSelected(true);
            }
            // The null item with position -1 is sent only when both the finish callback and the
            // item listener are set.
            if(layoutFinishCallback!=null&&onItemSelect!=null){
                onItemSelect.onItemSelect(null,-1);
            }
            // bgState is left unchanged here, so the background panel stays hidden until
            // changeBgState is called again.
            clChangeBg.setVisibility(GONE);
        });

        clChangeBg.setOnClickListener(v -> {
            if (!bgState) {
                return;
            }
            if (layoutFinishCallback != null) {
                layoutFinishCallback.onBgClick();
            }
        });
    }

    public void changeBgState(boolean state) {
        bgState = state;
        if (bgState) {
            clChangeBg.setVisibility(VISIBLE);
        } else {
            clChangeBg.setVisibility(GONE);
        }
    }

    /**
     * 通知改变下载的状态
     */
    public void notifyDownloadStateChanged(Template template) {
        // Refreshes only the first adapter row whose source URL matches. If nothing matches,
        // nothing is refreshed.
        if (templateAdapter == null || ListUtils.isEmpty(templateAdapter.getDataList())) {
            return;
        }
        for (int i = 0; i < templateAdapter.getDataList().size(); i++) {
            Template item = templateAdapter.getDataList().get(i);
            if (item.getSourceUrl().equals(template.getSourceUrl())) {
                templateAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 刷新adapter
     */
    public void notifyItemChanged(int position) {
        // Positions at or beyond the item count are ignored.
        if (templateAdapter != null && templateAdapter.getItemCount() > position) {
            templateAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 初始化tab的最小宽度
     */
    private void initTabMinWidth() {
        // The dimension is returned in pixels and truncated to int before it is written into the
        // tab field.
        int minWidth = (int) getResources().getDimension(R.dimen.value_25_dp);
        try {
            Field slidingTabStripField = tabLayout.getClass().getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            slidingTabStripField.setAccessible(true);
            slidingTabStripField.set(tabLayout, minWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析模板
     */
    private void parseTemplates() {
        RemoteTemplateResources resources = RingResourcesManager.get("41", RemoteTemplateResources.class);
        // With no resource or no subTypes, no tabs are added, the adapter stays empty, and
        // localTemplates and typeIndices stay null.
        if (resources == null) {
            return;
        }
        List<RemoteTemplateType> types = resources.subTypes;
        if (ListUtils.isEmpty(types)) {
            return;
        }
        // Running count of templates in the earlier types, which is the flat list position where
        // the current type starts.
        int num = 0;
        for (int i = 0; i < types.size(); i++) {
            RemoteTemplateType templateType = types.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.edit_layout_template_type);
            TextView tvTitle = tab.getCustomView().findViewById(R.id.title);
            // The click listener goes on the tab view that holds the custom view, so a header
            // click reaches setTemplateTypeClick.
            View parent = (View) tab.getCustomView().getParent();
            setTemplateTypeClick(parent, i);
            tvTitle.setText(templateType.getName());
            tabLayout.addTab(tab);

            //解析模板
            List<Template> templates = types.get(i).sources;
            //初始化标签在模板中的index
            if (typeIndices == null) {
                typeIndices = new ArrayList<>(4);
            }
            if (localTemplates == null) {
                localTemplates = new ArrayList<>(4);

            }
            //标签的index: where this type's templates start and end in localTemplates
            TemplateTypeIndex index = new TemplateTypeIndex(localTemplates.size(),
                    localTemplates.size() + (templates == null ? 0 : templates.size()) - 1);
            // Example: types with 3, 0 and 5 templates get start/end (0,2), (3,2) and (3,7), and
            // childrenSize 0, 3 and 3. An empty type's end is one less than its start.
            index.childrenSize = num;
            // A null sources list counts as zero items.
            num += templates == null ? 0 : templates.size();
            typeIndices.add(index);

            // An empty type still gets a tab and an index entry, so tab positions, parentIndex and
            // typeIndices stay aligned.
            if (ListUtils.isEmpty(templates)) {
                continue;
            }
            for (Template template : templates) {
                template.parentIndex = i;
                template.parentId = templateType.getId().intValue();
                //解析文件名称
                template.fileName = template.getSourceUrl().substring(template.getSourceUrl().lastIndexOf("/") + 1);
                template.filePath = getContext().getFilesDir() + "/ring/camera/template/" + template.fileName;
                //去掉后缀名去查询模板是否已经下载到本地
                String fileTemp = template.filePath.substring(0, template.filePath.lastIndexOf("."));
                File file = new File(fileTemp);
                template.exits = file.exists();
                localTemplates.add(template);
            }
        }
        // Selecting tab 0 triggers tabSelect, which styles the first header as selected.
        tabLayout.selectTab(tabLayout.getTabAt(0));
        updateTemplateAdapter();
    }

    /**
     * 内置模板点击
     */
    private void setTemplateTypeClick(View parent, int position) {
        parent.setOnClickListener(v -> {
            // Set before scrolling so that the scroll listener does not reselect a tab from the
            // intermediate positions.
            isClickType = true;
            firstVisibleIndex = position;
            if (typeIndices.size() > position) {

                TemplateTypeIndex index = typeIndices.get(position);
                // Replaces the provisional tab position with the type's flat start position, which
                // is the value the scroll listener waits for.
                firstVisibleIndex = index.childrenSize;
                LinearLayoutManager llm = (LinearLayoutManager) rvTemplate.getLayoutManager();
                // Offset 0 puts the type's first template at the list's leading edge.
                llm.scrollToPositionWithOffset(index.childrenSize, 0);
            }
            tabLayout.selectTab(tabLayout.getTabAt(position));
        });
    }

    /**
     * tab选中的时候
     */
    private void tabSelect(TabLayout.Tab tab) {
        TextView tvTitle = tab.getCustomView().findViewById(R.id.title);
        ImageView ivIndicator = tab.getCustomView().findViewById(R.id.indicatior);
        // Color.parseColor reads the hex strings; the unselected color carries an alpha component.
        tvTitle.setTextColor(Color.parseColor("#25d4d0"));
        ivIndicator.setVisibility(View.VISIBLE);

    }

    /**
     * tab取消选中的时候
     */
    private void tabUnSelect(TabLayout.Tab tab) {
        TextView tvTitle = tab.getCustomView().findViewById(R.id.title);
        ImageView ivIndicator = tab.getCustomView().findViewById(R.id.indicatior);
        tvTitle.setTextColor(Color.parseColor("#99ffffff"));
        // INVISIBLE rather than GONE keeps the indicator's space, so the header size does not
        // change between states.
        ivIndicator.setVisibility(View.INVISIBLE);
    }


    /**
     * 更新模板列表数据
     */
    private void updateTemplateAdapter() {
        // Called only at the end of parseTemplates, after localTemplates has been created.
        templateAdapter.getDataList().clear();
        templateAdapter.addDataList(localTemplates);
    }

    public void setFinishCallback(IlayoutFinishCallback callback) {
        this.layoutFinishCallback = callback;
    }

    @Override
    public void unSelectDefault() {
        super.unSelectDefault();
        // Unselects the delete button alongside the superclass default clearing.
        ImageView view = findViewById(R.id.iv_delete);
        view.setSelected(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches this view hides the sheet and calls finish when a callback is
        // set; the event is still passed to super.
        if (layoutFinishCallback != null) {
            setState(BottomSheetBehavior.STATE_HIDDEN);
            layoutFinishCallback.finish();
        }
        return super.onTouchEvent(event);
    }

    public void setAdviceTemplate(Template template){
        // Stores the template in the superclass advice field.
        advice = template;
    }

    public TemplateCoordinatorLayout(@NonNull Context context, Template advice) {
        super(context, advice);
    }

    public TemplateCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * finish is called on fold and on touches that reach this view; onBgClick is called on
     * background-panel taps only while bgState is true.
     */
    public interface IlayoutFinishCallback {
        void finish();

        void onBgClick();
    }
}
