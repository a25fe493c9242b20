/*
 * Serializable request that names a board owner and one message ID.
 */
package cn.quarolor.android.nawa.request

import java.io.Serializable

class BoardMsgCheckRequest : Serializable {
    /**
     * 邀请方的ID(留言)
     */
    var boardUserIdEcpt: String? = null

    /**
     * 消息ID
     */
    var id: String? = null
}
