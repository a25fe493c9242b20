/*
 * Adds a load-more footer to a RecyclerView adapter. The real adapter is wrapped in a
 * BaseWrapperAdapter whose footer list holds at most one Integer, the current status, which
 * MoreAdapterBinder draws as a loading, error or complete view. A scroll listener added on attach
 * watches for the end of the list while scrolling down, switches to STATUS_LOADING and calls
 * OnLoadMoreListener. The caller reports the outcome back through setStatus, which redraws the
 * footer. A footer is shown only under a LinearLayoutManager and only when the items do not all
 * fit on screen.
 */
package cn.syvefen.android.platform.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.base.DecorateAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NBLoadMoreAdapter<T, VH extends EasyViewHolder> extends DecorateAdapter<T, VH> {
    public @interface Status {
    }

    public static final int STATUS_LOADING = 0;//加载中
    public static final int STATUS_LOAD_ERROR = 1;//加载失败
    public static final int STATUS_LOAD_DONE = 2;//加载完成
    public static final int STATUS_LOAD_ALL_COMPLETE = 3;//全部加载完成

    /**
     * The constructor also stores it in mReal, so the decorator delegates to the wrapper with its
     * footer rather than to the bare adapter.
     */
    private BaseWrapperAdapter<T, VH> mWrapperAdapter;
    private RecyclerView mRecyclerView;
    /**
     * -1 matches no status, so the first setStatus call always takes effect; until then no footer
     * is shown.
     */
    private int mStatus = -1;
    private MoreAdapterBinder mMoreAdapterBinder;
    private OnLoadMoreListener mOnLoadMoreListener;

    private RecyclerView.OnScrollListener mListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls trigger loading, and not once all data is complete or after an
            // error. In the error state the caller must set a new status, for example from the
            // footer click listener, before scrolling can load again.
            if (dy > 0 && mStatus != NBLoadMoreAdapter.STATUS_LOAD_ALL_COMPLETE && mStatus != NBLoadMoreAdapter.STATUS_LOAD_ERROR) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // This count is last minus first without adding 1, hence the +1 below.
                    // Example: with 20 items, 12..18 fully visible and 19 partly visible, the
                    // count is 6; 6+1 < 20 and 19 >= 19, so loading starts.
                    int visibleItemCount = linearLayoutManager.findLastCompletelyVisibleItemPosition() - firstVisibleItem;
                    if (linearLayoutManager.getChildCount() > 0) {
                        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1
                                && visibleItemCount + 1 < linearLayoutManager.getItemCount()) {
                            // Prevents a second onLoadMore while a load runs. setStatus runs
                            // before the callback, so a listener that calls setStatus
                            // synchronously overrides LOADING.
                            if (mStatus != STATUS_LOADING) {
                                setStatus(STATUS_LOADING);
                                if (mOnLoadMoreListener != null) {
                                    mOnLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                }

            }
        }
    };

    /**
     * The binder is registered for Integer footer items, so the status value in the footer list is
     * bound by MoreAdapterBinder.
     */
    public NBLoadMoreAdapter(BaseAdapter<T, VH> adapter) {
        super(adapter);
        mReal = mWrapperAdapter = new BaseWrapperAdapter<>(mReal);
        mWrapperAdapter.registerFooterType(Integer.class, mMoreAdapterBinder = new MoreAdapterBinder());
    }

    /**
     * Limits the retry below to one pending post, so a list that never lays out does not post
     * again forever.
     */
    private boolean mHasTried = false;

    /**
     * Redraws the footer for mStatus. Does nothing while detached or when the layout manager is
     * not a LinearLayoutManager; GridLayoutManager extends it, so grids are handled.
     */
    private void setStatusLayout() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstItemPos, lastItemPos, visibleItemCount;
            firstItemPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            lastItemPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // NO_POSITION means no layout has happened yet, so the method retries once after the
            // next frame through post.
            if (firstItemPos == RecyclerView.NO_POSITION || lastItemPos == RecyclerView.NO_POSITION) {
                if (!mHasTried) {
                    mRecyclerView.post(this::setStatusLayout);
                    mHasTried = true;
                }
                return;
            }
            mHasTried = false;
            // Example: items 0..4 fully visible with an item count of 5 gives 5 >= 5, so the list
            // fits the screen and any footer is removed instead of shown.
            visibleItemCount = lastItemPos - firstItemPos + 1;
            if (visibleItemCount >= linearLayoutManager.getItemCount()) {
                if (mWrapperAdapter.getFooters().size() > 0) {
                    int footerPos = getItemCount() - 1;
                    mWrapperAdapter.getFooters().clear();
                    // The footer was the last row, so getItemCount() - 1 is taken before the count
                    // changes.
                    mWrapperAdapter.notifyItemRemoved(footerPos);
                }
                return;
            }
        } else {
            return;
        }
        // Replaces the single footer value in place. A changed row needs notifyItemChanged and a
        // new one needs notifyItemInserted; the index is read after add, so it points at the
        // footer.
        boolean hadFooter = mWrapperAdapter.getFooters().size() > 0;
        if (hadFooter) {
            mWrapperAdapter.getFooters().remove(0);
        }
        mWrapperAdapter.getFooters().add(mStatus);
        if (hadFooter) {
            mWrapperAdapter.notifyItemChanged(getItemCount() - 1);
        } else {
            mWrapperAdapter.notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return mWrapperAdapter.getItemCount();
    }

    @Override
    public BaseAdapter<T, VH> getRealAdapter() {
        return mWrapperAdapter.getRealAdapter();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(mListener);
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Installed only when the GridLayoutManager is set before this adapter is attached. It
            // replaces any earlier lookup and gives the last row, the footer, the full span width.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == getItemCount() - 1 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the listener and drops the view reference, so later setStatus calls only record
        // the status.
        recyclerView.removeOnScrollListener(mListener);
        mRecyclerView = null;
    }

    /**
     * These setters take layout resources and drop the cached view, so the next bind inflates the
     * new layout.
     */
    public void setCompleteViewRes(int res) {
        mMoreAdapterBinder.setCompleteView(res);
    }

    public void setErrorViewRes(int res) {
        mMoreAdapterBinder.setErrorView(res);
    }

    public void setLoadingViewRes(int res) {
        mMoreAdapterBinder.setLoadingView(res);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * The listener receives the footer's status value as its second argument, not an adapter
     * position.
     */
    public void setOnLoadMoreViewClickListener(OnLoadMoreViewClickListener listener) {
        mMoreAdapterBinder.setOnLoadMoreClickListener(listener);
    }

    /**
     * Ignores repeats, so setting the same status twice does not rebind the footer.
     */
    public void setStatus(@Status int status) {
        if (mStatus == status) {
            return;
        }
        mStatus = status;
        setStatusLayout();
    }

    /**
     * Binds the footer holder by swapping one cached view per status into the container layout;
     * each view is inflated on first use and reused across binds.
     */
    private static class MoreAdapterBinder extends BaseTypeAdapter.AdapterBinder<Integer, EasyViewHolder> {
        private View mError, mLoading, mComplete;
        private ViewGroup.LayoutParams mErrorParams, mLoadingParams, mCompleteParams;
        private int mLoadingRes = R.layout.item_adapter_default_load_more;
        private int mErrorRes = R.layout.item_adapter_default_load_error;
        private int mCompleteRes = R.layout.item_adapter_default_load_complete;

        /**
         * Skips rebinding when the status has not changed since the last bind and its view already
         * sits in the holder being bound.
         */
        private int mPreStatus = -1;
        private OnLoadMoreViewClickListener mClickListener;

        @Override
        public int getItemLayout() {
            return R.layout.item_adapter_load_more_container;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return EasyViewHolder.newInstance(itemView);
        }

        /**
         * A cached view may still sit in an earlier holder's container, and a View can have only
         * one parent, so it is detached before addView.
         */
        private void ensureView(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        public void setCompleteView(int completeRes) {
            mComplete = null;
            mCompleteRes = completeRes;
        }

        public void setErrorView(int errorRes) {
            mError = null;
            mErrorRes = errorRes;
        }

        public void setLoadingView(int loadingRes) {
            mLoading = null;
            mLoadingRes = loadingRes;
        }

        public void setOnLoadMoreClickListener(OnLoadMoreViewClickListener listener) {
            mClickListener = listener;
        }

        /**
         * Mirrors the branches of bindView. An unknown status has no view, so the early return in
         * bindView never applies to it.
         */
        private View viewForStatus(int status) {
            if (status == STATUS_LOADING || status == STATUS_LOAD_DONE) {
                return mLoading;
            }
            if (status == STATUS_LOAD_ALL_COMPLETE) {
                return mComplete;
            }
            return status == STATUS_LOAD_ERROR ? mError : null;
        }

        @Override
        public void bindView(@NotNull EasyViewHolder holder, @NotNull Integer integer, int position, @NonNull List<Object> payloads) {
            View shown = viewForStatus(integer);
            if (mPreStatus == integer && shown != null && shown.getParent() == holder.itemView) {
                return;
            }
            mPreStatus = integer;
            final ViewGroup contain = (ViewGroup) holder.itemView;

            // STATUS_LOAD_DONE shows the same view as STATUS_LOADING.
            if (integer == STATUS_LOADING || integer == STATUS_LOAD_DONE) {
                if (mLoading == null) {
                    // Inflating against the container without attaching yields layout params
                    // suited to it, which are kept for every later addView.
                    mLoading = LayoutInflater.from(context).inflate(mLoadingRes, contain, false);
                    mLoadingParams = mLoading.getLayoutParams();
                }
                // The container is emptied first so it never holds two status views; a status that
                // matches no branch leaves the container unchanged.
                contain.removeAllViews();
                ensureView(mLoading);
                contain.addView(mLoading, mLoadingParams);
            } else if (integer == STATUS_LOAD_ALL_COMPLETE) {
                if (mComplete == null) {
                    mComplete = LayoutInflater.from(context).inflate(mCompleteRes, contain, false);
                    mCompleteParams = mComplete.getLayoutParams();
                }
                contain.removeAllViews();
                ensureView(mComplete);
                contain.addView(mComplete, mCompleteParams);
            } else if (integer == STATUS_LOAD_ERROR) {
                if (mError == null) {
                    mError = LayoutInflater.from(context).inflate(mErrorRes, contain, false);
                    mErrorParams = mError.getLayoutParams();
                }
                contain.removeAllViews();
                ensureView(mError);
                contain.addView(mError, mErrorParams);
            }
        }

        @Override
        public void onItemViewClick(View v, Integer data, int position) {
            if (mClickListener != null) {
                mClickListener.onLoadMoreViewClick(v, data);
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnLoadMoreViewClickListener {
        void onLoadMoreViewClick(View view, int position);
    }
}
