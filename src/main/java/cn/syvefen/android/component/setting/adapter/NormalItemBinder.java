/*
 * Renders a NormalSettingItem as a text row on the shared settings layout: title, optional hint,
 * next arrow and optional dot, with clicks forwarded to the item's listener.
 */
package cn.syvefen.android.component.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.bean.NormalSettingItem;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;

import java.util.List;

public class NormalItemBinder extends BaseTypeAdapter.AdapterBinder<NormalSettingItem, EasyViewHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.c_st_item_new_setting_normal;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    /**
     * Rows of this type never show an icon, so hiding it once per holder, at creation, is enough
     * rather than on each bind.
     */
    @Override
    public void onViewHolderCreated(EasyViewHolder viewHolder, ViewGroup parent, int position) {
        super.onViewHolderCreated(viewHolder, parent, position);
        viewHolder.obtainView(R.id.icon).setVisibility(View.GONE);
    }

    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull NormalSettingItem item, int index, @NonNull List<Object> payloads) {
        viewHolder.setText(R.id.title, item.title);
        viewHolder.obtainView(R.id.next).setVisibility(View.VISIBLE);
        TextView hintTv = (TextView) viewHolder.obtainView(R.id.hint);
        hintTv.setVisibility(View.GONE);
        // An empty or null hint is cleared as well as hidden, so a recycled row does not keep the
        // previous item's text.
        if (!TextUtils.isEmpty(item.hint)) {
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(item.hint);
        } else {
            hintTv.setVisibility(View.GONE);
            hintTv.setText("");
        }

        // The dot callback is asked on every bind, and a missing callback hides the dot.
        if (item.dotCallback != null && item.dotCallback.showDot()) {
            viewHolder.setVisibility(R.id.iv_dot, View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.iv_dot, View.GONE);
        }
    }

    /**
     * Unlike IconItemBinder, the base click handling is not called; only the item's listener runs,
     * and nothing happens when it is null.
     */
    @Override
    public void onItemViewClick(View view, NormalSettingItem item, int position) {
        if (item.clickListener != null) {
            item.clickListener.onClick(view);
        }
    }
}
