/*
 * Renders a SwitchSettingItem as a row with title, optional subtitle and a SwitchButton on the
 * shared settings layout, keeping the item's isOn in step with the switch. Row clicks are routed
 * to the switch itself.
 */
package cn.syvefen.android.component.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.bean.SwitchSettingItem;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.view.SwitchButton;

import java.util.List;

public class SwitchItemBinder extends BaseTypeAdapter.AdapterBinder<SwitchSettingItem, EasyViewHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.c_st_item_new_setting_normal;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull SwitchSettingItem item, int position, @NonNull List<Object> payloads) {
        viewHolder.obtainView(R.id.icon).setVisibility(View.GONE);
        viewHolder.setText(R.id.title, item.title);
        TextView subTitleTv = (TextView) viewHolder.obtainView(R.id.subTitle);
        if (!TextUtils.isEmpty(item.subTitle)) {
            subTitleTv.setVisibility(View.VISIBLE);
            subTitleTv.setText(item.subTitle);
            // The movement method is reset to null when the item has none, so a recycled row does
            // not keep link handling from a previous item.
            if (item.mSubTitleMovementMethod != null) {
                subTitleTv.setMovementMethod(item.mSubTitleMovementMethod);
            } else {
                subTitleTv.setMovementMethod(null);
            }
        } else {
            subTitleTv.setVisibility(View.GONE);
        }
        SwitchButton switchButton = (SwitchButton) viewHolder.obtainView(R.id.switchButton);
        switchButton.setVisibility(View.VISIBLE);
        switchButton.setSwitchOn(item.isOn);
        // A new listener is set on each bind so it captures the current item. An item listener's
        // answer decides whether isOn changes and is returned; without one the change is always
        // accepted. The stored value is the opposite of switchOn, so a callback with true sets
        // isOn to false.
        switchButton.setStatusCutoverListener((v, switchOn) -> {
            if (item.onStatusCutoverListener != null) {
                boolean needChange = item.onStatusCutoverListener.onStatusCutover(v, switchOn);
                if (needChange) {
                    item.isOn = !switchOn;
                }
                return needChange;
            }
            item.isOn = !switchOn;
            return true;
        });
    }


    @Override
    public void onItemViewClick(View view,SwitchSettingItem item, int position) {
        // A tap anywhere on the row toggles the switch through cutover instead of running a click
        // listener.
        SwitchButton switchButton = view.findViewById(R.id.switchButton);
        switchButton.cutover();
    }
}
