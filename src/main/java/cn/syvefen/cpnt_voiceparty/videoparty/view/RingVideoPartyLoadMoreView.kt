/*
 * Provides the load-more footer for a BaseQuickAdapter list. It inflates
 * c_vp_video_party_load_more_view and returns, by id, the child view that the base class shows for
 * each state: loading, complete, end and failed.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingVideoPartyLoadMoreView : BaseLoadMoreView() {

    override fun getLoadComplete(holder: BaseViewHolder): View {
        // Each of these ids must exist in c_vp_video_party_load_more_view, or getView fails when
        // the footer switches state.
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getRootView(parent: ViewGroup): View {
       // Inflates with attachToRoot false, because the adapter attaches the footer view itself.
       return (LayoutInflater.from(parent.context)
            .inflate(R.layout.c_vp_video_party_load_more_view, parent, false))

    }
}
