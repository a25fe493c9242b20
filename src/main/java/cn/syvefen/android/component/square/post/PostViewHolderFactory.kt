/*
 * Builds a PostUserViewHolder for the square adapter. It inflates ItemUserPostBinding against the
 * parent without attaching it, then casts the holder to the RingMultiItem-typed base holder that
 * the factory contract returns, even though the holder binds Post.
 */
package cn.syvefen.android.component.square.post

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareHolderFactory
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.ItemUserPostBinding

class PostViewHolderFactory : BaseSquareHolderFactory<ItemUserPostBinding>() {


    override fun createViewHolder(parent: ViewGroup): BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding> {
        return PostUserViewHolder(
            ItemUserPostBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) as BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding>
    }
}
