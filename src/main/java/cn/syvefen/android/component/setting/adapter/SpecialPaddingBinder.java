/*
 * Turns an Integer from the adapter's data into a blank spacer row whose height equals that
 * number.
 */
package cn.syvefen.android.component.setting.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;

import java.util.List;

public class SpecialPaddingBinder extends BaseTypeAdapter.AdapterBinder<Integer, EasyViewHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.c_st_item_new_setting_padding;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull Integer item, int position, @NonNull List<Object> payloads) {
        // LayoutParams.height is in pixels, so 24 yields a 24 px spacer, while -1 and -2 mean
        // MATCH_PARENT and WRAP_CONTENT.
        viewHolder.itemView.getLayoutParams().height = item;
    }
}
