/*
 * Serializable reply-message record whose fields are all nullable and start as null.
 */
package cn.quarolor.android.meta.model

import java.io.Serializable

/**
 * @ClassName ReplyMsgListModel
 */
class ReplyMsgListModel : Serializable {
    var docId: String? = null
    var pBuzz: String? = null
    var inputType: String? = null
    var replyMsg: String? = null
}
