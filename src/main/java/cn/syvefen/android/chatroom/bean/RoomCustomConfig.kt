/*
 * Serializable config whose closeGiftEffect is a nullable String defaulting to empty, not null.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RoomCustomConfig : Serializable {
    var closeGiftEffect: String? = ""
}
