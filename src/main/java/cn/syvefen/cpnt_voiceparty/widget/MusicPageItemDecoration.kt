/*
 * Insets items in a horizontal list so the first item has no side gap and later items alternate
 * between a wide outer edge and a narrow inner edge.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.lib.basic.utils.Dp2pxUtils

class MusicPageItemDecoration : RecyclerView.ItemDecoration() {

    private val dp6 by lazy { Dp2pxUtils.dip2px(6f) }
    private val dp16 by lazy { Dp2pxUtils.dip2px(16f) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only left and right are set. For example, position 3 gets 16dp left and 6dp right, while
        // position 4 gets 6dp left and 16dp right.
        if (parent.getChildLayoutPosition(view) == 0){
            outRect.left = 0
            outRect.right = 0
        }else if (parent.getChildLayoutPosition(view) % 2 != 0){
            outRect.left = dp16
            outRect.right = dp6
        }else {
            outRect.right = dp16
            outRect.left = dp6
        }
    }

}
