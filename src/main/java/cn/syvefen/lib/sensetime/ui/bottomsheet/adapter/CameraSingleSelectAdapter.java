/*
 * Base for the camera bottom-sheet single-select lists: it holds one OnItemSelect listener and
 * forwards selections from BaseSingleSelectAdapter to it, with the item and its position.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.content.Context;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.lib.sensetime.ui.bottomsheet.OnItemSelect;

import java.util.List;

public abstract class CameraSingleSelectAdapter<T,VH extends EasyViewHolder> extends BaseSingleSelectAdapter<T,VH> {
    protected OnItemSelect<T> onItemSelect;

    public CameraSingleSelectAdapter(Context context, int itemLayoutId, List<T> mDataList) {
        super(context, itemLayoutId, mDataList);
    }

    public void setOnItemSelect(OnItemSelect<T> onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    @Override
    protected void onItemSelected(VH holder, int position) {
        if (onItemSelect != null) {
            // A tap on the first item while it is already the selected index is dropped, so the
            // listener isn't told again.
            if (position == 0 && position == getSelectedIndex()) {
                return;
            }
            onItemSelect.onItemSelect(mDataList.get(position),position);
        }
    }
}
