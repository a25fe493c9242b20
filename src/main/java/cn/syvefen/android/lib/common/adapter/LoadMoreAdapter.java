/*
 * Deprecated base for RecyclerArrayAdapter lists with paging footers; the constructor installs the
 * no-more and load-more footer layouts and hands the listener to the load-more footer.
 */
package cn.syvefen.android.lib.common.adapter;

import android.content.Context;

import cn.syvefen.android.lib.common.R;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 適配器基類
 */
@Deprecated
public abstract class LoadMoreAdapter<T> extends RecyclerArrayAdapter<T> {

    public LoadMoreAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener onLoadMoreListener) {
        super(context);
        setNoMore(R.layout.judy_item_nomore);
        setMore(R.layout.judy_item_loadmore, onLoadMoreListener);
    }
}
