/*
 * Renders an IconSettingItem as a row with icon, title, optional hint, a next arrow and an
 * optional dot, and forwards row clicks to the item's own listener. It shares its row layout with
 * the normal and switch binders and fills every view on each bind.
 */
package cn.syvefen.android.component.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.bean.IconSettingItem;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;

import java.util.List;

public class IconItemBinder extends BaseTypeAdapter.AdapterBinder<IconSettingItem, EasyViewHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.c_st_item_new_setting_normal;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull IconSettingItem item, int position, @NonNull List<Object> payloads) {
        viewHolder.setText(R.id.title, item.title);
        ImageView imageView = viewHolder.obtainImageView(R.id.icon);
        imageView.setImageResource(item.iconId);
        viewHolder.obtainView(R.id.next).setVisibility(View.VISIBLE);
        TextView hintTv = (TextView) viewHolder.obtainView(R.id.hint);
        // Both branches set visibility and text because rows are recycled, so an empty or null
        // hint must clear whatever a previous item left.
        if (!TextUtils.isEmpty(item.hint)) {
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(item.hint);
        } else {
            hintTv.setVisibility(View.GONE);
            hintTv.setText("");
        }
        // The dot callback is asked again on every bind, so a rebind shows its current answer; no
        // callback means no dot.
        if (item.dotCallback != null && item.dotCallback.showDot()) {
            viewHolder.setVisibility(R.id.iv_dot,View.VISIBLE);
        }else {
            viewHolder.setVisibility(R.id.iv_dot,View.GONE);
        }
    }

    @Override
    public void onItemViewClick(View view, IconSettingItem item, int position) {
        // The base click handling runs first, then the item's listener, if one is set.
        super.onItemViewClick(view, item, position);
        if (item.clickListener != null) {
            item.clickListener.onClick(view);
        }
    }
}
