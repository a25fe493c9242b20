/*
 * A mutable event payload describing an enter animation to play; all fields are set after
 * construction, and giftSource starts empty rather than null.
 */
package cn.syvefen.cpnt_voiceparty.event

import cn.melvono.lib.ring_entity.chat.RoomEnterAnimInfo

class PlayEnterMountAnimEvent {
    var type: String? = null
    var url: String? = null
    var consumeLevel: Int = 0
    var ext: RoomEnterAnimInfo.ExtInfo? = null
    var fullScreen = false
    var userId: String? = null
    var giftSource: String? = ""
}
