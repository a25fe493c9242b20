/*
 * Serializable model for one band: its name, gift items, notice, star-rank data and the selected
 * room-list tab.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.chatroom.bean.RingGiftItemModel
import cn.syvefen.android.chatroom.bean.RingStarRankModel
import cn.syvefen.android.chatroom.bean.RoomListTab

import java.io.Serializable

class RingRoomPowerBandModel : Serializable {
    var bandName: String? = null
    var bandList: List<RingGiftItemModel>? = null
    var empty = false
    var partyNotice: String? = null
    var showNewRec = true
    var ringStarRankModel: RingStarRankModel? = null

    /**
     * Defaults to the recommend tab, while showNewRec starts true and empty starts false.
     */
    var currentTab = RoomListTab.recommendTab

}
