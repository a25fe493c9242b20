/*
 * Sets 2dp gaps between the items of a video RecyclerView.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.lib.basic.utils.DimenUtil

class RingVideoPartyVideoItemDecoration(
    private val connectionType: Int?
) : RecyclerView.ItemDecoration() {

    private val space = DimenUtil.dp2px(2f)


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childLayoutPosition = parent.getChildLayoutPosition(view)
        // Connection type 1 gets no right gap. Otherwise positions 0 and 2 get a right gap of 2dp.
        if (connectionType != null && connectionType == 1) {
            outRect.right = 0
        } else {
            if (childLayoutPosition == 0 || childLayoutPosition == 2) {
                outRect.right = space
            }
        }
        // Positions 0 and 1 get a bottom gap, whatever the connection type.
        if (childLayoutPosition < 2) {
            outRect.bottom = space
        }
    }
}
