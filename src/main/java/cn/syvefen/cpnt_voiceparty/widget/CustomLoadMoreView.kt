/*
 * Supplies the adapter's load-more footer. getRootView inflates the custom layout without
 * attaching it, because the adapter adds the view itself. The four getters return that layout's
 * loading, complete, end and fail children by id, so each of those ids must exist in the layout.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.syvefen.cpnt_voiceparty.R

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * <p>Description: 自定义LoadMoreView
 */
class CustomLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.c_vp_custom_load_more_view, parent, false)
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
