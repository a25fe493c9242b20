/*
 * Serializable room invitation data. Its string fields start empty rather than null, while
 * roomOwner and userList start null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

class CloseJoinGroupInvitation : Serializable {
    var roomOwner: RoomUser? = null
    var userList: List<RoomUser>? = null
    var owner: String? = ""
    var topic: String? = ""
    var roomId: String? = ""
    var header1: String? = ""
    var header2: String? = ""
}
