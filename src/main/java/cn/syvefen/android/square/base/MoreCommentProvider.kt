/*
 * Supplies a row that shows an item's count text and runs that item's click callback. The click
 * listener is attached once per holder at creation, on the wrapper view. Each bind stores the
 * bound item in a single provider field, and the listener reads that field when the row is tapped.
 */
package cn.syvefen.android.square.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.square.R

import com.belnonor.lightadapter.multiType.ItemProvider

/**
 * 更多评论
 */
class MoreCommentProvider : ItemProvider<MoreCommentProvider.MoreComment, MoreCommentProvider.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.textView)
    }

    class MoreComment(var count: String, var onClick: (() -> Unit)? = null)
    private var moreComment: MoreComment? =null
    var rootView: View? =null

    /**
     * Stores the item and row, and writes the count text to the TextView.
     */
    override fun onBindViewHolder(context: Context?, item: MoreComment?, holder: ViewHolder?, position: Int) {
       moreComment =item
        rootView=holder?.itemView
        holder?.tv?.text = item?.count
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_detail_more_comment, parent, false)
        return ViewHolder(itemView).apply {
            itemView.findViewById<View>(R.id.viewWrapper).let {
                // The field is read at click time, so a tap runs the onClick of the item bound
                // most recently, and does nothing if that item or its onClick is null.
                it.setOnClickListener {
                    moreComment?.onClick?.invoke()
                }
            }
        }
    }
}
