/*
 * Base RecyclerView adapter that keeps items in mDataList and leaves holder creation and binding
 * to subclasses. Binding goes through the payload overload of onBindViewHolder, which passes the
 * item to bindView and then attaches a click listener that reports the holder's live position. The
 * add and update methods change the list and then send the matching RecyclerView notification.
 */
package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseAdapter<T, VH extends EasyViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();
    protected OnItemClickListener<T> mItemClickListener;
    public boolean isCheckMode = false;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Left empty because RecyclerView calls the payload overload, which this class overrides to do
     * the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // do nothing
    }

    /**
     * Example: with 3 items, adding 2 notifies an insertion starting at 3 with count 2; a null
     * list throws from addAll.
     */
    public void addDataList(List<T> dataList) {
        int curSize = mDataList.size();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(curSize, dataList.size());
    }

    public void addSingleData(T data) {
        mDataList.add(data);
        notifyItemInserted(mDataList.size() - 1);
    }

    /**
     * index must lie in 0..size, or add throws IndexOutOfBoundsException before any notification
     * is sent.
     */
    public void addSingleData(int index, T data) {
        mDataList.add(index, data);
        notifyItemInserted(index);
    }

    /**
     * dataList must be a different list object from mDataList, because the clear would otherwise
     * empty it before the copy.
     */
    public void updateDataSet(List<T> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Reads the holder's current adapter position at click time, so the listener reports the
     * position after inserts even if the item is not rebound.
     */
    protected void bindItemClickListener(@NonNull VH holder, T data, int position) {
        holder.itemView.setOnClickListener(view -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(data, holder.itemView, currentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the live list; changes made through it send no notifications.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    /**
     * RecyclerView passes an empty payload list for a full bind.
     */
    public abstract void bindView(@NonNull VH holder, T data, int position, @NonNull List<Object> payloads);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NotNull List<Object> payloads) {
        bindView(holder, mDataList.get(position), position, payloads);
        bindItemClickListener(holder, mDataList.get(position), position);
    }

    /**
     * Example: items "a" and "b" give "size:2,[a, b]".
     */
    protected String childString() {
        return "size:" + getDataList().size() + "," + Arrays.toString(getDataList().toArray());
    }

    public interface OnItemClickListener<T> {
        /** 处理点击事件 */
        boolean onItemClick(T data, @NonNull View itemView, int position);
    }

    public Context getContext() {
        return mContext;
    }
}
