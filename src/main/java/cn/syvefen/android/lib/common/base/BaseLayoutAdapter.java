/*
 * Adapter base that inflates the single layout mLayoutId for every view type, lets the subclass
 * wrap it in a holder and then calls the onItemViewCreated hook.
 */
package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

import java.util.List;

public abstract class BaseLayoutAdapter<T, VH extends EasyViewHolder> extends BaseAdapter<T, VH> {
    protected int mLayoutId;

    public BaseLayoutAdapter(Context context, int layoutId, List<T> dataList) {
        super(context);
        // A non-null list becomes the backing list itself and is shared with the caller, not
        // copied; null keeps the empty default.
        if (dataList != null) {
            mDataList = dataList;
        }
        this.mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        VH vh = onCreateViewHolder(itemView);
        onItemViewCreated(vh, parent, viewType);
        return vh;
    }

    protected abstract VH onCreateViewHolder(View itemView);

    protected void onItemViewCreated(VH holder, ViewGroup parent, int viewType) {
    }
}
