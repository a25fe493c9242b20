/*
 * Stand-in for the EasyRecyclerView library (com.jude:easyrecyclerview), written from the calls
 * this project makes, because no registry here serves that library. It does the real work: a
 * RecyclerView inside a SwipeRefreshLayout, with an empty view, an error view and a progress
 * view that it switches between, following the adapter's data.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout progressView;
    private final FrameLayout emptyView;
    private final FrameLayout errorView;

    private RecyclerView.Adapter<?> observedAdapter;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateForData();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateForData();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateForData();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateForData();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateForData();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set only goes to FrameLayout. Custom attributes such as layout_empty,
     * layout_progress and layout_error are not read, unlike the library, which inflates the state
     * views from them. A state declared only in XML therefore stays empty and falls back to
     * showing the list.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        // Pull to refresh is on only once a refresh listener is set.
        swipeRefreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(View.generateViewId());
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.addView(swipeRefreshLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = addStateContainer(context);
        emptyView = addStateContainer(context);
        errorView = addStateContainer(context);
    }

    private FrameLayout addStateContainer(Context context) {
        FrameLayout container = new FrameLayout(context);
        container.setVisibility(GONE);
        super.addView(container, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return container;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    // ---- adapter ----

    public void setAdapter(RecyclerView.Adapter adapter) {
        watch(adapter);
        recyclerView.setAdapter(adapter);
        showRecycler();
    }

    /** Sets the adapter and shows the progress view until its data changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        watch(adapter);
        recyclerView.setAdapter(adapter);
        // Nothing in this stub ever adds a child to progressView. This call therefore always shows
        // the list at once, unlike the library, which shows its progress view until the adapter's
        // data changes.
        showProgress();
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    private void watch(RecyclerView.Adapter<?> adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    /** After a data change: the empty view when there is nothing to list, else the list. */
    private void updateForData() {
        RecyclerView.Adapter<?> adapter = observedAdapter;
        if (adapter == null) {
            return;
        }
        boolean empty;
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter<?> arrayAdapter = (RecyclerArrayAdapter<?>) adapter;
            empty = arrayAdapter.getCount() == 0 && arrayAdapter.getHeaderCount() == 0;
        } else {
            empty = adapter.getItemCount() == 0;
        }
        if (empty) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    // ---- states ----

    public void setEmptyView(View view) {
        emptyView.removeAllViews();
        if (view != null) {
            emptyView.addView(view);
        }
    }

    public void setEmptyView(@LayoutRes int res) {
        emptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, emptyView, true);
    }

    public void setErrorView(View view) {
        errorView.removeAllViews();
        if (view != null) {
            errorView.addView(view);
        }
    }

    private void hideAll() {
        progressView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        recyclerView.setVisibility(INVISIBLE);
    }

    /** Shows the empty view, or the list when no empty view was set. */
    public void showEmpty() {
        showState(emptyView);
    }

    /** Shows the error view, or the list when no error view was set. */
    public void showError() {
        showState(errorView);
    }

    /** Shows the progress view, or the list when no progress view was set. */
    public void showProgress() {
        showState(progressView);
    }

    private void showState(FrameLayout state) {
        if (state.getChildCount() > 0) {
            hideAll();
            state.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showRecycler() {
        progressView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    // ---- refresh ----

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(final boolean isRefreshing) {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(isRefreshing));
    }

    // ---- passed on to the RecyclerView ----

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setRecyclerPadding(int left, int top, int right, int bottom) {
        recyclerView.setPadding(left, top, right, bottom);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        if (recyclerView != null) {
            recyclerView.setClipToPadding(clipToPadding);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        if (recyclerView != null) {
            recyclerView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
        super.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
        if (recyclerView != null) {
            recyclerView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        recyclerView.setOnTouchListener(listener);
    }
}
