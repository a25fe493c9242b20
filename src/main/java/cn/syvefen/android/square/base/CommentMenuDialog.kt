/*
 * A menu dialog that colors each text row. Rows whose text equals the report or delete-only string
 * resource use color_s_16, and all others use color_s_02. Each row's itemView must be a TextView,
 * or the cast throws. newInstance stores the row texts in the arguments Bundle under "content".
 */
package cn.syvefen.android.square.base

import android.os.Bundle
import android.widget.TextView
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareMenuDialog

class CommentMenuDialog : SquareMenuDialog() {
    override fun bindView(holder: EasyViewHolder, item: String?, position: Int, payload: MutableList<Any>) {
        super.bindView(holder, item, position, payload)
        val color = if (item == resources.getString(R.string.square_report) || item == resources.getString(R.string.delete_only)) {
            R.color.color_s_16
        } else {
            R.color.color_s_02
        }
        (holder.itemView as TextView).setTextColor(resources.getColor(color))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(itemContent: ArrayList<String>): CommentMenuDialog {
            val dialog = CommentMenuDialog()
            val args = Bundle()
            args.putStringArrayList("content", itemContent)
            dialog.arguments = args
            return dialog
        }
    }
}
