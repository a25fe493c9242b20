/*
 * Renders a SplitItem as a divider row whose look comes wholly from its layout, so every SplitItem
 * appears the same.
 */
package cn.syvefen.android.component.setting.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.bean.SplitItem;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;

import java.util.List;

public class SplitItemBinder extends BaseTypeAdapter.AdapterBinder<SplitItem, EasyViewHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.c_st_item_new_setting_split;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    /**
     * Nothing is read from the item, so fields on a SplitItem have no effect on the row.
     */
    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull SplitItem item, int position, @NonNull List<Object> payloads) {
    }
}
