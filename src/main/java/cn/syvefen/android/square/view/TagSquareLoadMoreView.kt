/*
 * Supplies a custom load-more footer for a list adapter. The root view is inflated from one
 * layout, and each load state (loading, complete, end, fail) maps by id to a child view inside it.
 * The BaseLoadMoreView base class then switches between those children as loading progresses.
 */
package cn.syvefen.android.square.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.square.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

class TagSquareLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        // attachToRoot is false so the adapter attaches the footer itself; the parent only
        // supplies layout params.
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.c_sq_tag_square_load_more_view, parent, false)
    }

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
