/*
 * Serializable item whose id fields are nullable strings and whose giftTotal starts at zero.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

@androidx.annotation.Keep
class RingGiftItemModel : Serializable {
    var avatarName: String? = null
    var background: String? = null
    var ownerId: String? = null
    var roomId: String? = null
    var giftTotal = 0
}
