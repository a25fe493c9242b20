package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.ViewUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 混合Adapter，可显示不同的样式。
 */
public abstract class BaseTypeAdapter<T> extends BaseAdapter<T, EasyViewHolder> {
    /**
     * Maps each final item type to its binder; binders are created lazily and kept for the
     * adapter's lifetime, one per type.
     */
    private SparseArray<AdapterBinder<T, ? extends EasyViewHolder>> mBinderSparseArray;

    public BaseTypeAdapter(Context context) {
        super(context);
        mBinderSparseArray = new SparseArray<>(20);
    }

    /**
     * 请根据数据类型或者位置，传入对应的Type。
     * Type不要设置成负数
     */
    public abstract int getItemType(int position);

    /**
     * 对于getItemType()返回的type 做一层封装
     * 如果是部分相同的被肢解的list .可以通过这个做最后的hook处理
     * @param currentType 当前itemType
     * @param position  位置
     * @return 最终的type
     */
    public int itemTypeHook(int position, int currentType) {
        return currentType;
    }

    @Override
    public void bindItemClickListener(@NonNull EasyViewHolder viewHolder, T data, int position) {
        // Binders are looked up by the holder's view type, which is the hooked final type and the
        // same key under which the binder was stored.
        AdapterBinder<T, EasyViewHolder> binder = getBinder(viewHolder.getItemViewType());
        binder.bindItemClickListener(viewHolder, data, position);
    }

    private AdapterBinder<T, EasyViewHolder> getBinder(int itemType) {
        AdapterBinder adapterBinder = mBinderSparseArray.get(itemType);
        if (adapterBinder == null) {
            // Fails fast when a view type has no binder, because that type never went through
            // getItemViewType and so no binder was created for it.
            throw new RuntimeException("can not get AdapterBinder which type is:" + itemType);
        }
        return adapterBinder;
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, T data, int position, @NonNull List<Object> payloads) {
        AdapterBinder<T, EasyViewHolder> binder = getBinder(holder.getItemViewType());
        binder.bindView(holder, data, position, payloads);
    }

    @Override
    public final int getItemViewType(int position) {
        // This is final so that every view type passes through this method, which guarantees a
        // binder exists before onCreateViewHolder asks for one.
        int itemType = getItemType(position);
        int finalType = itemTypeHook(position,itemType);
        if (mBinderSparseArray.get(finalType) == null) {
            // The binder is keyed by the hooked type but built from the raw type, so two raw types
            // the hook maps to one value share the binder of whichever arrives first.
            AdapterBinder adapterBinder = onCreateAdapterBinder(mDataList.get(position), itemType);
            // adapter and context must be set before onAdapterBinderCreated runs, so that hook can
            // already use getAdapter, notifyItemChanged and dpToPx.
            adapterBinder.adapter = this;
            adapterBinder.context = mContext;
            onAdapterBinderCreated(adapterBinder);
            mBinderSparseArray.put(finalType, adapterBinder);
        }
        return finalType;
    }

    /**{@link #onCreateAdapterBinder(T, int)} 创建完成时回调
     * 和{@link #onCreateAdapterBinder(T, int)}方法进行对比，
     * 建议在这里进行binder的属性设置
     * @param adapterBinder 创建完成的binder
     */
    public void onAdapterBinderCreated(AdapterBinder<T, ? extends EasyViewHolder> adapterBinder){

    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull EasyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        AdapterBinder<T, EasyViewHolder> binder = getBinder(holder.getItemViewType());
        binder.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull EasyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        AdapterBinder<T, EasyViewHolder> binder = getBinder(holder.getItemViewType());
        binder.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled( @NonNull EasyViewHolder holder) {
        // super is not called here, so only the binder sees the recycle event.
        AdapterBinder<T, EasyViewHolder> binder = getBinder(holder.getItemViewType());
        binder.onViewRecycled(holder);
    }

    /**
     * 创建对应type的AdapterBinder。
     * 注意，在这个方法里new AdapterBinder()
     *
     * @param data 数据
     * @param type 数据类型
     * @return 对应type数据的AdapterBinder
     */
    @NonNull
    public abstract AdapterBinder<T, ? extends EasyViewHolder> onCreateAdapterBinder(T data, int type);

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // viewType is the final type from getItemViewType, so the binder here was created for that
        // same type.
        AdapterBinder<T, EasyViewHolder> binder = getBinder(viewType);
        EasyViewHolder holder = binder.onCreateViewHolder(inflater, parent, viewType);
        // 内部调用了binder的onViewHolderCreated()方法
        binder.onViewHolderCreated(holder,parent,viewType);
        return holder;
    }

    public abstract static class AdapterViewHolderBinder<T> extends AdapterBinder<T, EasyViewHolder> {
        @Override
        public EasyViewHolder onCreateViewHolder(View view) {
            return EasyViewHolder.newInstance(view);
        }
    }

    /**
     * 类似于 {@linkplain BaseViewHolderAdapter#onCreateViewHolder(View)} ViewHolder 创建
     * <p>
     * Base encapsulation
     * {@linkplain BaseAdapter} {@code requires T data, VH extends EasyViewHolder}
     * <p>
     * research experience：
     * 1.view
     * 2.ViewHolder extends EasyViewHolder
     * 3.position
     * <p>
     * The callback is for a separate 'ViewHolder'
     *
     * @param <T>  data
     * @param <VH> ViewHolder
     */
    public abstract static class AdapterBinder<T, VH extends EasyViewHolder> {
        public Context context;
        public BaseAdapter<T, ?> adapter;

        /**
         * getItemLayout
         *
         * @return Item Layout id
         */
        @LayoutRes
        public abstract int getItemLayout();

        /**
         * Child View binding process
         * @param holder  The second is the current 'ViewHolder' holder, with a wide range of
         * @param data 数据
         * @param position position
         * @param payloads payloads
         */
        public abstract void bindView(@NonNull VH holder, @NonNull T data, int position, @NonNull List<Object> payloads);

        /**
         * Dynamic creation ViewHolder
         *
         * @param itemView The property view of the item
         * @return ViewHolder
         */
        public abstract VH onCreateViewHolder(View itemView);

        /**
         * item 内部点击
         *
         * @param itemView item view
         * @param data     data
         * @param position position
         */
        public void onItemViewClick(View itemView, T data, int position) {
        }

        /**
         *  ViewHolder 回收时被调用
         * @param holder ViewHolder
         *
         **/
        public void onViewRecycled(VH holder) {

        }

        /**
         * ViewHolder item view attach to window
         * @param holder ViewHolder
         */
        public void onViewAttachedToWindow(VH holder) {

        }

        /**
         * ViewHolder item view detach to window
         * @param holder ViewHolder
         */
        public void onViewDetachedFromWindow(VH holder) {

        }

        /**
         * Click event binding ，item view 初始化完成后调用。
         * @param holder    ViewHolder
         * @param data      binding Data
         * @param position  item position
         */
        public void bindItemClickListener(VH holder, final T data, final int position) {
            ViewUtils.throttleClicks(holder.itemView, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // When the adapter listener returns true the click counts as consumed and
                    // onItemViewClick is skipped; with no listener set, onItemViewClick always
                    // runs.
                    if (getAdapter().mItemClickListener != null) {
                        // data and position are the values from binding time, so a click after a
                        // move without rebinding reports the old position.
                        if (!getAdapter().mItemClickListener.onItemClick(data, holder.itemView, position)) {
                            onItemViewClick(holder.itemView, data, position);
                        }
                    } else {
                        onItemViewClick(holder.itemView, data, position);
                    }
                    return null;
                }
            });
        }

        /**
         * 由于item view layout 的创建通常需要layoutInflater来实现，而以往的binder 中，需要每个都要处理layoutInflater，
         * 在此做一层封装，便于实现复用
         *
         * @param inflater   布局创建器
         * @param parent    父布局
         * @param viewType  itemViewType
         * @return View item layout 布局view
         */
        protected View inflateViewHolderItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            int itemLayout = getItemLayout();
            // A layout id of 0 is rejected so a binder without a layout fails with its class name
            // in the message instead of a resource error.
            if (itemLayout == 0) {
                throw new IllegalArgumentException("AdapterBinder:" + getClass().getName() + " return layout type == 0. please check");
            }
            // Passing false for attachToRoot leaves attaching to RecyclerView while still using
            // the parent's layout params.
            return inflater.inflate(itemLayout, parent, false);
        }

        /**
         * 创建binder对应的viewHolder，并处理相关初始化, item viewHolder 实现。
         *
         * {@link #onViewHolderCreated(EasyViewHolder,ViewGroup,int)}
         *
         * @param layoutInflater  布局创建器
         * @param parent       父布局
         * @param viewType     viewHolder 获取的ViewType
         * @return Easy ViewHolder
         */
        public VH onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
            return onCreateViewHolder(inflateViewHolderItemView( layoutInflater, parent, viewType));
        }

        /**
         * item view holder 初始化的hook
         * @param viewHolder item Holder
         * @param root  同{@link #onCreateViewHolder(LayoutInflater, ViewGroup, int)}
         * @param viewType {@link #onCreateViewHolder(LayoutInflater, ViewGroup, int)} viewType
         */
        public void onViewHolderCreated(VH viewHolder,ViewGroup root,int viewType) {

        }

        protected BaseAdapter<T, ?> getAdapter() {
            return adapter;
        }

        public void notifyItemChanged(int pos) {
            adapter.notifyItemChanged(pos);
        }

        public void notifyItemChanged(int pos, Object payload) {
            adapter.notifyItemChanged(pos, payload);
        }

        public void notifyDataSetChanged() {
            adapter.notifyDataSetChanged();
        }

        public List<T> getDataList() {
            return adapter.getDataList();
        }

        protected int dpToPx(float dp) {
            // Returns 0 before the adapter has assigned a context.
            if (context == null) {
                return 0;
            }
            final float scale = context.getResources().getDisplayMetrics().density;
            // For example, 10 dp at density 2.75 gives 27.5, which rounds to 28 px.
            return Math.round(dp * scale);
        }
    }
}
