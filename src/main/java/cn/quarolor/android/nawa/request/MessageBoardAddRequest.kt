/*
 * Serializable message board post request, annotated @Keep so that code-shrinking tools keep the
 * class.
 */
package cn.quarolor.android.nawa.request

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Fields default to empty strings, except for the two type codes; parentMsgId is the only nullable
 * field.
 */
@Keep
class MessageBoardAddRequest : Serializable {
    /**
     * 消息类型文本(2)
     */
    var messageType: Int = 2

    /**
     * (1：文本,2：照片,3:语音)
     */
    var contentType: Int = 1

    /**
     * 文本消息内容
     */
    var content: String = ""

    /**
     * 被邀请的用户ID(留言板所在的用户)
     */
    var boardUserIdEcpt: String = ""

    /**
     * 被回复的用户ID
     */
    var toUserIdEcpt: String = ""

    /**
     * 父消息留言id,1条留言只能回复2层
     */
    var parentMsgId: String? = ""
}
