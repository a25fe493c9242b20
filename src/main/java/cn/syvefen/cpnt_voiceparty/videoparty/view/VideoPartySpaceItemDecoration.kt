/*
 * Adds spacing around cards in a two-column video party grid. Only RingVideoPartyItemView children
 * under a GridLayoutManager get offsets. Their position is shifted past an adapter header before
 * the top and side margins are chosen.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.lib.common.utils.dp

import com.chad.library.adapter.base.BaseQuickAdapter

class VideoPartySpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val itemView = (view as? RingVideoPartyItemView) ?: return
            var position = parent.getChildLayoutPosition(itemView)
            (parent.adapter as? BaseQuickAdapter<*, *>)?.let {
                if (it.headerLayoutCount > 0) {
                    // Any header count shifts the index by exactly one, so the first card counts
                    // as position 0.
                    position--
                }
            }
            // Positions 0 and 1 form the first row and get no top gap.
            if (position > 1) {
                outRect.top = dp(16)
            }

            // Even positions are the left column, with 16dp on the outer side and 6dp toward the
            // middle; for example, position 3 gets top 16, left 6 and right 16.
            if (position % 2 == 0) {
                outRect.left = dp(16)
                outRect.right = dp(6)
            } else {
                outRect.left = dp(6)
                outRect.right = dp(16)
            }

        }
    }
}
