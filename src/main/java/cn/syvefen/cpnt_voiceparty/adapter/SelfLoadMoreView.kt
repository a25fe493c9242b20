/*
 * Supplies a custom load-more footer for the quick adapters: the root view is inflated from a
 * module layout, and each load state (loading, complete, end, fail) maps to a child view found by
 * id in that layout, which the base class shows or hides as the state changes.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.view.View
import android.view.ViewGroup

import cn.syvefen.cpnt_voiceparty.R

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 封装加载更多模版
 */
class SelfLoadMoreView : BaseLoadMoreView() {
    /**
     * All four ids looked up by the getters below must exist in this layout, because each getter
     * returns a non-null View from getView.
     */
    override fun getRootView(parent: ViewGroup): View =
        parent.getItemView(R.layout.brvah_quick_view_load_more_self)

    override fun getLoadingView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_fail_view)
}
