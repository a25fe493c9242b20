/*
 * Keeps at most one selected row, stored as an adapter position in mSelectedIndex. Each bind
 * installs a row click listener that runs onSingleItemClick: it calls onItemSelected for a newly
 * chosen row, forwards the click to the item click listener, rebinds the old row with an empty
 * payload and records the new position. Later binds of the stored row call onItemSelected again,
 * so the selected look is redrawn after recycling.
 */
package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 单选适配器
 *
 */
public abstract class BaseSingleSelectAdapter<T, VH extends EasyViewHolder> extends BaseLayoutAdapter<T, VH> {

    /**
     * -1 means nothing is selected; any other value is an adapter position.
     */
    protected int mSelectedIndex = -1;

    public BaseSingleSelectAdapter(
            Context mContext,
            @LayoutRes int layoutId,
            List<T> mDataList
    ) {
        super(mContext, layoutId, mDataList);
    }

    /**
     * 清空选中状态
     */
    public void clearSelectedState() {
        if (mSelectedIndex == -1 ) {
            return;
        }
        int oldIndex = mSelectedIndex;
        mSelectedIndex = -1;
        // Rebinding the old row lets bindView redraw it without the selected look; onItemSelected
        // is skipped because the index is now -1.
        notifyItemChanged(oldIndex, "");
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * 触发单选事件
     *
     * @param itemView {@link RecyclerView.ViewHolder#itemView}
     * @param viewHolder {@linkplain #onCreateViewHolder(ViewGroup, int)} 返回的ViewHolder，或者子类继承自{@link EasyViewHolder}的自定义ViewHolder
     * @param data 渲染的新数据
     * @param index 点击的index
     */
    @CallSuper
    protected void onSingleItemClick(@NonNull View itemView, @NonNull VH viewHolder, @NonNull T data, int index) {
        // Example: row 2 is selected and row 5 is tapped, so onItemSelected(5) runs and the
        // listener fires. Tapping row 2 again skips both, unless responseClickWhenSelected returns
        // true.
        if (index != mSelectedIndex) {
            onItemSelected(viewHolder, index);
        }
        if (index != mSelectedIndex || responseClickWhenSelected()) {
            if (this.mItemClickListener != null) {
                this.mItemClickListener.onItemClick(data, itemView, index);
            }
        }
        int oldIndex = mSelectedIndex;
        // The holder's current position is used instead of index, which was captured at bind time.
        // The new row is not notified because onItemSelected has already styled it.
        if (viewHolder.getAdapterPosition() != mSelectedIndex) {
            if (oldIndex != -1) {
                notifyItemChanged(oldIndex, "");
            }
            mSelectedIndex = viewHolder.getAdapterPosition();
        }
    }

    /**
     * 当前item处于选中状态
     *
     * @param viewHolder {@linkplain #onCreateViewHolder(ViewGroup, int)} 返回的ViewHolder，或者子类继承自{@link EasyViewHolder}的自定义ViewHolder
     * @param index 点击的index
     */
    protected abstract void onItemSelected(VH viewHolder, int index);

    /**
     * 当点击已经被选中的Item时是否响应点击时间
     *
     * @return 是否需要响应点击事件 默认不需要响应
     */
    protected boolean responseClickWhenSelected() {
        return false;
    }

    public void setSelectionIndex(int selectionIndex) {
        int oldIndex = getSelectedIndex();
        mSelectedIndex = selectionIndex;
        // Both rows are rebound; onBindViewHolder applies onItemSelected to the new one.
        notifyItemChanged(oldIndex, "");
        notifyItemChanged(mSelectedIndex, "");
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull @NotNull List<Object> payloads) {
        T itemData = mDataList.get(position);
        holder.itemView.setOnClickListener(v -> onSingleItemClick(v, holder, itemData, position));
        bindView(holder, itemData, position, payloads);
        // This runs after bindView, so the selected styling overrides whatever bindView set.
        if (position == mSelectedIndex) {
            onItemSelected(holder, position);
        }
        bindItemClickListener(holder, itemData, position);
    }

    /**
     * Left empty because the listener set in onBindViewHolder already handles clicks.
     */
    @Override
    protected void bindItemClickListener(@NonNull VH viewHolder, T data, int index) {
        //do nothing
    }
}
