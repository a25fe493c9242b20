/*
 * Spaces RecyclerView items horizontally: every item gets horizontalSpace on its right, and the
 * first may also get a left inset.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EditFuncItemDecoration(
    var firstSpace: Int,
    var horizontalSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildLayoutPosition(view)

        // With firstSpace 16 and horizontalSpace 8, item 0 gets left 16 and right 8, and every
        // other item gets left 0 and right 8. If firstSpace is 0, item 0 is treated like the rest.
        if (position == 0 && firstSpace > 0) {
            outRect.left = firstSpace
            outRect.right = horizontalSpace
        } else {
            outRect.left = 0
            outRect.right = horizontalSpace
        }
    }
}
