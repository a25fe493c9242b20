/*
 * Shows filter items as selectable rows with a status layout and keeps one selected position in
 * mSelect. Selection changes from changeItemSelectRecord or setSelect update that index and rebind
 * the previous and new rows. Each bind sets icon, title or a padded position number, highlight and
 * dot from the item.
 */
package cn.brarilio.android.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.syvefen.lib.basic.utils.SPUtils;
import cn.brarilio.android.beauty.model.EffectButtonItem;
import cn.brarilio.android.beauty.model.FilterItem;
import cn.brarilio.android.beauty.view.SelectViewHolder;
import cn.brarilio.android.lib_beauty.R;

import java.util.List;

public class FilterRVAdapter extends ItemViewRVAdapter<FilterItem, SelectViewHolder> {
    protected int mSelect = 0;
    /**
     * When true, every row except the first shows its position instead of its title.
     */
    private boolean mShowIndex = false;
    private boolean mPointChange = true;

    public FilterRVAdapter(List<FilterItem> itemList, OnItemClickListener<FilterItem> itemClickListener) {
        super(itemList, itemClickListener);
    }

    /**
     * Two-digit label for a position: 7 gives "07", 15 gives "15".
     */
    private String getIndex(int index) {
        if (index < 10) {
            return "0" + index;
        } else {
            return Integer.toString(index);
        }
    }

    /**
     * The list must hold an item at mSelect, or List.get throws.
     */
    public EffectButtonItem getSelectItem() {
        return getItemList().get(mSelect);
    }

    public void setSelect(int selectItem) {
        // Notifying both positions lets the old row clear its state and the new row show it.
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

    public FilterRVAdapter usePoint(boolean point) {
        mPointChange = point;
        return this;
    }

    /**
     * Routes the base adapter's selection record to setSelect.
     */
    @Override
    public void changeItemSelectRecord(FilterItem item, int index) {
        setSelect(index);
    }

    @Override
    public SelectViewHolder onCreateViewHolderInternal(ViewGroup parent, int viewType) {
        return new SelectViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_select_status, parent, false));
    }

    @Override
    public void onBindViewHolderInternal(SelectViewHolder holder, int position, FilterItem info) {
        Context context = holder.itemView.getContext();
        holder.setIcon(info.getIconId());
        // For position 4 with index display on, the title is "04"; position 0 shows its string
        // resource.
        if (mShowIndex && position > 0) {
            holder.setTitle(getIndex(position));
        } else {
            holder.setTitle(context.getString(info.getTitleId()));
        }
        holder.setMarqueue(false);
        holder.change(info.shouldHighLight());
        new StringBuilder().append("FilterRVAdapter：onBindViewHolderInternal: ").append(position)
                .append("当前id：").append(SPUtils.getString(info.getTitleId()))
                .append("当前是否高亮：").append(info.shouldHighLight())
                .append("当前是否选中：").append(info.isSelected());
        //调用当前是否展示小点的方法
        holder.pointChange(info.shouldPointOn());
    }
}
