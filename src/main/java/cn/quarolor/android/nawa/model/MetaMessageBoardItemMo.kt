/*
 * Carries one message board entry. The sender and the recipient each have an id, signature, avatar
 * name and color. Content, message and content types, both defaulting to 1, and a highlight flag
 * complete it.
 */
package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class MetaMessageBoardItemMo: Serializable {
    /**
     * Nullable, unlike the other strings, though it starts empty.
     */
    var id: String? = ""
    var userIdEcpt: String = ""
    var userBubbling: MetaBubbleMo? = null
    var fromUserIdEcpt: String = ""
    var fromSignature: String = ""
    var fromAvatarName: String = ""
    var fromAvatarColor: String = ""
    var toUserIdEcpt: String = ""
    var toSignature: String = ""
    var toAvatarName: String = ""
    var toAvatarColor: String = ""
    var content: String = ""
    var messageType: Int = 1
    var contentType: Int = 1
    var highlight: Boolean = false
}
