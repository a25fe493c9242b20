/*
 * Backs a RecyclerView with four sections in order: headers sorted by slot, the data list, extra
 * footers, and one load-more item. Each registration is an index shared by three parallel lists,
 * and that index is the view type. An item's class picks the registration, and a linker, when
 * present, picks among that class's providers. Paging runs through the built-in load-more
 * provider: binding its loading state posts requestLoadMore, the listener fetches the page, and
 * loadMoreFinish or loadMoreError sets the footer state.
 */
package com.belnonor.lightadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.lightadapter.multiType.ClassLinker;
import com.belnonor.lightadapter.multiType.ItemProvider;
import com.belnonor.lightadapter.multiType.OneToManyFlow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 多类型列表 adapter：条目依次为头部（按槽位号排序）、数据、尾部，可选在最后加"加载更多"条目。
 * 每种数据类型 register 一个 ItemProvider（或用 ClassLinker 在多个里选）。
 */
public class LightAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final boolean loadMoreEnabled;

    /**
     * Parallel with providers and linkers: entry i of the three lists forms one registration, and
     * i is the view type returned by getItemViewType.
     */
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemProvider<?, ?>> providers = new ArrayList<>();
    /** 与 classes 同下标；非空时该类型的条目由它在 providers 里选 */
    private final List<ClassLinker<?>> linkers = new ArrayList<>();

    /**
     * Keyed by slot; SparseArray keeps its keys sorted, so headers at slots 5 and 1 appear as slot
     * 1 and then slot 5.
     */
    private final SparseArray<Object> headers = new SparseArray<>();
    private final List<T> datas = new ArrayList<>();
    private final List<Object> footers = new ArrayList<>();

    private final LoadMoreFooterModel loadMoreFooter = new LoadMoreFooterModel();
    private LoadMoreFooterModel.LoadMoreListener loadMoreListener;
    private boolean hasMore = true;
    private boolean loading;
    /**
     * Page passed to the listener; it starts at 1, rises after each loadMoreFinish and goes back
     * to 1 in clearData.
     */
    private int page = 1;

    private OnDataClickListener<T> onDataClickListener;

    public interface OnDataClickListener<T> {
        void onDataClick(int position, T data);
    }

    /** 无 context、不自动加载更多（子类自己给数据时用） */
    public LightAdapter() {
        this(null, false);
    }

    /**
     * @param loadMoreEnabled 滑到最后时自动加载下一页
     */
    public LightAdapter(Context context, boolean loadMoreEnabled) {
        this.context = context;
        this.loadMoreEnabled = loadMoreEnabled;
        // Registered first, so the load-more model holds index 0, and thus view type 0, until it
        // is unregistered.
        register(LoadMoreFooterModel.class, new LoadMoreFooterProvider());
    }

    public Context getContext() {
        return context;
    }

    // ---------- 注册 ----------

    public <X> void register(@NonNull Class<? extends X> clazz, @NonNull ItemProvider<X, ?> provider) {
        // Drops any earlier registration of this exact class first, so registering again replaces
        // it; registrations after the removed ones shift down an index.
        unRegister(clazz);
        provider.attach(this);
        classes.add(clazz);
        providers.add(provider);
        linkers.add(null);
    }

    @NonNull
    public <X> OneToManyFlow<X> register(@NonNull Class<X> clazz) {
        return new OneToManyFlow<>(this, clazz);
    }

    /** 由 OneToManyFlow.withClassLinker 调用 */
    public <X> void registerLinked(Class<X> clazz, ItemProvider<X, ?>[] itemProviders, ClassLinker<X> linker) {
        unRegister(clazz);
        // Each provider gets its own consecutive index with the same class and the shared linker,
        // which getItemViewType relies on when it searches forward from the first match.
        for (ItemProvider<X, ?> provider : itemProviders) {
            provider.attach(this);
            classes.add(clazz);
            providers.add(provider);
            linkers.add(linker);
        }
    }

    public void unRegister(@NonNull Class<?> clazz) {
        // Walks backward so that removing an entry does not skip the next one; matching uses ==,
        // so registrations of subclasses or superclasses stay.
        for (int i = classes.size() - 1; i >= 0; i--) {
            if (classes.get(i) == clazz) {
                classes.remove(i);
                providers.remove(i);
                linkers.remove(i);
            }
        }
    }

    // ---------- 数据 ----------

    public List<T> getDatas() {
        return datas;
    }

    public List<T> getData() {
        return datas;
    }

    public T getData(int position) {
        return datas.get(position);
    }

    public int getDataSize() {
        return datas.size();
    }

    public boolean isDataEmpty() {
        return datas.isEmpty();
    }

    public T getLastData() {
        return datas.isEmpty() ? null : datas.get(datas.size() - 1);
    }

    /**
     * A null list just empties the data; unlike clearData, the paging state is left as it is.
     */
    public void setDatas(Collection<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Inserted items start after the headers and the existing data: 2 headers and 10 items
        // give start 12.
        int start = headers.size() + datas.size();
        datas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        datas.clear();
        // Resets paging to its first state; with no data the load-more item is hidden until data
        // is added.
        page = 1;
        hasMore = true;
        loading = false;
        loadMoreFooter.state = LoadMoreFooterModel.STATE_LOADING;
        notifyDataSetChanged();
    }

    public void updateItem(int position, T data) {
        if (position < 0 || position >= datas.size()) {
            return;
        }
        datas.set(position, data);
        notifyItemChanged(headers.size() + position);
    }

    public void removeData(int position) {
        if (position < 0 || position >= datas.size()) {
            return;
        }
        datas.remove(position);
        notifyDataSetChanged();
    }

    public void removeData(T data) {
        if (datas.remove(data)) {
            notifyDataSetChanged();
        }
    }

    /** 移除并以动画刷新 */
    public void removeDataNew(T data) {
        int index = datas.indexOf(data);
        if (index < 0) {
            return;
        }
        datas.remove(index);
        notifyItemRemoved(headers.size() + index);
        // Rebinds everything after the removed item so providers get updated section positions:
        // with 1 header and 5 items, removing index 2 leaves 5 rows, and positions 3 and 4 are
        // refreshed.
        notifyItemRangeChanged(headers.size() + index, getItemCount() - headers.size() - index);
    }

    // ---------- 头部、尾部 ----------

    public SparseArray<Object> getHeaders() {
        return headers;
    }

    /** 在槽位 slot 放一个头部条目（同槽位替换） */
    public void addHeader(int slot, Object header) {
        // A full refresh, since where a new slot lands depends on its sort order among the other
        // keys.
        headers.put(slot, header);
        notifyDataSetChanged();
    }

    public void removeHeader(int slot) {
        if (headers.indexOfKey(slot) >= 0) {
            headers.remove(slot);
            notifyDataSetChanged();
        }
    }

    public List<Object> getFooters() {
        return footers;
    }

    public void addFooter(Object footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void removeFooter(Object footer) {
        if (footers.remove(footer)) {
            notifyDataSetChanged();
        }
    }

    // ---------- 加载更多 ----------

    public void setLoadMoreListener(LoadMoreFooterModel.LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * 本页加载完成
     *
     * @param hasMore 是否还有下一页
     */
    public void loadMoreFinish(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        // The page advances even when hasMore is false; the loading state makes the next bind of
        // the footer ask for this new page.
        page++;
        loadMoreFooter.state = hasMore ? LoadMoreFooterModel.STATE_LOADING : LoadMoreFooterModel.STATE_NO_MORE;
        notifyDataSetChanged();
    }

    /** 本页加载失败，尾部显示"点击重试" */
    public void loadMoreError() {
        // The page is not advanced, so a retry asks for the same page again.
        loading = false;
        loadMoreFooter.state = LoadMoreFooterModel.STATE_ERROR;
        notifyDataSetChanged();
    }

    private boolean showLoadMoreFooter() {
        // With no data the load-more item is not in the list, so its binding cannot start a load.
        return loadMoreEnabled && loadMoreListener != null && !datas.isEmpty();
    }

    void requestLoadMore(boolean isReload) {
        // Blocks a second request while one is running; once hasMore is false, only a reload such
        // as the error retry gets through.
        if (loading || loadMoreListener == null || (!hasMore && !isReload)) {
            return;
        }
        loading = true;
        // Only a change away from the error or no-more state needs a rebind; getItemCount() - 1 is
        // the load-more row when it is shown.
        boolean stateChanged = loadMoreFooter.state != LoadMoreFooterModel.STATE_LOADING;
        loadMoreFooter.state = LoadMoreFooterModel.STATE_LOADING;
        if (stateChanged && showLoadMoreFooter()) {
            notifyItemChanged(getItemCount() - 1);
        }
        // The listener gets the page still to load and whether this call is a retry.
        loadMoreListener.onLoadMore(page, isReload);
    }

    public void setOnDataClickListener(OnDataClickListener<T> listener) {
        this.onDataClickListener = listener;
    }

    // ---------- RecyclerView.Adapter ----------

    private Object getItem(int position) {
        // Maps a position across the sections: with 2 headers, 3 items and 1 footer, position 4 is
        // item 2, position 5 is footer 0 and position 6 is the load-more model.
        if (position < headers.size()) {
            return headers.valueAt(position);
        }
        position -= headers.size();
        if (position < datas.size()) {
            return datas.get(position);
        }
        position -= datas.size();
        if (position < footers.size()) {
            return footers.get(position);
        }
        return loadMoreFooter;
    }

    /** 条目在所在部分（头部、数据、尾部）中的位置 */
    private int sectionPosition(int position) {
        if (position < headers.size()) {
            return position;
        }
        position -= headers.size();
        if (position < datas.size()) {
            return position;
        }
        // Footers count from 0, and the load-more item gets footers.size().
        return position - datas.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + datas.size() + footers.size() + (showLoadMoreFooter() ? 1 : 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Tries the exact class first, else the first registration whose class is a supertype of
        // the item's class.
        int index = indexOfClass(item.getClass());
        if (index < 0) {
            throw new IllegalStateException("No ItemProvider registered for " + item.getClass().getName());
        }
        ClassLinker<Object> linker = (ClassLinker<Object>) linkers.get(index);
        if (linker == null) {
            return index;
        }
        // The linker names a provider class; the search starts at the class's first index because
        // its providers follow in order, and it compares provider classes exactly.
        Class<?> providerClass = linker.index(item);
        Class<?> itemClass = classes.get(index);
        for (int i = index; i < classes.size(); i++) {
            if (classes.get(i) == itemClass && providers.get(i).getClass() == providerClass) {
                return i;
            }
        }
        throw new IllegalStateException(providerClass.getName() + " is not registered for " + itemClass.getName());
    }

    private int indexOfClass(Class<?> clazz) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return providers.get(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        ItemProvider<Object, RecyclerView.ViewHolder> provider =
                (ItemProvider<Object, RecyclerView.ViewHolder>) providers.get(holder.getItemViewType());
        int itemPosition = sectionPosition(position);
        provider.onBindViewHolder(context, item, holder, itemPosition);
        boolean isData = position >= headers.size() && position < headers.size() + datas.size();
        if (isData && onDataClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Reads the position at click time, since later inserts and removals shift the row
                // after binding; clicks that land outside the data are ignored.
                int current = holder.getAdapterPosition() - headers.size();
                if (current >= 0 && current < datas.size()) {
                    onDataClickListener.onDataClick(current, datas.get(current));
                }
            });
        }
    }

    /** 内置的"加载更多"尾部：绑定到它时加载下一页，失败时点击重试 */
    private static class LoadMoreFooterProvider extends ItemProvider<LoadMoreFooterModel, RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            TextView textView = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(Context context, LoadMoreFooterModel data, RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            LightAdapter<?> lightAdapter = getAdapter();
            switch (data.state) {
                case LoadMoreFooterModel.STATE_ERROR:
                    textView.setText("加载失败，点击重试");
                    // The retry passes isReload true, which requestLoadMore lets through even
                    // after hasMore has gone false.
                    textView.setOnClickListener(v -> lightAdapter.requestLoadMore(true));
                    break;
                case LoadMoreFooterModel.STATE_NO_MORE:
                    textView.setText("没有更多了");
                    textView.setOnClickListener(null);
                    break;
                default:
                    textView.setText("加载中…");
                    textView.setOnClickListener(null);
                    // Posted rather than called directly, so the request and any notify calls it
                    // makes run after the current bind pass instead of during it.
                    textView.post(() -> lightAdapter.requestLoadMore(false));
                    break;
            }
        }
    }
}
