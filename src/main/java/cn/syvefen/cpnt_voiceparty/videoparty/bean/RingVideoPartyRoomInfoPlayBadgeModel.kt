/*
 * Four nullable strings for one badge, carried in RingVideoPartyRoomInfoModel.playBadgeList.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyRoomInfoPlayBadgeModel : Serializable {
    var playCode: String? = null
    var playName: String? = null
    var icon: String? = null
    var backgroundUrl: String? = null
}
