/*
 * Serializable holder pairing a dress id with its image, both initially null.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RoomDressModel : Serializable {
    var dressId: String? = null
    var dressImage: String? = null
}
