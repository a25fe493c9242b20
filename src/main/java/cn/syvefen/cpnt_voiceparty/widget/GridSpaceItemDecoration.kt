/*
 * Spaces the items of a GridLayoutManager grid: each item gets rowSpace below it, and columnSpace
 * is split by column index so outer edges get no gap and inner gaps stay equal.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val rowSpace: Int,
    private val columnSpace: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // 上下左右间隔处理
        // 1.上间隔
        // 2.下间隔
        // 3.根据列号进行左右间隔处理
        if (parent.layoutManager is GridLayoutManager) {
            //获取view在adapter中的位置
            val itemPosition = parent.getChildLayoutPosition(view)

            //获取view的列号
            val columnNumber = itemPosition % spanCount
            outRect.bottom = rowSpace
            outRect.top = 0
            // With spanCount 3 and columnSpace 30, columns 0, 1 and 2 get left/right of 0/20,
            // 10/10 and 20/0, so every inner gap is 20.
            outRect.left = columnNumber * columnSpace / spanCount
            outRect.right = columnSpace - (columnNumber + 1) * columnSpace/ spanCount
        }
    }
}
