/*
 * Serializable holder of two integer counts, both defaulting to zero.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

@androidx.annotation.Keep
class RecRoomModel : Serializable {
    var starCount = 0
    var interval = 0
}
