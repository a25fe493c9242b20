/*
 * A FrameLayout holding a SwipeRefreshLayout around a RecyclerView, with a centred TextView on top
 * as the empty view. setAdapter hooks an observer onto the adapter. While autoEmpty is on, each
 * change in item count shows the empty view at zero items and calls l otherwise. Pull-to-refresh
 * stays off until a refresh listener is set, and a tap on the empty view goes to the retry
 * listener.
 */
package com.belnonor.lightadapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新的列表：SwipeRefreshLayout 包着 RecyclerView，列表为空时（autoEmpty）显示空视图，
 * 空视图可点击重试。
 */
public class SuperRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private boolean autoEmpty = true;
    private OnClickListener onRetryClickListener;

    /**
     * Only changes that can alter the item count are watched; range updates and moves keep the
     * count, so they need no re-check.
     */
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmpty();
        }
    };

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeToRefresh = new SwipeRefreshLayout(context);
        // Pulling stays off until setRefreshListener gives a non-null listener.
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeToRefresh.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        // The listener is read at tap time, so setOnRetryClickListener works whenever it is
        // called, and with no listener a tap does nothing.
        emptyView.setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onClick(v);
            }
        });
        // Added after the refresh layout, so in this FrameLayout it is drawn over the list.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        // Unhooking the old adapter keeps its later changes from toggling this view's empty state.
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** 加分割装饰 */
    public void c(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** 加滚动监听 */
    public void d(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    /** 显示列表，隐藏空视图 */
    public void l() {
        emptyView.setVisibility(GONE);
        swipeToRefresh.setVisibility(VISIBLE);
    }

    /** 显示空视图：文字和上方的图 */
    public void n(String text, int drawableRes) {
        emptyView.setText(text);
        // The image goes above the text; a drawableRes of 0 shows the text alone.
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        emptyView.setVisibility(VISIBLE);
    }

    /** 适配器为空时是否自动显示空视图 */
    public void setAutoEmpty(boolean autoEmpty) {
        this.autoEmpty = autoEmpty;
        // Re-checks right away so the new setting applies to the current adapter.
        updateEmpty();
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.onRetryClickListener = listener;
    }

    /** 设置后才可下拉刷新 */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setEnabled(listener != null);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    private void updateEmpty() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With autoEmpty off, or with no adapter, the views keep whatever l or n last set.
        if (!autoEmpty || adapter == null) {
            return;
        }
        // Example: an empty adapter shows the empty view; inserting three items fires
        // onItemRangeInserted, the count is 3, and l hides it again.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(VISIBLE);
        } else {
            l();
        }
    }
}
