/*
 * Base for one kind of list item. The adapter builds holders through createViewHolder and binds
 * them through the four-argument onBindViewHolder. That method by default forwards to the
 * two-argument form, so simple items override only that one. attach stores the adapter, and until
 * it is called getAdapter and getContext return null.
 */
package com.belnonor.lightadapter.multiType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.lightadapter.LightAdapter;

/**
 * 一种数据类型的条目：创建 ViewHolder 并绑定数据。注册到 LightAdapter 后可取到所在的 adapter。
 */
public abstract class ItemProvider<T, VH extends RecyclerView.ViewHolder> {

    LightAdapter<?> adapter;

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /** 供 LightAdapter 创建 ViewHolder（onCreateViewHolder 是 protected 的） */
    @NonNull
    public final VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The adapter lives in another package and cannot call the protected factory directly, so
        // this final method is its way in.
        return onCreateViewHolder(inflater, parent);
    }

    /**
     * @param position 数据条目为在数据列表中的位置，头部/尾部条目为在头部/尾部中的位置
     */
    public void onBindViewHolder(Context context, T data, VH holder, int position) {
        onBindViewHolder(holder, data);
    }

    /** 只用 ViewHolder 和数据绑定的条目覆写这个（上面的完整形式默认转到这里） */
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T data) {
    }

    public LightAdapter<?> getAdapter() {
        return adapter;
    }

    public Context getContext() {
        return adapter == null ? null : adapter.getContext();
    }

    /** 供 LightAdapter 设置 */
    public void attach(LightAdapter<?> adapter) {
        this.adapter = adapter;
    }
}
