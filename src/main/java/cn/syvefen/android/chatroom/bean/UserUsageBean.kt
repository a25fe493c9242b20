/*
 * Serializable stillInRoom flag, defaulting to false, with a nullable ChatRoomModel and nullable
 * room id.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class UserUsageBean : Serializable {
    var stillInRoom = false
    var chatRoomModel: ChatRoomModel? = null
    var roomId: Long? = null

}
