/*
 * Shows filter category items as button rows and tracks one selected position in mSelect.
 * changeItemSelectRecord and setSelect move that position and make the list rebind both the old
 * and the new row. Each bind fills a row from its item: icon, title or a position number,
 * highlight and dot state.
 */
package cn.brarilio.android.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.syvefen.lib.basic.utils.SPUtils;
import cn.brarilio.android.beauty.model.EffectButtonItem;
import cn.brarilio.android.beauty.model.FilterItem;
import cn.brarilio.android.beauty.view.ButtonViewHolder;
import cn.brarilio.android.lib_beauty.R;

import java.util.List;

/**
 * 滤镜分类
 */
public class FilterCategoryRVAdapter extends ItemViewRVAdapter<FilterItem, ButtonViewHolder> {
    /**
     * Index into the item list; starts at the first item.
     */
    protected int mSelect = 0;
    private boolean mShowIndex = false;
    private boolean mPointChange = true;

    public FilterCategoryRVAdapter(List<FilterItem> itemList, OnItemClickListener<FilterItem> itemClickListener) {
        super(itemList, itemClickListener);
    }

    /**
     * Pads single digits with a zero, so 3 becomes "03" while 12 stays "12".
     */
    private String getIndex(int index) {
        if (index < 10) {
            return "0" + index;
        } else {
            return Integer.toString(index);
        }
    }

    /**
     * Throws if mSelect is outside the list, for example when the list is empty.
     */
    public EffectButtonItem getSelectItem() {
        return getItemList().get(mSelect);
    }

    public void setSelect(int selectItem) {
        // Does nothing when the row is already selected; otherwise both rows are redrawn so the
        // old one loses its selected look.
        if (mSelect != selectItem) {
            int oldSelect = mSelect;
            mSelect = selectItem;
            notifyItemChanged(oldSelect);
            notifyItemChanged(selectItem);
        }
    }

    public void setShowIndex(boolean showIndex) {
        mShowIndex = showIndex;
    }

    /**
     * Returns the adapter so the call can be chained.
     */
    public FilterCategoryRVAdapter usePoint(boolean point) {
        mPointChange = point;
        return this;
    }

    @Override
    public void changeItemSelectRecord(FilterItem item, int index) {
        setSelect(index);
    }

    @Override
    public ButtonViewHolder onCreateViewHolderInternal(ViewGroup parent, int viewType) {
        return new ButtonViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_button, parent, false));
    }
    @Override
    public void onBindViewHolderInternal(ButtonViewHolder holder, int position, FilterItem info) {
        Context context = holder.itemView.getContext();
        holder.setIcon(info.getIconId());
        // Position 0 always keeps its text title, even when index display is on.
        if (mShowIndex && position > 0) {
            holder.setTitle(getIndex(position));
        } else {
            holder.setTitle(context.getString(info.getTitleId()));
        }
        holder.setMarqueue(false);
        //调用当前显示颜色的方法
        holder.change(info.shouldHighLight());
        new StringBuilder().append("FilterCategoryRVAdapter：onBindViewHolderInternal: ").append(position)
                .append("当前id：").append(SPUtils.getString(info.getTitleId()))
                .append("当前是否高亮：").append(info.shouldHighLight())
                .append("当前是否选中：").append(info.isSelected());
        //调用当前是否展示小点的方法
        holder.pointChange(info.shouldPointOn());
    }

}
