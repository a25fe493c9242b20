/*
 * One page of room entries plus a cursor and a list of RingVideoPartyOperationModel items; all
 * three fields start null.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyOperationModel
import java.io.Serializable

class RingVideoPartyRoomListModel: Serializable {
    var pageCursor: String? = null
    var roomList: List<RingVideoPartyRoomListItemModel>? = null
    var positionContentRespList: ArrayList<RingVideoPartyOperationModel>? = null
}
