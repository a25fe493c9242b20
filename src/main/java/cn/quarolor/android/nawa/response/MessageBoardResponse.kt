/*
 * Serializable page of message board items, with a share switch and paging fields.
 */
package cn.quarolor.android.nawa.response

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import java.io.Serializable

class MessageBoardResponse : Serializable {
    /**
     * 留言列表数据
     */
    var messageBoardModels: List<MetaMessageBoardItemMo>? = null

    /**
     * 广场分享开关
     */
    var squareShareSwitch: Boolean = false

    /**
     * Defaults to true, so an unset value still indicates further pages.
     */
    var hasNext: Boolean = true

    var lastMsgId: String = ""
}
