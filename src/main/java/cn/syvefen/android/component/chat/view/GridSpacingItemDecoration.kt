/*
 * Sets equal gaps between the cells of a RecyclerView grid from each item's column and position.
 */
package cn.syvefen.android.component.chat.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * @Desc ItemDecoration 用于RecyclerView 网格布局添加空隙平均分配
 *
 * @param spanCount 代表每行Item的个数
 * @param spacing 像素数
 * @param includeEdge 是否每个分割线都需要Padding
 *
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int
    , private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

    /**
     * spanCount 3 and spacing 30 with includeEdge give left/right of 30/10, 20/20 and 10/30.
     * Without includeEdge they give 0/20, 10/10 and 20/0. In both cases the gap between neighbors
     * is 30. Integer division truncates.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom

        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
