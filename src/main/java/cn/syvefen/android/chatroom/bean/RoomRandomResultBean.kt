/*
 * Serializable result pairing an integer code, default zero, with an optional description.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RoomRandomResultBean : Serializable {
    var resultCode = 0
    var resultDesc: String? = null
}
