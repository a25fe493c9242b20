/*
 * Wraps one recommended-user card as a single item view that builds its view holder once and
 * reuses it. onCreateView makes the binding and holder on first call, copying iPageParams into
 * them at that moment only, so iPageParams must be set before then. Assigning recommendUserInfo
 * pushes it to the card at once when the holder exists; otherwise the value waits until onBindView
 * runs onUpdate.
 */
package cn.syvefen.android.component.home.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.component.square.main.squarepost.viewholder.RecommendUserCardViewHolder
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.bean.RecommendUserInfo
import cn.syvefen.android.square.component.SquareAdapterDataAction
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding
import cn.syvefen.lib.basic.utils.jude.adapter.SimpleItemView

class RecommendUserCardItem : SimpleItemView() {
    var recommendUserInfo: RecommendUserInfo? = null
        set(value) {
            field = value
            // Before onCreateView has built the holder, this update does nothing.
            onUpdate()
        }
    var iPageParams: IPageParams? = null
    private var recommendUserCardViewHolder: RecommendUserCardViewHolder? = null

    private fun onUpdate() {
        if (recommendUserInfo != null) {
            recommendUserCardViewHolder?.bind?.layoutRoot?.visibility = View.VISIBLE
            // The card is not in a list, so -1 is passed as its position.
            recommendUserCardViewHolder?.onBind(recommendUserInfo!!, -1)
        } else {
            recommendUserCardViewHolder?.bind?.layoutRoot?.visibility = View.GONE
        }
    }

    override fun getView(): View? {
        // Null until onCreateView has run with a parent.
        return recommendUserCardViewHolder?.bind?.root
    }

    override fun onBindView(view: View?) {
        super.onBindView(view)
        onUpdate()
    }

    override fun onCreateView(p0: ViewGroup?): View? {
        // A null parent creates nothing, so later calls can still build the holder.
        if (p0 == null) return null
        return if (recommendUserCardViewHolder != null) {
            recommendUserCardViewHolder?.bind?.root
        } else {
            val binding =
                CSqItemRecommendUserCardBinding.inflate(LayoutInflater.from(p0.context), null, false)
            recommendUserCardViewHolder = RecommendUserCardViewHolder(binding)
            val dataAction = SquareAdapterDataAction()
            dataAction.iPageParams = iPageParams
            recommendUserCardViewHolder?.onCreateViewHolder(dataAction)
            binding.root
        }
    }
}
