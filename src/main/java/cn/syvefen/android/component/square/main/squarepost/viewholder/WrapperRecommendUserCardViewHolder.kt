/*
 * Lets a BaseSquareViewHolder for posts run inside an adapter that expects BaseViewHolder, by
 * sharing the inner holder's itemView. setData first stores the post through the base class, then
 * forwards a non-null post and its dataPosition to the inner holder's onBindViewHolder.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding
import cn.syvefen.android.square.post.bean.Post
import com.jude.easyrecyclerview.adapter.BaseViewHolder

class WrapperRecommendUserCardViewHolder(
    var viewHolder: BaseSquareViewHolder<Post, CSqItemRecommendUserCardBinding>
) : BaseViewHolder<Post>(viewHolder.itemView) {

    override fun setData(bean: Post?) {
        super.setData(bean)
        bean?.let {
            viewHolder.onBindViewHolder(it, dataPosition)
        }
    }
}
