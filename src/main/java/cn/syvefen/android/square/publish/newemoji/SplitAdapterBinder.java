/*
 * Binds a separator row from a fixed layout. The Integer item is ignored and nothing is bound, so
 * every separator row looks the same.
 */
package cn.syvefen.android.square.publish.newemoji;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.R;

import java.util.List;

public class SplitAdapterBinder extends BaseTypeAdapter.AdapterBinder<Integer, EasyViewHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.item_new_emoji_split;
    }

    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull Integer item, int position, List<Object> payloads) {

    }

    @Override
    public EasyViewHolder onCreateViewHolder(View view) {
        // Unlike the emoji binders, no views are looked up or resized here; the layout's own sizes
        // apply.
        return EasyViewHolder.newInstance(view);
    }
}
