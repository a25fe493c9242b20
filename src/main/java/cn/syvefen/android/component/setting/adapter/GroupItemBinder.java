/*
 * Renders a GroupItem as a section header row in the settings list: the layout is wrapped in an
 * EasyViewHolder, and each bind writes the item's title into the header text.
 */
package cn.syvefen.android.component.setting.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.bean.GroupItem;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;

import java.util.List;

public class GroupItemBinder extends BaseTypeAdapter.AdapterBinder<GroupItem, EasyViewHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.c_st_item_new_setting_group;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    /**
     * No click handling is overridden here, so header rows only display their title.
     */
    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull GroupItem item, int position, @NonNull List<Object> payloads) {
        viewHolder.setText(R.id.groupText, item.title);
    }
}
