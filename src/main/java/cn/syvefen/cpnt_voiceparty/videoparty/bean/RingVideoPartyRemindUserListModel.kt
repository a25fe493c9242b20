/*
 * Holds one page of rooms and a cursor string, both starting null.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import cn.syvefen.android.chatroom.bean.SimpleRoomModel
import java.io.Serializable

class RingVideoPartyRemindUserListModel : Serializable{
    var pageCursor: String? = null
    var data: List<SimpleRoomModel>? = null
}
