/*
 * Adds spacing between video tiles in the party's RecyclerView grid, reading the room's connect
 * type from the driver singleton on every offset query, so a type change applies on the next
 * layout pass.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.lib.basic.utils.DimenUtil

class RingVideoPartyRvDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // If the driver, detail model or room model is null, connectTypeId becomes null and the
        // else branch is taken.
        val detailModel = RingVideoPartyDriver.getInstance()?.get(RingVideoPartyDetailModel::class.java)
        val connectTypeId = detailModel?.videoRoomModel?.connectTypeId
        val childLayoutPosition = parent.getChildLayoutPosition(view)
        // Connect type 1 gets no right gap; otherwise only positions 0 and 2 get a 2dp right gap.
        if (connectTypeId == 1) {
            outRect.right = 0
        } else {
            if (childLayoutPosition == 0 || childLayoutPosition == 2) {
                outRect.right = DimenUtil.dp2px(2f)
            }
        }
        // Positions 0 and 1 get a 2dp bottom gap whatever the connect type.
        if (childLayoutPosition < 2) {
            outRect.bottom = DimenUtil.dp2px(2f)
        }
    }
}
