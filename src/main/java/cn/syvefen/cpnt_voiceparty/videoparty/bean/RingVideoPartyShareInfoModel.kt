/*
 * Bundles an H5 URL and share text with the room's info.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyShareInfoModel: Serializable {
    var shareH5Url: String? = null
    var shareText: String? = null
    var roomInfo: RingVideoPartyRoomInfoModel? = null
}
