/*
 * Serializable wrapper around an optional VipBackFlowInfo popup, null when none is set.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class ChatRoomPopupInfo : Serializable {
    var popup: VipBackFlowInfo? = null
}
