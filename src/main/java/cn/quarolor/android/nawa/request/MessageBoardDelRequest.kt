/*
 * Kept, serializable request that identifies one message by ID, plus the board owner it belongs
 * to.
 */
package cn.quarolor.android.nawa.request

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class MessageBoardDelRequest : Serializable {
    /**
     * 消息ID
     */
    var id: String = ""

    /**
     * 被邀请的用户ID(留言板所在的用户)
     */
    var boardUserIdEcpt: String = ""

}
