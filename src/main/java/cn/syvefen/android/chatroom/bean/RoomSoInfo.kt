/*
 * Serializable entry with an id and name, plus a nullable list of RoomSoVersion records.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RoomSoInfo : Serializable {
    var id: String? = null
    var name: String? = null
    var versions: ArrayList<RoomSoVersion>? = null
}
