/*
 * Inflates the recommended-user card binding, wraps it in RecommendUserCardViewHolder, and casts
 * the result to the RingMultiItem-typed holder that the factory base returns.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareHolderFactory
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding

/**
 * 推荐用户卡片Holder工厂
 */
class NewRecommendUserCardViewHolderFactory : BaseSquareHolderFactory<CSqItemRecommendUserCardBinding> () {
    override fun createViewHolder(parent: ViewGroup): BaseSquareViewHolder<RingMultiItem, CSqItemRecommendUserCardBinding> {
        // Passing false for attachToParent lets RecyclerView add the view itself, while parent
        // still supplies the layout params.
        return RecommendUserCardViewHolder(CSqItemRecommendUserCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)) as BaseSquareViewHolder<RingMultiItem, CSqItemRecommendUserCardBinding>
    }
}
