/*
 * Passes adapter calls through to a wrapped BaseAdapter, so subclasses override only what they
 * change. Most methods return early or yield a default (0, -1, null, an empty list or false) when
 * the wrapped adapter is null. Observers registered from outside, such as the RecyclerView's own,
 * go to the wrapped adapter. The constructor hooks a private observer onto this object through
 * super, and that observer forwards every notify call made on this object to the wrapped adapter,
 * which then reaches the outside observers.
 */
package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DecorateAdapter<T, VH extends EasyViewHolder> extends BaseAdapter<T, VH> {

    /**
     * The adapter being decorated. It is checked for null before most uses.
     */
    protected BaseAdapter<T, VH> mReal;

    /**
     * Registered on this object itself rather than on mReal.
     */
    protected RecyclerView.AdapterDataObserver mDataObserver;

    public DecorateAdapter(BaseAdapter<T, VH> real) {
        super(real.getContext());

        mReal = real;
        // super is used because this class's registerAdapterDataObserver forwards to mReal, while
        // this observer must listen to this object.
        mDataObserver = constructDataObserver();
        super.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void addSingleData(T data) {
        if (mReal == null) {
            return;
        }
        mReal.addSingleData(data);
    }

    /**
     * Subclasses may return their own observer. It is built during construction, before any
     * subclass field initializers have run.
     */
    protected RecyclerView.AdapterDataObserver constructDataObserver() {
        return new DataObserver();
    }

    @Override
    public Context getContext() {
        if (mReal == null) {
            return null;
        }
        return mReal.getContext();
    }

    @Override
    public List<T> getDataList() {
        if (mReal == null) {
            // Without a wrapped adapter this returns a fresh empty list, so adding to it changes
            // nothing.
            return new ArrayList<>();
        }
        return mReal.getDataList();
    }

    @Override
    public int getItemCount() {
        if (mReal == null) {
            return 0;
        }
        return mReal.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        if (mReal == null) {
            return -1;
        }
        return mReal.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (mReal == null) {
            return 0;
        }
        return mReal.getItemViewType(position);
    }

    public BaseAdapter<T, VH> getRealAdapter() {
        return mReal;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (mReal == null) {
            return;
        }
        mReal.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Outside observers are attached to mReal. They hear the wrapped adapter's notifications
        // directly, and this object's through DataObserver.
        if (mReal == null) {
            return;
        }
        mReal.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        if (mReal == null) {
            return;
        }
        // Both adapters get the flag. The base RecyclerView adapter refuses to change it while any
        // observer is registered on it.
        mReal.setHasStableIds(hasStableIds);
        // The decorator's own flag is what the list reads; its internal observer must be
        // detached while the flag changes.
        super.unregisterAdapterDataObserver(mDataObserver);
        super.setHasStableIds(hasStableIds);
        super.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener<T> onItemClickListener) {
        if (mReal == null) {
            return;
        }
        mReal.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        if (mReal == null) {
            return;
        }
        mReal.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void updateDataSet(List<T> dataList) {
        if (mReal == null) {
            return;
        }
        mReal.updateDataSet(dataList);
    }

    /**
     * Left empty because binding goes through the onBindViewHolder overloads, which forward to
     * mReal.
     */
    @Override
    public void bindView(@NonNull VH holder, T data, int position, @NonNull List<Object> payloads) {

    }

    @Override
    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mReal.onCreateViewHolder(parent, viewType);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull VH holder) {
        if (mReal == null) {
            return false;
        }
        return mReal.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        if (mReal == null) {
            return;
        }
        mReal.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        if (mReal == null) {
            return;
        }
        mReal.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        if (mReal == null) {
            return;
        }
        mReal.onViewRecycled(holder);
    }

    @Override
    public void addSingleData(int position, T data) {
        if (mReal == null) {
            return;
        }
        mReal.addSingleData(position, data);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (mReal == null) {
            return;
        }
        mReal.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        if (mReal == null) {
            return;
        }
        mReal.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Relays notifications made on this decorator to the wrapped adapter with the same positions
     * and counts. Any shifting for headers or footers must be done by the subclass before it
     * notifies.
     */
    private class DataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            if (mReal != null) {
                mReal.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mReal == null) {
                return;
            }
            mReal.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mReal == null) {
                return;
            }
            mReal.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mReal == null) {
                return;
            }
            mReal.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mReal == null) {
                return;
            }
            // Forwarded as a single-item move, so itemCount is not passed on.
            mReal.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mReal == null) {
                return;
            }
            mReal.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
