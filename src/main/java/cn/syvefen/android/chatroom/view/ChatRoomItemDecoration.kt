/*
 * Spaces grid items so each gets rowSpace below it, with columnSpace split between its left and
 * right by column, so every column loses the same width.
 */
package cn.syvefen.android.chatroom.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChatRoomItemDecoration(private val spanCount: Int, private val rowSpace: Int, private val columnSpace: Int) :
    RecyclerView.ItemDecoration() {

    public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.layoutManager is GridLayoutManager) {
            val position = parent.getChildLayoutPosition(view)
            // The column is the position modulo spanCount, which matches the grid only while each
            // item takes one span.
            val column = position % spanCount

            // 设置底部间距
            outRect.bottom = rowSpace

            // 设置顶部间距（如果需要）
            outRect.top = 0

            // 设置左右间距
            outRect.left = column * columnSpace / spanCount
            // With spanCount 3 and columnSpace 30, column 0 gets 0 and 20, column 1 gets 10 and
            // 10, and column 2 gets 20 and 0, each 20 in total.
            outRect.right = columnSpace - (column + 1) * columnSpace / spanCount

        }
    }

}
