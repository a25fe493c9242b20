/*
 * Adapts the square's post view holder to a multi-type item provider: creation builds the holder
 * from PostViewHolderFactory and wraps it, and binding forwards each Post and its position to the
 * wrapped holder.
 */
package cn.syvefen.android.component.square.post

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.square.component.SquareAdapterDataAction
import cn.syvefen.android.square.post.bean.Post
import com.belnonor.lightadapter.multiType.ItemProvider

class MetaNewUserPostProvider(var dataAction: SquareAdapterDataAction) : ItemProvider<Post, MetaUserPostViewHolder>() {
    override fun onBindViewHolder(
        context: Context?,
        post: Post,
        viewHolder: MetaUserPostViewHolder,
        position: Int
    ) {
        viewHolder.viewHolder.onBindViewHolder(post, position)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MetaUserPostViewHolder {
        val viewHolder = PostViewHolderFactory().createViewHolder(parent)
        // onCreateViewHolder runs once on the inner holder with the data action; the wrapper
        // returned below holds that same inner holder.
        MetaUserPostViewHolder(viewHolder).viewHolder.onCreateViewHolder(dataAction)
        return MetaUserPostViewHolder(viewHolder)
    }
}
