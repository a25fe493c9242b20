/*
 * Serializable content of a super like chat message: text, background and picture URLs, a read
 * flag and an optional gift.
 */
package cn.syvefen.android.component.chat.bean

import com.syvefen.ringgift.bean.GiftInfo
import java.io.Serializable

class RingChatSuperLike : Serializable {

    var content: String? = null
    var conversationListBg: String? = null
    var titlePicUrl: String? = null
    var mainPicUrl: String? = null
    var _isRead = false
    var giftInfo: GiftInfo? = null
}
