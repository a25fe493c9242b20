/*
 * Stand-in for the EasyRecyclerView library (com.jude:easyrecyclerview), written from the calls
 * this project makes, because no registry here serves that library. It does the real work of a
 * list adapter: it holds the items, lays out header rows, data rows, footer rows and one
 * load-more row (more / no more / error), binds rows, reports item clicks and asks its listener
 * for the next page when the load-more row comes into view.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Asked for the next page when the load-more row is shown. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Told the data position of a clicked data row. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Told when the error row is shown and when it is clicked. */
    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    /** A header or footer row: its view is made once and bound each time the row is shown. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private static final int TYPE_ITEM_VIEW_BASE = -1_000_000;
    private static final int TYPE_EVENT_FOOTER = -2_000_000;

    private static final int EVENT_HIDE = 0;
    private static final int EVENT_MORE = 1;
    private static final int EVENT_NO_MORE = 2;
    private static final int EVENT_ERROR = 3;

    private final Context context;
    protected List<T> mObjects;

    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private final List<ItemView> itemViewsById = new ArrayList<>();
    private final List<Integer> itemViewIds = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    private int moreRes;
    private OnLoadMoreListener onLoadMoreListener;
    private int noMoreRes;
    private int errorRes;
    private OnErrorListener onErrorListener;
    private int eventState = EVENT_HIDE;
    /** True from the moment the load-more listener was called until data or a state comes back. */
    private boolean loadingMore;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<T>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects != null ? objects : new ArrayList<T>();
    }

    /** Makes the holder of a data row of the given type (see {@link #getViewType}). */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** Type of the data row at a data position; 0 unless a subclass says otherwise. */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    // ---- data ----

    /** Number of data items (headers and footers not counted). */
    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public void add(T object) {
        if (object != null) {
            mObjects.add(object);
        }
        onDataAdded(object == null ? 0 : 1);
        if (object != null) {
            notifyItemInserted(headers.size() + mObjects.size() - 1);
        }
    }

    public void addAll(Collection<? extends T> collection) {
        int count = 0;
        if (collection != null) {
            mObjects.addAll(collection);
            count = collection.size();
        }
        onDataAdded(count);
        if (count > 0) {
            notifyItemRangeInserted(headers.size() + mObjects.size() - count, count);
        }
    }

    public void addAll(T... items) {
        addAll(items == null ? Collections.<T>emptyList() : Arrays.asList(items));
    }

    /** Inserts an item at a data position. */
    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(headers.size() + index);
    }

    /** Replaces the item at a data position. */
    public void update(T object, int pos) {
        mObjects.set(pos, object);
        notifyItemChanged(headers.size() + pos);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            remove(position);
        }
    }

    /** Removes the item at a data position. */
    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    /** Removes all items; the load-more row is hidden until data is added again. */
    public void clear() {
        mObjects.clear();
        eventState = EVENT_HIDE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    /** Removes all items, as clear() does. */
    public void removeAll() {
        clear();
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        if (view == null) {
            return;
        }
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeader(ItemView view) {
        int index = headers.indexOf(view);
        if (index >= 0) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addFooter(ItemView view) {
        if (view == null) {
            return;
        }
        footers.add(view);
        notifyItemInserted(headers.size() + mObjects.size() + footers.size() - 1);
    }

    // ---- load more ----

    /** The row shown at the end while more data can be loaded; its showing calls the listener. */
    public void setMore(int res, OnLoadMoreListener listener) {
        this.moreRes = res;
        this.onLoadMoreListener = listener;
    }

    /** The row shown once no more data comes (an empty page was added); 0 shows nothing. */
    public void setNoMore(int res) {
        this.noMoreRes = res;
    }

    /** The row shown after {@link #pauseMore()}; 0 shows nothing, and the listener is told only when a row shows. */
    public void setError(int res, OnErrorListener listener) {
        this.errorRes = res;
        this.onErrorListener = listener;
    }

    /** Stops loading more and shows the error row. */
    public void pauseMore() {
        setEventState(EVENT_ERROR);
    }

    /** Leaves the error state: the load-more row is shown again and asks for the next page. */
    public void resumeMore() {
        setEventState(onLoadMoreListener != null ? EVENT_MORE : EVENT_HIDE);
    }

    private void onDataAdded(int count) {
        loadingMore = false;
        if (onLoadMoreListener != null) {
            setEventState(count > 0 ? EVENT_MORE : EVENT_NO_MORE);
        } else if (noMoreRes != 0) {
            setEventState(EVENT_NO_MORE);
        }
    }

    private void setEventState(int state) {
        boolean wasShown = hasEventFooter();
        eventState = state;
        loadingMore = false;
        boolean shown = hasEventFooter();
        int position = headers.size() + mObjects.size() + footers.size();
        if (wasShown && shown) {
            notifyItemChanged(position);
        } else if (wasShown) {
            notifyItemRemoved(position);
        } else if (shown) {
            notifyItemInserted(position);
        }
    }

    private boolean hasEventFooter() {
        return eventState != EVENT_HIDE;
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + footers.size() + (hasEventFooter() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        int headerCount = headers.size();
        if (position < headerCount) {
            return itemViewType(headers.get(position));
        }
        int dataPosition = position - headerCount;
        if (dataPosition < mObjects.size()) {
            return getViewType(dataPosition);
        }
        int footerPosition = dataPosition - mObjects.size();
        if (footerPosition < footers.size()) {
            return itemViewType(footers.get(footerPosition));
        }
        return TYPE_EVENT_FOOTER;
    }

    private int itemViewType(ItemView view) {
        for (int i = 0; i < itemViewsById.size(); i++) {
            if (itemViewsById.get(i) == view) {
                return TYPE_ITEM_VIEW_BASE - itemViewIds.get(i);
            }
        }
        int id = itemViewsById.size();
        itemViewsById.add(view);
        itemViewIds.add(id);
        return TYPE_ITEM_VIEW_BASE - id;
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EVENT_FOOTER) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new EventFooterHolder(container);
        }
        int itemViewId = TYPE_ITEM_VIEW_BASE - viewType;
        if (viewType <= TYPE_ITEM_VIEW_BASE && itemViewId < itemViewsById.size()) {
            View view = itemViewsById.get(itemViewId).onCreateView(parent);
            return new ItemViewHolder(view);
        }
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.ownerAdapter = this;
        final BaseViewHolder clickHolder = holder;
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener == null) {
                return;
            }
            int position = clickHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position - headers.size());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int headerCount = headers.size();
        if (position < headerCount) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < mObjects.size()) {
            holder.ownerAdapter = this;
            OnBindViewHolder(holder, dataPosition);
            return;
        }
        int footerPosition = dataPosition - mObjects.size();
        if (footerPosition < footers.size()) {
            footers.get(footerPosition).onBindView(holder.itemView);
            return;
        }
        if (holder instanceof EventFooterHolder) {
            bindEventFooter((EventFooterHolder) holder);
        }
    }

    /** Binds a data row: gives the holder the item at that data position. */
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    private void bindEventFooter(EventFooterHolder holder) {
        final FrameLayout container = (FrameLayout) holder.itemView;
        int res = 0;
        switch (eventState) {
            case EVENT_MORE:
                res = moreRes;
                break;
            case EVENT_NO_MORE:
                res = noMoreRes;
                break;
            case EVENT_ERROR:
                res = errorRes;
                break;
            default:
                break;
        }
        if (holder.shownRes != res) {
            container.removeAllViews();
            if (res != 0) {
                LayoutInflater.from(container.getContext()).inflate(res, container, true);
            }
            holder.shownRes = res;
        }
        if (eventState == EVENT_ERROR) {
            container.setOnClickListener(v -> {
                if (onErrorListener != null) {
                    onErrorListener.onErrorClick();
                }
            });
            if (onErrorListener != null && res != 0) {
                // Told after this bind, so the listener may change the adapter.
                final OnErrorListener listener = onErrorListener;
                container.post(() -> {
                    if (eventState == EVENT_ERROR) {
                        listener.onErrorShow();
                    }
                });
            }
        } else {
            container.setOnClickListener(null);
            container.setClickable(false);
        }
        if (eventState == EVENT_MORE && onLoadMoreListener != null && !loadingMore) {
            loadingMore = true;
            final OnLoadMoreListener listener = onLoadMoreListener;
            container.post(() -> {
                if (eventState == EVENT_MORE) {
                    listener.onLoadMore();
                }
            });
        }
    }

    private static final class ItemViewHolder extends BaseViewHolder<Object> {
        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static final class EventFooterHolder extends BaseViewHolder<Object> {
        int shownRes;

        EventFooterHolder(View itemView) {
            super(itemView);
        }
    }
}
