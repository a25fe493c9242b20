/*
 * Adds toggle selection on top of BaseLayoutAdapter, keeping selected items in a HashSet, so
 * membership follows the items' equals and hashCode. A click selects or deselects the item.
 * Binding calls onItemSelected for selected items, and deselection rebinds the row so it is drawn
 * unselected. The inherited click binding is disabled so that only the toggle listener is
 * installed.
 */
package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class BaseMultiSelectAdapter<T, VH extends EasyViewHolder> extends BaseLayoutAdapter<T, VH> {

    private Set<T> mSelectedSet = new HashSet<>();

    public BaseMultiSelectAdapter(Context context, int layoutId, List<T> dataList) {
        super(context, layoutId, dataList);
    }

    protected abstract void onItemSelected(VH holder, int position);

    protected boolean responseClickWhenSelected() {
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NotNull List<Object> payloads) {
        T data = mDataList.get(position);
        // The lambda captures the bind-time position, so a click reports that position even if
        // items have since moved.
        holder.itemView.setOnClickListener(v -> onSingleItemClick(v, holder, data, position));
        bindView(holder, data, position, payloads);
        if (isItemSelected(data)) {
            onItemSelected(holder, position);
        }
        bindItemClickListener(holder, data, position);
    }

    protected void onSingleItemClick(View view, VH holder, T data, int position) {
        boolean isAlreadySelected = isItemSelected(data);
        if (!isAlreadySelected) {
            onItemSelected(holder, position);
            mSelectedSet.add(data);
        } else {
            // The rebind happens in a later layout pass, after the remove below, so onItemSelected
            // is not called for it.
            notifyItemChanged(position, "");
            mSelectedSet.remove(data);
        }
        // Example: selecting always notifies the listener; deselecting does so only when
        // responseClickWhenSelected returns true.
        if (!isAlreadySelected || responseClickWhenSelected()) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(data, view, position);
            }
        }
    }

    @Override
    protected void bindItemClickListener(VH holder, T data, int position) {
        //do nothing
    }

    /**
     * Rows to refresh are found with isDataEquals, while the set itself uses equals and hashCode.
     */
    public void addSelectionItem(T t) {
        mSelectedSet.add(t);
        for (int i = 0; i < getDataList().size(); i++) {
            if (isDataEquals(getDataList().get(i), t)) {
                notifyItemChanged(i, "");
            }
        }
    }

    protected boolean isDataEquals(T data, T t) {
        return data.equals(t);
    }

    /**
     * Adds without any notification, so rows already bound show the change only after their next
     * rebind.
     */
    public void addOriginSelectionItem(T t) {
        mSelectedSet.add(t);
    }

    public void clearAllSelectedState() {
        mSelectedSet.clear();
        notifyDataSetChanged();
    }

    public Set getSelectedData() {
        return mSelectedSet;
    }

    /**
     * Keeps only selected items still present in the list, in the set's iteration order, which
     * HashSet leaves unspecified.
     */
    public List<T> getSelectedDataList() {
        List<T> selectedList = new ArrayList<>();
        for (T t : mSelectedSet) {
            if (listContains(t)) {
                selectedList.add(t);
            }
        }
        return selectedList;
    }

    private boolean listContains(T data) {
        for (T t : getDataList()) {
            if (isDataEquals(t, data)) {
                return true;
            }
        }
        return false;
    }

    public int getSelectedItemSize() {
        return mSelectedSet.size();
    }

    public boolean isItemSelected(T t) {
        return mSelectedSet.contains(t);
    }
}
