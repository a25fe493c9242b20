/*
 * Serializable rank block that reuses RingGiftItemModel for its user list; show defaults to false.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

@androidx.annotation.Keep
class RingStarRankModel : Serializable {
    var title: String? = null
    var code: String? = null
    var starRankUserList: List<RingGiftItemModel>? = null
    var show = false
}
