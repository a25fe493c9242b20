/*
 * Spaces feature tags in a horizontal LinearLayoutManager list, giving every item after the first
 * an 8 dp gap on its left. The first item and all other layouts get zero offsets.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.lib_dialog.base.getDp

class FeatureTagItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                // This is the item's layout position, not a count. For three tags at positions 0,
                // 1 and 2, the left offsets are 0, 8 and 8 dp.
                val childCount = parent.getChildLayoutPosition(view)
                if (childCount > 0) {
                    outRect.top = getDp(0)
                    outRect.left = getDp(8)
                    outRect.bottom = getDp(0)
                    outRect.right = getDp(0)

                } else {
                    outRect.top = getDp(0)
                    outRect.left = getDp(0)
                    outRect.bottom = getDp(0)
                    outRect.right = getDp(0)
                }
            }
        }
    }
}
