/*
 * Sets how many grid spans each video tile occupies, chosen from the current room's connect type,
 * which is fetched from the driver on each call.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import androidx.recyclerview.widget.GridLayoutManager

import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel

class RingVideoPartyRvLayoutSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val detailModel = RingVideoPartyDriver.getInstance()?.get(RingVideoPartyDetailModel::class.java)
        val roomModel = detailModel?.videoRoomModel
        // Position is never used, so every item gets the same span size, and a missing driver or
        // model yields 1.
        val connectTypeId = roomModel?.connectTypeId
        //连接类型为 1 时占两列
        return if (connectTypeId == 1) {
            2
        } else {
            1
        }
    }
}
