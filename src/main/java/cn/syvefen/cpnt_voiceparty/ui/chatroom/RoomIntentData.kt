/*
 * Bundles room-entry parameters as mutable Serializable fields, each with a default, so callers
 * set only the fields that apply.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import java.io.Serializable

class RoomIntentData : Serializable {
    var isSlideRoom: Boolean = false

    var roomId: String? = ""
    var ext: String? = null

    var callFromSlide: Boolean = false

    var sourceType: Int? = 0

    var joinType: Int? =0

    var sourceCode: String? = ""
    var recExt: String? = ""
    /**
     * joinMode starts at 1, while the other numeric fields start at 0.
     */
    var joinMode: Int = 1
    var roomSource: Int = 0
    var joinCode: String? = null

    var fromRecommend: Boolean = false

    var clickFromRecommendMask: Boolean = false

    var openGiftBoard = false
    var jumpUrl: String? = null
    var driverKey: String? = ""

    var ownerIdEcpt: String? = ""

    var scene: String? = ""

}
