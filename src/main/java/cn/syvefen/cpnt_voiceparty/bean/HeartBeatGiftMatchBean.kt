/*
 * Carries a heart-beat gift match result with display timing, a total, a level, closing text, the
 * matched users and an mp4 url.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.ArrayList

class HeartBeatGiftMatchBean : Serializable {
    var cpModelShowTime: Long? = null
    var giftTotalShow: String? = null
    var level: Int = 0
    var officialEndContent: String? = null
    var beatUserModelList: ArrayList<HeartBeatUserModel>? = null
    var mp4Url: String? = null
}
