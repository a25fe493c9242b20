/*
 * Supplies comment group rows that share one callback, post, chat source, tab index and detail
 * adapter. Creation hands each holder the adapter and callback, then calls onCreate. Bind copies
 * the current post, chatSource and currentTab onto the holder before onBind, so a change to these
 * fields reaches a row at its next bind.
 */
package cn.syvefen.android.square.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.databinding.ItemCommentGroupBinding
import cn.syvefen.android.square.post.bean.Post

import com.belnonor.lightadapter.LightAdapter

import com.belnonor.lightadapter.multiType.ItemProvider

class PostCommentGroupProvider(
    val callback: CommentGroupViewHolder.Callback? = null
) : ItemProvider<CommentInfo, CommentGroupViewHolder>() {
    var post: Post? = null
    var chatSource: String? = ""
    var currentTab: Int = -1

    override fun onBindViewHolder(context: Context?, item: CommentInfo?, holder: CommentGroupViewHolder?, position: Int) {
        // A null item skips the bind and leaves the holder's previous content.
        item?.let {
            holder?.post = post
            holder?.chatSource = chatSource
            holder?.currentTab = currentTab
            holder?.onBind(context,it)
        }
    }
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CommentGroupViewHolder {
        val itemBinding = ItemCommentGroupBinding.inflate(layoutInflater, parent, false)
        val holder = CommentGroupViewHolder(itemBinding, callback)
        holder.detailAdapter = detailAdapter
        holder.onCreate()
        return holder
    }

    /**
     * Must be assigned before the first row is created, because onCreateViewHolder reads it and an
     * unset lateinit throws.
     */
    lateinit var detailAdapter : LightAdapter<Any>
}
