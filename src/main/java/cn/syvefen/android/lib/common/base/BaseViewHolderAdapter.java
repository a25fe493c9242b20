/*
 * Fixes the holder type of a layout-based adapter to EasyViewHolder, so subclasses only bind data.
 * Each inflated item view is wrapped with EasyViewHolder.newInstance.
 */
package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

import java.util.List;

/**
 * BVH just add createViewHolder method
 *
 */
public abstract class BaseViewHolderAdapter<T> extends BaseLayoutAdapter<T, EasyViewHolder> {
    public BaseViewHolderAdapter(Context context, @LayoutRes int layout, List<T> dataList) {
        super(context, layout, dataList);
    }

    @Override
    protected EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }
}
