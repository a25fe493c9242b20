/*
 * Serializable data for an RTC channel round: duration, coin amount, multiplier, duration limit
 * and round count.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class RingChatRtcRoundCountAdd : Serializable {

    var channelName: String? = null
    var duration: Int = 0
    var ringCoin: String? = null
    var multiple: Double = 1.0
    var limitDuration: Int = 1
    var roundCount: Int? = 0

}
