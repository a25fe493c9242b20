/*
 * A generic single-select adapter that passes each selection made by BaseSingleSelectAdapter to an
 * optional OnItemSelect callback. The callback receives the item at that position in mDataList
 * together with the position.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;

import java.util.List;

public abstract class EditSingleSelectAdapter<T, VH extends EasyViewHolder> extends BaseSingleSelectAdapter<T, VH> {
    protected OnItemSelect<T> onItemSelect;

    public EditSingleSelectAdapter(Context context, int layoutId, List<T> itemList) {
        super(context, layoutId, itemList);
    }

    @Override
    protected void onItemSelected(VH holder, int position) {
        // With no callback set, selections still happen in the base class but nobody is told.
        if (onItemSelect != null) {
            onItemSelect.onItemSelect(mDataList.get(position), position);
        }
    }

    public void setOnItemSelect(OnItemSelect<T> onColorSelect) {
        this.onItemSelect = onColorSelect;
    }
}
