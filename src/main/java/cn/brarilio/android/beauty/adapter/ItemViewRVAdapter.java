/*
 * Subclasses supply row creation and binding through the two Internal methods and keep selection
 * state in changeItemSelectRecord; this base owns the list and wires the tap. The list is kept as
 * passed, not copied, so outside edits need a notify call before the rows match.
 */
package cn.brarilio.android.beauty.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.beauty.model.EffectButtonItem;

import java.util.List;

/**
 * List adapter of the beauty board's items: a tap on a row records the selection
 * (changeItemSelectRecord) and then tells the click listener.
 */
public abstract class ItemViewRVAdapter<T extends EffectButtonItem, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    private final List<T> mItemList;
    private final OnItemClickListener<T> mOnItemClickListener;

    public ItemViewRVAdapter(List<T> itemList, OnItemClickListener<T> itemClickListener) {
        mItemList = itemList;
        mOnItemClickListener = itemClickListener;
    }

    public List<T> getItemList() {
        return mItemList;
    }

    /** Records that item (at index) is now the selected one. */
    public abstract void changeItemSelectRecord(T item, int index);

    public abstract VH onCreateViewHolderInternal(ViewGroup parent, int viewType);

    public abstract void onBindViewHolderInternal(VH holder, int position, T item);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolderInternal(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = mItemList.get(position);
        onBindViewHolderInternal(holder, position, item);
        holder.itemView.setOnClickListener(v -> {
            // The position at tap time, not at bind time, since rows can move without a rebind;
            // NO_POSITION means the row has no current position, so the tap is dropped.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            T clicked = mItemList.get(index);
            // Selection is recorded first, so the listener already sees it.
            changeItemSelectRecord(clicked, index);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(clicked, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder, which reads the list unchecked, is not
        // reached.
        return mItemList == null ? 0 : mItemList.size();
    }
}
