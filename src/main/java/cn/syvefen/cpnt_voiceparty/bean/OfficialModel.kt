/*
 * Serializable container for two paired users, their gift progress, the total gift amount as text,
 * and wedding candy data.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class OfficialModel : Serializable {
    var leftUser: HeartBeatUserModel? = null
    var progressView: OfficialProgressModel? = null
    var rightUser: HeartBeatUserModel? = null
    var totalGiftAmount: String? = null
    var weddingCandy: WeddingCandyModel? = null
}
