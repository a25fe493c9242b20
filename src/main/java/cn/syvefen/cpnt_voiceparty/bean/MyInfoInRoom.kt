/*
 * Mutable, serializable snapshot of the current user's state in a room: role flags, gift and buff
 * status, join time, chat room token, and seat and mic state.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.chatroom.bean.CreateGiftConfig
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

class MyInfoInRoom : Serializable {
    var consumeLevel: Int = 0

    var createGiftConfig: CreateGiftConfig? = null

    var haveDoubleBuff: Boolean = false

    var invisibilityCloakStatus: Int = 0
    var isFriendlyStatus: Boolean = false
    var isManager: Boolean = false
    var isOwner: Boolean = false

    var lastStateBeRemoteMute: Boolean = false

    var me: RoomUser? = null

    var receivedCreateRoomGift: Boolean = false

    var roomConfigDialogDismissed: Boolean = false
    var sendMsgNeedWait: Boolean = false

    var audioAuthInfo: AudioAuthInfo? = null

    var joinRoomTime: Long = 0
    var myRewardGiftCount: Int = 0

    /**
     * Starts as an empty string rather than null, so readers need no null check.
     */
    var chatRoomToken: String = ""
    /**
     * Both flags start as true and stay so until something sets them false.
     */
    var canApplySeat: Boolean = true
    var canPlayAnim: Boolean = true

    /**
     * Seat and mic states are kept as strings, and both start at "0".
     */
    var seatState: String = "0"

    var micState: String = "0"
}
