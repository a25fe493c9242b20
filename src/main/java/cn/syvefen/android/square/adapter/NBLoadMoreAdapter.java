/*
 * Wraps a list adapter so that one trailing row shows the load-more state and scrolling near the
 * end asks for more data. The constructor wraps the real adapter in a BaseWrapperAdapter whose
 * single footer item is the Integer status, and MoreAdapterBinder fills that footer with a
 * loading, error or complete view. setStatus swaps the footer item once the layout is measured.
 * The scroll listener added on attach moves the status to loading and calls OnLoadMoreListener, so
 * the caller must set another status when a load ends before the next one can start.
 */
package cn.syvefen.android.square.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.base.DecorateAdapter;
import cn.syvefen.android.square.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NBLoadMoreAdapter<T, VH extends EasyViewHolder> extends DecorateAdapter<T, VH> {

    public static final int STATUS_LOADING = 0;
    public static final int STATUS_LOAD_ERROR = 1;
    public static final int STATUS_LOAD_DONE = 2;
    //加载完成
    public static final int STATUS_LOAD_ALL_COMPLETE = 3;
    /**
     * Starts at -1, outside Status, so the first setStatus call always counts as a change, and
     * getStatus returns -1 until then.
     */
    private @Status
    int mStatus = -1;
    private RecyclerView mRecyclerView;
    private RecyclerView.OnScrollListener mListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scrolling up never triggers a load, and neither does a list marked complete or in
            // error until the caller changes the status.
            if (dy < 0) {
                return;
            }
            if (mStatus == STATUS_LOAD_ALL_COMPLETE) {
                return;
            }
            if (mStatus == STATUS_LOAD_ERROR) return;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager and passes this check, while other
            // layout managers never trigger loading.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager ll = (LinearLayoutManager) layoutManager;
                int firstVisibleItem = ll.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItem = ll.findLastCompletelyVisibleItemPosition();
                int visibleItemCount = lastVisibleItem - firstVisibleItem;
                // Fires once the last visible position reaches the third-from-last item, footer
                // included. Example: with 20 items the load starts when position 17 comes into
                // view.
                if (ll.getChildCount() > 0
                        && ll.findLastVisibleItemPosition() >= ll.getItemCount() - 3
                        && visibleItemCount < ll.getItemCount()) {
                    // Setting loading before calling the listener keeps further scroll events from
                    // firing it again while the load runs.
                    if (mStatus != STATUS_LOADING) {
                        setStatus(STATUS_LOADING);
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        }
    };
    private OnLoadMoreListener mOnLoadMoreListener;
    private MoreAdapterBinder mMoreAdapterBinder;
    private BaseWrapperAdapter<T, VH> mWrapperAdapter;
    private boolean mHasTried = false;

    public NBLoadMoreAdapter(BaseAdapter<T, VH> real) {
        super(real);
        // From here mReal holds the wrapper rather than the adapter passed in, and getRealAdapter
        // asks the wrapper for the one passed in.
        mReal = mWrapperAdapter = new BaseWrapperAdapter<>(mReal);
        mMoreAdapterBinder = new MoreAdapterBinder();
        // Integer footer items are bound by MoreAdapterBinder, which is how the status value
        // becomes a view.
        mWrapperAdapter.registerFooterType(Integer.class, mMoreAdapterBinder);

    }

    @Override
    public BaseAdapter<T, VH> getRealAdapter() {
        return mWrapperAdapter.getRealAdapter();
    }


    /**
     * Does nothing while detached or under a non-linear layout manager.
     */
    private void setStatusLayout() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager ll = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = ll.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = ll.findLastCompletelyVisibleItemPosition();
            // Both completely visible positions must be known, which needs a laid-out list with at
            // least one fully visible row.
            if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION) {
                mHasTried = false;
                // The footer list keeps at most one entry, so the old status is dropped before the
                // current one is added.
                if (mWrapperAdapter.getFooters().size() > 0) {
                    mWrapperAdapter.getFooters().remove(0);
                }
                mWrapperAdapter.getFooters().add(mStatus);
                notifyDataSetChanged();
            } else {
                // Layout not ready yet: retry once after the next layout pass
                if (!mHasTried) {
                    mRecyclerView.post(() -> setStatusLayout());
                    // If the posted retry also finds no layout, the footer keeps its old status
                    // until the next setStatus, since mHasTried only resets on success.
                    mHasTried = true;
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(mListener);
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The last position is the footer, so it spans the whole row. Example: with 3
                    // columns the footer takes 3 spans and each other item takes 1. This replaces
                    // any lookup set before.
                    if (position == getItemCount() - 1) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(mListener);
        // Clearing the view makes setStatusLayout do nothing until the adapter is attached again.
        mRecyclerView = null;
    }

    @Override
    public int getItemCount() {
        return mWrapperAdapter.getItemCount();
    }

    /**
     * Clearing the cached view in the binder makes the next bind inflate the new layout.
     */
    public void setCompleteViewRes(int layoutRes) {
        mMoreAdapterBinder.setCompleteView(layoutRes);
    }

    public void setErrorViewRes(int layoutRes) {
        mMoreAdapterBinder.setErrorView(layoutRes);
    }

    public void setLoadingViewRes(int layoutRes) {
        mMoreAdapterBinder.setLoadingView(layoutRes);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnLoadMoreViewClickListener(OnLoadMoreViewClickListener listener) {
        mMoreAdapterBinder.setOnLoadMoreClickListener(listener);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(@Status int status) {
        // A repeat of the current status does not refresh the footer.
        if (mStatus == status) {
            return;
        }
        this.mStatus = status;
        setStatusLayout();
    }

    /**
     * 加载更多的监听，拉倒倒数第三个以内的时候触发
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnLoadMoreViewClickListener {
        /**
         * 加载更多view的点击事件
         */
        void onLoadMoreViewClick(View v, int status);
    }

    private static class MoreAdapterBinder extends BaseTypeAdapter.AdapterBinder<Integer, EasyViewHolder> {

        private View mLoading;
        private View mError;
        private View mComplete;
        private ViewGroup.LayoutParams mLoadingParams;
        private ViewGroup.LayoutParams mErrorParams;
        private ViewGroup.LayoutParams mCompleteParams;

        private int mLoadingRes = R.layout.item_adapter_default_load_more;
        private int mErrorRes = R.layout.item_adapter_default_load_error;
        private int mCompleteRes = R.layout.item_adapter_default_load_complete_new;
        /**
         * Shared across holders: a status equal to the last bound one skips the rebind when its view
         * already sits in the container being bound.
         */
        private int mPreStatus = -1;

        public void setLoadingView(int layoutRes) {
            mLoading = null;
            mLoadingRes = layoutRes;
        }

        public void setErrorView(int layoutRes) {
            mError = null;
            mErrorRes = layoutRes;
        }

        public void setCompleteView(int layoutRes) {
            mComplete = null;
            this.mCompleteRes = layoutRes;
        }

        @Override
        public int getItemLayout() {
            return R.layout.item_adapter_load_more_container;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return EasyViewHolder.newInstance(itemView);
        }

        @Override
        public void bindView(@NotNull EasyViewHolder holder, @NotNull Integer item, int position, @NonNull List<Object> payloads) {
            // STATUS_LOAD_DONE and STATUS_LOADING both map to the loading view, so switching
            // between them reuses the same view.
            View shown = item == STATUS_LOAD_ALL_COMPLETE ? mComplete : item == STATUS_LOAD_ERROR ? mError : mLoading;
            if (mPreStatus == item && shown != null && shown.getParent() == holder.itemView) {
                return;
            }
            mPreStatus = item;
            ViewGroup root = (ViewGroup) holder.itemView;
            // Each status view is inflated at most once and then moved between containers.
            // ensureView first detaches it from its old parent, because Android throws when adding
            // a view that already has one.
            if (item == STATUS_LOADING || item == STATUS_LOAD_DONE) {
                //加载更多
                if (mLoading == null) {
                    mLoading = LayoutInflater.from(context).inflate(mLoadingRes, root, false);
                    mLoadingParams = mLoading.getLayoutParams();
                }
                // The container holds only the current status view.
                root.removeAllViews();
                ensureView(mLoading);
                root.addView(mLoading, mLoadingParams);
            } else if (item == STATUS_LOAD_ALL_COMPLETE) {
                if (mComplete == null) {
                    mComplete = LayoutInflater.from(context).inflate(mCompleteRes, root, false);
                    mCompleteParams = mComplete.getLayoutParams();
                }
                root.removeAllViews();
                ensureView(mComplete);
                root.addView(mComplete, mCompleteParams);
            } else if (item == STATUS_LOAD_ERROR) {
                // 加载出错
                if (mError == null) {
                    mError = LayoutInflater.from(context).inflate(mErrorRes, root, false);
                    mErrorParams = mError.getLayoutParams();
                }
                root.removeAllViews();
                ensureView(mError);
                root.addView(mError, mErrorParams);
            }
        }

        private void ensureView(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ViewGroup p = (ViewGroup) view.getParent();
                p.removeView(view);
            }
        }

        private OnLoadMoreViewClickListener mClickListener;

        public void setOnLoadMoreClickListener(OnLoadMoreViewClickListener listener) {
            mClickListener = listener;
        }

        /**
         * Passes the footer's status value, so the listener can tell an error row from a loading
         * or complete one.
         */
        @Override
        public void onItemViewClick(View v, Integer item, int position) {
            if (mClickListener != null) {
                mClickListener.onLoadMoreViewClick(v, item);
            }
        }
    }

    /**
     * Restricts setStatus and mStatus to the four status constants at lint time, and -1 is only
     * the initial value.
     */
    @IntDef({STATUS_LOADING, STATUS_LOAD_DONE, STATUS_LOAD_ERROR, STATUS_LOAD_ALL_COMPLETE})
    public @interface Status {

    }
}
