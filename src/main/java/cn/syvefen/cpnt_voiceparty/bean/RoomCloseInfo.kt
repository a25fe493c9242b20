/*
 * Serializable room-closing record with dismissal and melancholy flags, an owner and user list as
 * RoomUser, the room id and an isOwner flag.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

class RoomCloseInfo : Serializable {
    var isDismissed = false
    var isMelancholyRoom = false
    var owner: RoomUser? = null
    var roomId: String? = ""
    var userList: List<RoomUser>? = null
    var isOwner = false

}
