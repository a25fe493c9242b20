/*
 * Serializable bundle of a GiftInfo, combo count, loop flag, ChatRoomHeartFeltGiftEvent and
 * GiftShowInfo; the object fields start null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent
import java.io.Serializable

class GiftTransmitInfo : Serializable {
    //礼物数据
    var giftInfo: GiftInfo? = null
    // combo数量
    var comboCount = 0
    // 是否循环
    var needLoop = false
    var giftEvent: ChatRoomHeartFeltGiftEvent? = null
    //房间礼物信息
    var giftShowInfo: GiftShowInfo? = null

}
