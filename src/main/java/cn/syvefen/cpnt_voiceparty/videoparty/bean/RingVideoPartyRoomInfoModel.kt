/*
 * Serializable room state whose fields start null, false or zero, except connectTypeId; only
 * isBombGameModel reads them, returning true just when curGameId is 1001 and curModeOpen is set.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyRoomInfoModel : Serializable {
    companion object {
        const val CONNECT_TYPE_SINGLE = 1
        const val CONNECT_TYPE_MULTI = 2
        //房间优质房主状态
        const val STATE_HIGH_QUALITY_OWNER = 200
    }
    var roomId: String? = null
    var ownerId: String? = null
    var state: Int? = null
    var curGameId: Int? = null
    var curModeOpen = false
    var stateName: String? = null
    var topic: String? = null
    var userCnt: Int? = null
    var backgroundUrl: String?= null
    var backgroundId: Long? = null
    var coverUrl: String? = null
    var vpCode: String? = null
    var roomType: Int? = null
    /**
     * Starts at CONNECT_TYPE_SINGLE (1) rather than null; CONNECT_TYPE_MULTI is 2.
     */
    var connectTypeId: Int? = CONNECT_TYPE_SINGLE
    var sendMsgNeedWait: Boolean? = false
    var categoryId: Int = 0
    var playCode: Int = 0
    var categoryName: String? = null
    var playBadgeList: ArrayList<RingVideoPartyRoomInfoPlayBadgeModel>? = null
    var maxConnectCnt: Int? = null
    var msgCombineStatus: Int = 0
    var highQualityOwnerStatus: Int? = null
    var highQualityOwnerTag: String? = null//优质房主描述

    /**
     * A null curGameId fails the first check, so the result is false; 1001 with curModeOpen false
     * also gives false.
     */
    fun isBombGameModel(): Boolean {
        return curGameId != null && curGameId == 1001 && curModeOpen
    }
}
