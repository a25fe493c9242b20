/*
 * Serializable count of unread board messages, with the latest action attached.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

class MessageBoardUnReadMo : Serializable {

    //未读留言数
    var unreadCount: Int = 0

    //留言博主人数
    var leaveMsgPersonNum: Int = 0

    var latestAction: LatestActionMo? = null //动态信息
}
