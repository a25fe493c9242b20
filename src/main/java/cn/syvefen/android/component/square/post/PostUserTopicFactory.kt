/*
 * Builds the topic-row holder by inflating its binding into the parent without attaching it, which
 * leaves attachment to the RecyclerView.
 */
package cn.syvefen.android.component.square.post

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareHolderFactory
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.CUsrHomeTopicBinding

class PostUserTopicFactory : BaseSquareHolderFactory<CUsrHomeTopicBinding>() {
    override fun createViewHolder(parent: ViewGroup): BaseSquareViewHolder<RingMultiItem, CUsrHomeTopicBinding> {
        // The holder is typed for UserTopicList, and generics are erased, so this cast is not
        // checked against the item type at runtime.
        return PostUserTopicHolder(
            CUsrHomeTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as BaseSquareViewHolder<RingMultiItem, CUsrHomeTopicBinding>
    }
}
