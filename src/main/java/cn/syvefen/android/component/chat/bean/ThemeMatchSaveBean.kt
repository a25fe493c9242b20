/*
 * Holds saved unlock progress for a theme match: filled content, unlock status and sent and
 * received message counts.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class ThemeMatchSaveBean : Serializable {
    var isUnLock = false
    var msgContent: String = "" //填字段内容
    var status: Int = 0//0 未解锁 1 解锁完成
    var sendMsgCount: Int = 0 //用户发送消息次数
    var receiverMsgCount: Int = 0//返回的消息次数

}
