/*
 * Serializable map from config keys to detail configs. The companion names the keys looked up in
 * dataMap.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import cn.syvefen.cpnt_voiceparty.videoparty.data.RingVideoPartyDetailConfigModel

import java.io.Serializable

class RingVideoPartyConfigModel(val dataMap: HashMap<String, RingVideoPartyDetailConfigModel>?): Serializable {
    /**
     * String keys into dataMap, for rank display in the room list and inside the room, message
     * combination and video field level.
     */
    companion object {
        const val ROOM_LIST_RING_POWER_RANK = "roomListRingPowerRank"
        const val ROOM_INSIDE_OWNER_RANK = "roomInsideOwnerRank"
        const val ROOM_MSG_COMBINATION = "msgCombination"
        const val ROOM_MSG_VIDEO_FIELD_LEVEL = "videoFieldLevel"
    }
}
