/*
 * Binds beauty options into the single-select list. bindView draws every row as unselected, with
 * an icon that depends on whether the option is enabled, and onItemSelected then marks the chosen
 * row. The listener call comes from CameraSingleSelectAdapter through super.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue;

import java.util.List;

public class SingleSelectBeautyAdapter extends CameraSingleSelectAdapter<BeautyTypeValue, SingleSelectBeautyAdapter.ViewHolder> {

    public SingleSelectBeautyAdapter(Context context, int itemLayoutId, List<BeautyTypeValue> mDataList) {
        super(context, itemLayoutId, mDataList);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, BeautyTypeValue item, int position, @NonNull List<Object> payloads) {
        holder.title.setText(item.beautyTypeName);
        // Disabled options show resDisableId instead of resId, and the row's enabled state also
        // follows item.enable.
        holder.icon.setImageResource(item.enable ? item.resId : item.resDisableId);
        // Selection is reset on every bind so a recycled row doesn't keep its mark; only
        // onItemSelected sets it back to true.
        holder.selectView.setSelected(false);
        holder.title.setSelected(false);
        holder.icon.setBackgroundResource(R.drawable.selector_beauty_bg_trans20);
        holder.itemView.setEnabled(item.enable);
    }

    @Override
    protected void onItemSelected(ViewHolder holder, int position) {
        super.onItemSelected(holder, position);
        holder.selectView.setSelected(true);
        holder.title.setSelected(true);
    }


    static class ViewHolder extends EasyViewHolder {

        ImageView icon;
        TextView title;
        View selectView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.text);
            selectView = itemView.findViewById(R.id.v_select);
        }

    }
}
