/*
 * Serializable kick-off notice carrying the reason text, the dialog button label and type, the
 * related group and a kick-off type.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class UserKickOffRejoinInfo : Serializable {
    //被踢原因
    var message: String? = null
    //弹窗按钮文字
    var buttonDesc: String? = null
    //弹窗按钮类型 10001：加入聊天室(如果聊天室还存在) 10002：申请入群（如果群聊还存在，且是加密群聊）20001：好的，去看看其他群聊
    var buttonType = 0
    var chatRoomModel: GroupClassifyDetailBean? = null
    /**
     * Starts at -1, while buttonType starts at 0, which matches none of the companion codes.
     */
    var kickOffType = -1

    /**
     * Codes for buttonType, matching the values listed beside that field.
     */
    companion object {
        //加入聊天室
        const val JOIN = 10001
        //申请入群
        const val APPLY = 10002
        //好的，去看看其他群聊
        const val FIND_MORE = 20001
    }
}
