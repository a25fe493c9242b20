/*
 * Serializable holder for a say-hi message batch: session id, message index, replies, total count
 * and a tip, all nullable.
 */
package cn.quarolor.android.nawa.model

import cn.quarolor.android.meta.model.ReplyMsgListModel
import java.io.Serializable

class RingMetaSayHiModel : Serializable {
    var sessionId: String? = null
    var msgIndex: String? = null
    var replyMsgList: List<ReplyMsgListModel>? = null
    var msgTotalCount: Int? = null
    var buzzRecTip: String? = null
}
