/*
 * Wraps a square view holder so it can serve as a BaseViewHolder, sharing that holder's item view
 * and keeping it for delegation.
 */
package cn.syvefen.android.component.square.post

import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.ItemUserPostBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MetaUserPostViewHolder(var viewHolder: BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding>) : BaseViewHolder(viewHolder.itemView)
