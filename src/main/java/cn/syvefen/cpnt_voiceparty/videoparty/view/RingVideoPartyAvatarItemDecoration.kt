/*
 * Gives the items of a LinearLayoutManager list their left and right margins: the outer edges get
 * leftSpace, and each gap between neighbours gets middleSpace, half from each side.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RingVideoPartyAvatarItemDecoration(
    private val leftSpace: Int,
    private val middleSpace: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Other layout managers get only the zero offsets set by super.
        if (parent.layoutManager is LinearLayoutManager) {
            val position = parent.getChildLayoutPosition(view)
            when(position) {
                0 -> {
                    outRect.left = leftSpace
                    // With leftSpace 16 and middleSpace 10 over three items the offsets are 16/5,
                    // 5/5 and 5/16, so each gap is 10; an odd middleSpace loses a pixel (9 gives
                    // 4+4), and a lone item gets leftSpace on both sides.
                    outRect.right = if ((parent.layoutManager as LinearLayoutManager).itemCount == 1) leftSpace else middleSpace / 2
                }
                (parent.layoutManager as LinearLayoutManager).itemCount - 1 -> {
                    outRect.left = middleSpace / 2
                    outRect.right = leftSpace
                }
                else -> {
                    outRect.left = middleSpace / 2
                    outRect.right = middleSpace / 2
                }
            }
        }
    }
}
