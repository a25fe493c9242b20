/*
 * Supplies the comment title rows of a multi-type list. Each row shows a title and may show a
 * divider. onCreateViewHolder inflates the row, bolds the title and records the holder in a list.
 * onBindViewHolder fills the row and keeps the last bound item and row. getHotItemView and
 * getAllItemView then scan the recorded holders for one whose title currently equals a fixed
 * string.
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

class CommentTitleProvider : ItemProvider<CommentTitleProvider.CommentTitle, CommentTitleProvider.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val viewDivide: View = itemView.findViewById(R.id.viewDivide)
    }

    class CommentTitle(
        var title: String? = null,
        var showDivide: Boolean = false
    )

    /**
     * Overwritten on every bind, so this holds whichever row was bound most recently, not a
     * particular title.
     */
    var rootView: View? =null
    var commentTitle: CommentTitle? =null

    override fun onBindViewHolder(context: Context?, item: CommentTitle?, holder: ViewHolder?, position: Int) {
        holder?.tvTitle?.text = item?.title
        holder?.viewDivide?.visibility  = if(item?.showDivide ==true) View.VISIBLE else View.GONE
        commentTitle =item
        rootView =holder?.itemView
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_post_comment_title, parent, false)
        return ViewHolder(itemView).apply {
            tvTitle.paint.run {
                isFakeBoldText = true
            }
            // Remember every created holder so the title rows can be looked up later
            holders.add(this)
        }
    }

    /**
     * Holders are only ever added, so this list also keeps recycled rows, matched by whatever text
     * they were last bound with.
     */
    private val holders by lazy {
        mutableListOf<ViewHolder>()
    }

    /**
     * Returns the first recorded row whose title reads "精彩评论", or null if no created row currently
     * shows it.
     */
    fun getHotItemView(): View? {
        holders.forEach {
            if(it.tvTitle.text =="精彩评论"){
                return it.itemView
            }
        }
        return  null
    }

    fun getAllItemView(): View? {
        holders.forEach {
            if(it.tvTitle.text =="全部评论"){
                return it.itemView
            }
        }
        return  null
    }
}
