/*
 * Mutable, serializable invitation payload grouping room, user, share and app fields; each String?
 * field starts empty rather than null, and userList starts as an empty list.
 */
package cn.melvono.lib.ring_entity

import java.io.Serializable

class InviteUserInfo : Serializable {

    var joinRoomBean: Any? = null
    var roomId: String? = ""
    var shareType: Int = 0
    /**
     * Defaults to 1, unlike the other Int fields, which default to 0.
     */
    var shareSource: Int = 1
    var isRingHouse: Boolean = false
    var linkType: Int = 0
    var userList: ArrayList<String>? = ArrayList()
    var roomName: String? = ""
    var ownerId: String? = ""
    var atmosId: String? = ""
    var roomNum: Int = 0

    var userName: String? = ""
    var userIdEcpt: String? = ""
    var userAvatar: String? = ""  //头像
    var userAvatarColor: String? = ""  //头像颜色值

    var shareContent: String? = ""
    var shareUrl: String? = ""
    var shareEngine: String? = ""
    var shareBg: String? = ""
    var caption: String? = ""
    var version: String? = ""

    var ringUrl: String? = ""

    var appId: String? = ""
    var appName: String? = ""
    var appType: String? = ""
    var ucode: String? = ""

    /**
     * Constants 1 and 2; nothing inside this class refers to them.
     */
    companion object {

        const val TYPE_CLOSE_FRIEND = 1

        const val TYPE_RECENT_CHAT = 2
    }
}
