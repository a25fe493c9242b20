/*
 * Callback interface receiving the clicked item's adapter, its data object and position.
 */
package com.yalantis.ucrop.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <子项的点击事件>
 */
public interface OnItemClickListener {
    void onItemClick(@NonNull RecyclerView.Adapter<?> adapter, Object data, int position);
}
