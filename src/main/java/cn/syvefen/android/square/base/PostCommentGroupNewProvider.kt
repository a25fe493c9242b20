/*
 * Supplies floor-style comment rows backed by FloorCommentViewHolder. Holders are built with the
 * Context given at construction, not the one passed to each call. Bind copies the shared
 * chatSource and listener onto the holder before its data, so both are in place when the data is
 * assigned.
 */
package cn.syvefen.android.square.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.syvefen.android.square.comment.bean.CommentInfo

import com.belnonor.lightadapter.multiType.ItemProvider

class PostCommentGroupNewProvider(
    private var context: Context
) : ItemProvider<CommentInfo, FloorCommentViewHolder>() {
    var chatSource: String? = ""


    var listener: FloorCommentViewHolder.FloorCommentListener? = null
    override fun onBindViewHolder(context: Context?, item: CommentInfo?, holder: FloorCommentViewHolder?, position: Int) {
        holder?.chatSource = chatSource
        holder?.listener = listener
        holder?.data = item
    }
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FloorCommentViewHolder {
        val holder = FloorCommentViewHolder(context, parent)
        holder.onCreate()
        return holder
    }
}
