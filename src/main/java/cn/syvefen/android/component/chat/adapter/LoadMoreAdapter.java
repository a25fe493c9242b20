/*
 * Base list adapter whose constructor registers a no-more footer and a load-more footer wired to
 * the given listener.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;

import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

@Deprecated
public abstract class LoadMoreAdapter<T> extends RecyclerArrayAdapter<T> {
    public LoadMoreAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener listener) {
        super(context);
        setNoMore();
        setMore(R.layout.judy_item_loadmore, listener);
    }

    /**
     * The constructor calls this, so an override runs before subclass fields are initialised.
     */
    protected void setNoMore() {
        setNoMore(R.layout.judy_item_nomore);
    }
}
