/*
 * Lets a BaseSquareViewHolder sit in an easyrecyclerview adapter by sharing its itemView. setData
 * keeps the bound Post in post and hands the Post and its dataPosition to the inner holder's
 * onBindViewHolder.
 */
package cn.syvefen.android.component.home.user.adapter

import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.ItemUserPostBinding
import cn.syvefen.android.square.post.bean.Post
import com.jude.easyrecyclerview.adapter.BaseViewHolder

class UserHomeViewHolder(var viewHolder: BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding>) : BaseViewHolder<Post>(viewHolder.itemView) {

    var post : Post? = null

    override fun setData(data: Post) {
        super.setData(data)
        post = data
        viewHolder.onBindViewHolder(data, dataPosition)
    }

}
