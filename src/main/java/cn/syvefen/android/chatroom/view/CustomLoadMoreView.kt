/*
 * Supplies the load-more footer for a BaseRecyclerViewAdapterHelper list from a custom layout,
 * with one child view per load state: loading, complete, end and fail.
 */
package cn.syvefen.android.chatroom.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.syvefen.android.chatroom.R

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CustomLoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.c_ct_custom_load_more_view, parent, false)
    }

    /**
     * Each state getter looks up its child by id inside the view that getRootView inflated, so all
     * four ids must exist in that layout.
     */
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
}
