/*
 * Wraps another adapter so that header items come before its data and footer items come after it,
 * all shown by one RecyclerView. Headers and footers are arbitrary objects. A provider registered
 * for each object's runtime class supplies an int type and a binder for that object.
 * getItemViewType does the registration work lazily: it maps the provider's type to a sequential
 * view type in the header or footer band and records the binder under it. Holder creation, binding
 * and the view lifecycle hooks can then route by view type alone. Positions outside both bands are
 * shifted by the header count and handed to the wrapped adapter through DecorateAdapter.
 */
package cn.syvefen.android.lib.common.base;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 添加头部/尾部的Adapter
 */
public class BaseWrapperAdapter<T, VH extends EasyViewHolder> extends DecorateAdapter<T, VH> {

    /**
     * View types from BASE_HEADER_TYPE up to BASE_FOOTER_TYPE are header types, and types from
     * BASE_FOOTER_TYPE up are footer types. getBinderByType treats anything below BASE_HEADER_TYPE
     * as a wrapped-adapter type, so the wrapped adapter's own types must stay below 600000000.
     */
    protected static final int BASE_HEADER_TYPE = 600000000;
    protected static final int BASE_FOOTER_TYPE = 900000000;

    /**
     * Maps a provider's type, written as a decimal string, to a sequential index. The first
     * distinct type gets 0 and the next gets 1. Entries are never removed.
     */
    private HashMap<String, Integer> mHeaderTypeProvider = new HashMap<>();
    private HashMap<String, Integer> mFooterTypeProvider = new HashMap<>();

    /**
     * Holds the last index handed out in each band. -1 means none has been handed out yet, so the
     * first pre-increment yields 0.
     */
    private int mHeaderTypeIndex = -1;
    private int mFooterTypeIndex = -1;

    /**
     * Created on first use by getHandler.
     */
    private Handler mHandler;

    protected List<Object> mHeaders = new ArrayList<>();
    protected List<Object> mFooters = new ArrayList<>();

    /**
     * Binders keyed by full view type. getItemViewType fills them in, and they are read when
     * creating, binding, attaching and recycling holders.
     */
    protected SparseArray<BaseTypeAdapter.AdapterBinder> mHeaderBinders = new SparseArray<>();
    protected SparseArray<BaseTypeAdapter.AdapterBinder> mFooterBinders = new SparseArray<>();

    /**
     * Providers keyed by the exact runtime class of a header or footer object, so a subclass needs
     * its own entry.
     */
    protected HashMap<Class<?>, AdapterBinderProvider<?>> mHeaderBinderProviderMap = new HashMap<>();
    protected HashMap<Class<?>, AdapterBinderProvider<?>> mFooterBinderProviderMap = new HashMap<>();

    public BaseWrapperAdapter(BaseAdapter<T, VH> real) {
        super(real);
    }

    /**
     * 确保数据Item的binder
     */
    private void ensureBinder(BaseTypeAdapter.AdapterBinder binder) {
        // Each binder gets this wrapper as its adapter, not the wrapped one. This runs before the
        // binder is stored, on every getItemViewType call.
        binder.context = mContext;
        binder.adapter = this;
    }

    private BaseTypeAdapter.AdapterBinder<T, VH> getBinderByType(int viewType) {
        // Returns null for any type below the header band, and callers take null to mean a
        // wrapped-adapter type. A band type whose binder was never recorded also yields null from
        // SparseArray.get.
        if (viewType >= BASE_HEADER_TYPE && viewType < BASE_FOOTER_TYPE) {
            return mHeaderBinders.get(viewType);

        } else if (viewType >= BASE_FOOTER_TYPE) {
            return mFooterBinders.get(viewType);
        }

        return null;
    }

    /**
     * Turns a provider type into a footer view type. For example, provider types 1234 and then 99
     * give 900000000 and 900000001, and asking for 1234 again returns 900000000.
     */
    private int getFooterType(int type) {
        Integer _type = mFooterTypeProvider.get(String.valueOf(type));
        if (_type == null) {
            mFooterTypeProvider.put(String.valueOf(type), ++mFooterTypeIndex);
            _type = mFooterTypeIndex;
        }
        return _type + BASE_FOOTER_TYPE;
    }

    private int getHeaderType(int type) {
        Integer _type = mHeaderTypeProvider.get(String.valueOf(type));
        if (_type == null) {
            mHeaderTypeProvider.put(String.valueOf(type), ++mHeaderTypeIndex);
            _type = mHeaderTypeIndex;
        }
        return _type + BASE_HEADER_TYPE;
    }

    private boolean inFooterRange(int position) {
        // True only for positions past the headers and the data. For example, 2 headers, 5 data
        // items and 1 footer give 8 items, so only position 7 qualifies.
        return position < getItemCount() && position >= mHeaders.size() + getDataList().size() && mFooters.size() != 0;
    }

    private boolean inHeaderRange(int position) {
        return position >= 0 && position < mHeaders.size();
    }

    public <D> void addFooter(D data) {
        mFooters.add(data);
        // The new footer is last, so its position is the new total minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    public <D> void addHeader(D data) {
        mHeaders.add(data);
        // Headers come first, so the appended header's index is also its adapter position.
        notifyItemInserted(mHeaders.size() - 1);
    }

    @Override
    protected String childString() {
        // Adds the footer count and contents to the parent's description.
        return super.childString() + "footer:" + getFooters().size() + "," +
                Arrays.toString(getFooters().toArray());
    }

    /**
     * Compares each footer with equals and stops at the first match.
     */
    public boolean containsFooter(T data) {
        for (Object item : mFooters) {
            if (item.equals(data)) {
                return true;
            }
        }
        return false;
    }

    public List<Object> getFooters() {
        return mFooters;
    }

    /**
     * The main-looper Handler is made lazily and reused for delayed notifications.
     */
    protected Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public List<Object> getHeaders() {
        return mHeaders;
    }

    @Override
    public int getItemCount() {
        // super.getItemCount() is the wrapped adapter's count, so the total is headers plus data
        // plus footers.
        return super.getItemCount() + mHeaders.size() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        int hv;
        if (inHeaderRange(position)) {
            Object data = mHeaders.get(position);
            Class<?> clazz = data.getClass();
            // Looks up the provider by exact runtime class. An unregistered class fails at once
            // rather than producing a view type that nothing can create.
            AdapterBinderProvider provider = mHeaderBinderProviderMap.get(clazz);
            if (provider == null) {
                throw new IllegalArgumentException("cannot find header binder for type:" + clazz.getName());
            }
            hv = provider.getType(data);
            // On every call the binder is requested again from the provider and stored, replacing
            // whatever was recorded for this view type. RecyclerView asks for the type before it
            // creates a holder, so the binder is in place by the time onCreateViewHolder needs it.
            int type = getHeaderType(hv);
            BaseTypeAdapter.AdapterBinder binder = provider.createWrapperAdapterBinder(hv);
            ensureBinder(binder);
            mHeaderBinders.put(type, binder);
            return type;

        } else if (inFooterRange(position)) {
            // The footer index counts from the end of the data. With 2 headers and 5 data items,
            // position 7 maps to footer 0.
            int index = position - getDataList().size() - mHeaders.size();
            Object data = mFooters.get(index);
            Class<?> clazz = data.getClass();
            AdapterBinderProvider provider = mFooterBinderProviderMap.get(clazz);
            if (provider == null) {
                throw new IllegalArgumentException("cannot find footer binder for type:" + clazz.getName());
            }
            hv = provider.getType(data);
            int type = getFooterType(hv);
            BaseTypeAdapter.AdapterBinder binder = provider.createWrapperAdapterBinder(hv);
            ensureBinder(binder);
            mFooterBinders.put(type, binder);
            return type;
        }
        // Data positions are shifted by the header count, so position 3 with 2 headers asks the
        // wrapped adapter about item 1.
        int position0 = position - mHeaders.size();
        return super.getItemViewType(position0);
    }

    public <D> void registerFooterType(Class<D> clazz, BaseTypeAdapter.AdapterBinder<D, ? extends EasyViewHolder> binder) {
        mFooterBinderProviderMap.put(clazz, new DefaultAdapterBinderProvider(binder));
    }

    /**
     * Appends the object, registers its runtime class with a fixed binder, and then announces the
     * insert at the last position.
     */
    public <D> void registerFooterTypeWithData(D data, BaseTypeAdapter.AdapterBinder<D, ? extends EasyViewHolder> binder) {
        mFooters.add(data);
        registerFooterType((Class<D>) data.getClass(), binder);
        notifyItemInserted(getItemCount() - 1);
    }

    public <D> void registerHeaderType(Class<D> clazz, BaseTypeAdapter.AdapterBinder<D, ? extends EasyViewHolder> binder) {
        mHeaderBinderProviderMap.put(clazz, new DefaultAdapterBinderProvider(binder));
    }

    public <D> void registerHeaderTypeWithData(D data, BaseTypeAdapter.AdapterBinder<D, ? extends EasyViewHolder> binder) {
        mHeaders.add(data);
        registerHeaderType((Class<D>) data.getClass(), binder);
        notifyItemInserted(mHeaders.size() - 1);
    }

    /**
     * Removes only the first footer equal to data and notifies at that footer's adapter position.
     * An object not found leaves everything unchanged.
     */
    public void removeFooter(Object data) {
        int index = -1;
        for (int i = 0; i < mFooters.size(); i++) {
            if (mFooters.get(i).equals(data)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            mFooters.remove(index);
            notifyItemRemoved(mHeaders.size() + getDataList().size() + index);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NotNull List<Object> payloads) {
        // Routing uses the holder's view type, so getItemViewType must already have recorded a
        // binder under that type.
        int type = holder.getItemViewType();
        if (type >= BASE_HEADER_TYPE && type < BASE_FOOTER_TYPE) {

            BaseTypeAdapter.AdapterBinder binder = mHeaderBinders.get(type);
            // Headers start at position 0, so the adapter position is the header index.
            Object data = mHeaders.get(position);
            binder.bindView(holder, data, position, payloads);
            binder.bindItemClickListener(holder, data, position);
            return;

        } else if (type >= BASE_FOOTER_TYPE) {
            int index = position - getDataList().size() - mHeaders.size();
            BaseTypeAdapter.AdapterBinder binder = mFooterBinders.get(type);
            Object data = mFooters.get(index);
            // Footer binders receive the footer index, not the adapter position.
            binder.bindView(holder, data, index, payloads);
            binder.bindItemClickListener(holder, data, index);
            return;
        }
        int position0 = position - mHeaders.size();
        super.onBindViewHolder(holder, position0, payloads);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Header and footer types use their recorded binder, and any other type goes to the
        // wrapped adapter's holder creation.
        BaseTypeAdapter.AdapterBinder<T, VH> binder = getBinderByType(viewType);
        if (binder == null) {
            return super.onCreateViewHolder(parent, viewType);
        }
        VH vh = binder.onCreateViewHolder(inflater, parent, viewType);
        binder.onViewHolderCreated(vh, parent, viewType);
        return vh;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        // Lifecycle events follow the same routing as holder creation.
        BaseTypeAdapter.AdapterBinder<T, VH> binder = getBinderByType(holder.getItemViewType());
        if (binder != null) {
            binder.onViewAttachedToWindow(holder);
        } else {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        BaseTypeAdapter.AdapterBinder<T, VH> binder = getBinderByType(holder.getItemViewType());
        if (binder != null) {
            binder.onViewDetachedFromWindow(holder);
        } else {
            super.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        BaseTypeAdapter.AdapterBinder<T, VH> binder = getBinderByType(holder.getItemViewType());
        if (binder != null) {
            binder.onViewRecycled(holder);
        } else {
            super.onViewRecycled(holder);
        }
    }

    public <D> void registerFooterType(Class<D> clazz, AdapterBinderProvider<D> provider) {
        mFooterBinderProviderMap.put(clazz, provider);
    }

    public <D> void registerHeaderType(Class<D> clazz, AdapterBinderProvider<D> provider) {
        mHeaderBinderProviderMap.put(clazz, provider);
    }

    /**
     * Inserts at a footer index and notifies at that footer's adapter position. A full refresh
     * then follows 100 ms later on the main thread.
     */
    public <D> void addFooter(int index, D data) {
        mFooters.add(index, data);
        notifyItemInserted(mHeaders.size() + super.getItemCount() + index);
        getHandler().postDelayed(this::notifyDataSetChanged, 100);
    }

    /**
     * Supplies, for one class of header or footer object, an int type for each object and a binder
     * for each type. getType values are the keys mapped into the view-type bands, so equal values
     * share one view type.
     */
    public interface AdapterBinderProvider<V> {
        BaseTypeAdapter.AdapterBinder<V, ? extends EasyViewHolder> createWrapperAdapterBinder(int type);

        int getType(V data);
    }

    /**
     * Gives every object the hash of its class name as its type, and always returns the one binder
     * it was built with.
     */
    private static class DefaultAdapterBinderProvider implements AdapterBinderProvider<Object> {

        private BaseTypeAdapter.AdapterBinder<Object, ? extends EasyViewHolder> mBinder;

        public DefaultAdapterBinderProvider(BaseTypeAdapter.AdapterBinder binder) {
            mBinder = binder;
        }

        @Override
        public BaseTypeAdapter.AdapterBinder<Object, ? extends EasyViewHolder> createWrapperAdapterBinder(int type) {
            return mBinder;
        }

        @Override
        public int getType(Object data) {
            return data.getClass().getName().hashCode();
        }
    }
}
