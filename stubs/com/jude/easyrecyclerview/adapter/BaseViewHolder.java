/*
 * Stand-in for the EasyRecyclerView library (com.jude:easyrecyclerview), written from the calls
 * this project makes, because no registry here serves that library. It does the real work: it
 * inflates the item layout, finds child views and tells the row's data position.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/** Holder of one data row of a {@link RecyclerArrayAdapter}; {@link #setData} binds the row's item. */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** The adapter that created this holder; set by RecyclerArrayAdapter. */
    RecyclerArrayAdapter<?> ownerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Binds the row's item; subclasses fill their views here. */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Position of this row in the adapter's data list, that is the adapter position less the headers. */
    public int getDataPosition() {
        RecyclerArrayAdapter<?> owner = ownerAdapter;
        if (owner == null && getBindingAdapter() instanceof RecyclerArrayAdapter) {
            owner = (RecyclerArrayAdapter<?>) getBindingAdapter();
        }
        int position = getAdapterPosition();
        if (owner == null || position == RecyclerView.NO_POSITION) {
            return position;
        }
        return position - owner.getHeaderCount();
    }
}
