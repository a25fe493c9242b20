/*
 * Serializable holder of a classifyCode, an optional RingStarRankModel, a RingGiftItemModel list
 * and partyNotice text.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

@androidx.annotation.Keep
class RingGiftListModel : Serializable {
    var classifyCode = 0
    var model: RingStarRankModel? = null
    var ringGiftItemModelSet: List<RingGiftItemModel>? = null
    var partyNotice: String? = null
}
