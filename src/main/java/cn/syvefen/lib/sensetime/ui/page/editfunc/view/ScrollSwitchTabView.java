package cn.syvefen.lib.sensetime.ui.page.editfunc.view;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import cn.syvefen.lib.sensetime.databinding.LCmScrollSwitchTabViewBinding;
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncTabTitleAdapter;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;

/**
 * Edit panel of a list of items grouped under tabs: a row of tab titles over one row of all items.
 * Tapping a tab scrolls the items to the tab's first one; scrolling the items moves the tab
 * highlight to the group in view. Tapping an item selects it, shows its name and reports it; the
 * delete button clears the selection and reports a null item.
 */
abstract class ScrollSwitchTabView<T> extends android.widget.LinearLayout {

    protected final LCmScrollSwitchTabViewBinding binding;
    private final EditFuncTabTitleAdapter tabAdapter = new EditFuncTabTitleAdapter();
    private final LinearLayoutManager itemLayoutManager;
    private final LinearLayoutManager tabLayoutManager;
    private OnFuncItemClickListener mOnFuncItemClickListener;
    private int[] tabStarts = new int[0];
    private int currentTab = 0;
    private boolean scrollingByTab;

    ScrollSwitchTabView(Context context, int funcType, String title) {
        super(context);
        setOrientation(VERTICAL);
        binding = LCmScrollSwitchTabViewBinding.inflate(LayoutInflater.from(context), this);
        binding.funcNameView.bindData(funcType);
        binding.funcNameView.updateFuncName(title);

        itemLayoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        tabLayoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        binding.tabRecyclerView.setLayoutManager(tabLayoutManager);
        binding.tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < tabStarts.length) {
                selectTab(position);
                scrollingByTab = true;
                itemLayoutManager.scrollToPositionWithOffset(tabStarts[position], 0);
            }
        });

        binding.switchTabRecyclerView.setItemAnimator(null);
        binding.switchTabRecyclerView.setLayoutManager(itemLayoutManager);
        binding.switchTabRecyclerView.setAdapter(getItemAdapter());
        getItemAdapter().setOnItemClickListener((adapter, view, position) -> {
            T item = getItemAdapter().getItem(position);
            setSelectedPosition(position);
            binding.funcNameView.updateFuncName(nameOf(item));
            if (mOnFuncItemClickListener != null) {
                mOnFuncItemClickListener.onFuncItemClick(item, position);
            }
        });
        binding.switchTabRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollingByTab) {
                    return;
                }
                int first = itemLayoutManager.findFirstVisibleItemPosition();
                int tab = tabOf(first);
                if (tab >= 0 && tab != currentTab) {
                    selectTab(tab);
                    binding.tabRecyclerView.smoothScrollToPosition(tab);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollingByTab = false;
                }
            }
        });
        binding.ivDelete.setOnClickListener(v -> {
            setSelectedPosition(-1);
            binding.funcNameView.updateFuncName(title);
            if (mOnFuncItemClickListener != null) {
                mOnFuncItemClickListener.onFuncItemClick(null, -1);
            }
        });
    }

    /** The items' adapter (one instance for the view's life). */
    protected abstract BaseQuickAdapter<T, ?> getItemAdapter();

    protected abstract void setAdapterSelection(int position);

    protected abstract String nameOf(T item);

    public void setMOnFuncItemClickListener(OnFuncItemClickListener listener) {
        mOnFuncItemClickListener = listener;
    }

    public void setMOnFuncNameActionListener(OnFuncNameActionListener listener) {
        binding.funcNameView.setMOnFuncNameActionListener(listener);
    }

    /** Tabs with the index of each one's first item, the items, and the name of the selected one (or null). */
    protected void bind(List<String> titles, int[] starts, List<T> items, String selectedName) {
        tabStarts = starts == null ? new int[0] : starts;
        tabAdapter.setList(titles);
        getItemAdapter().setList(items);
        int selected = -1;
        if (items != null && selectedName != null) {
            for (int i = 0; i < items.size(); i++) {
                if (selectedName.equals(nameOf(items.get(i)))) {
                    selected = i;
                    break;
                }
            }
        }
        setSelectedPosition(selected);
        if (selected >= 0) {
            binding.funcNameView.updateFuncName(selectedName);
            itemLayoutManager.scrollToPositionWithOffset(selected, 0);
            selectTab(Math.max(0, tabOf(selected)));
        } else {
            selectTab(0);
        }
    }

    /** Back to the first tab and the start of the items. */
    public void reset() {
        scrollingByTab = true;
        itemLayoutManager.scrollToPositionWithOffset(0, 0);
        tabLayoutManager.scrollToPositionWithOffset(0, 0);
        selectTab(0);
    }

    private void setSelectedPosition(int position) {
        setAdapterSelection(position);
        getItemAdapter().notifyItemRangeChanged(0, getItemAdapter().getItemCount());
    }

    private void selectTab(int tab) {
        currentTab = tab;
        tabAdapter.setCurrentTabPosition(tab);
        tabAdapter.notifyItemRangeChanged(0, tabAdapter.getItemCount());
    }

    private int tabOf(int itemPosition) {
        int tab = -1;
        for (int i = 0; i < tabStarts.length; i++) {
            if (tabStarts[i] <= itemPosition) {
                tab = i;
            }
        }
        return tab;
    }
}
