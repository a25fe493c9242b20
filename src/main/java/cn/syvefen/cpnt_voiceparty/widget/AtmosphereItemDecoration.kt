/*
 * Lays out a three-column grid of square cells, setting each child's size directly and adding a
 * 16dp outer margin to the edge columns and 8dp on both sides of the middle column.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils

class AtmosphereItemDecoration : RecyclerView.ItemDecoration() {

    private val space = Dp2pxUtils.dip2px(8F)
    private val space2 = Dp2pxUtils.dip2px(16F)
    private val screenWidth = ScreenUtils.getScreenRealWidth()
    /**
     * Example at density 3 on a 1080px screen: (1080 - 96 - 48) / 3 = 312, and 48 + 312 + 24 + 312
     * + 24 + 312 + 48 = 1080.
     */
    private val width = ((screenWidth - 2 * Dp2pxUtils.dip2px(16F) - 2 * space) / 3)
    private val height = width


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        view.layoutParams.width = width
        view.layoutParams.height = height
        outRect.bottom = space

        when (parent.getChildAdapterPosition(view) % 3) {
            0 -> {
                outRect.left = space2
                outRect.right = 0
            }
            2 -> {
                outRect.right = space2
                outRect.left = 0

            }
            else -> {
                outRect.right = space
                outRect.left = space
            }
        }
    }
}
