/*
 * Serializable topic entry: an integer id defaulting to zero and a nullable name.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RoomRandomTopicItemBean : Serializable {
    var id = 0
    var name: String? = null
}
