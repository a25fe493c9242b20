/*
 * Serializable recommended-room card result with a success flag, card type and two ids.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class CardRecRoomBean : Serializable {
    var success: Boolean = false
    var recType: Int = 1// 推荐房间卡片类型
    var roomId: String = ""//  房间ID
    var recPageId: String = ""//  待更换页面ID
}
