/*
 * Binds a String item as a section label: inflates item_new_emoji_label and writes the string into
 * its label view.
 */
package cn.syvefen.android.square.publish.newemoji;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.R;

import java.util.List;

public class LabelAdapterBinder extends BaseTypeAdapter.AdapterBinder<String, EasyViewHolder> {
    @Override
    public int getItemLayout() {
        return R.layout.item_new_emoji_label;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View view) {
        return EasyViewHolder.newInstance(view);
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, @NonNull String item, int position, List<Object> payloads) {
        // The string is shown as it is, with no formatting.
        holder.setText(R.id.label, item);
    }
}
