/*
 * One room list entry pairing room info with a single user and a user list; roomType starts at
 * ROOM_TYPE_DEFAULT (1), and ROOM_TYPE_BANNER is 2.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyRoomListItemModel: Serializable {
    companion object {
        const val ROOM_TYPE_DEFAULT = 1
        const val ROOM_TYPE_BANNER = 2
    }
    var userBaseInfo: RingVideoPartyUserInfoModel? = null
    var roomInfo: RingVideoPartyRoomInfoModel? = null
    // 关注主播数
    var followCnt: Int = 0
    var userBaseInfos: List<RingVideoPartyUserInfoModel>? = null
    var roomType: Int = ROOM_TYPE_DEFAULT
}
