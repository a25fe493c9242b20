/*
 * Serializable passphrase result carrying nullable open-room data and nullable closed-room owner
 * details.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class PassPhraseBean : Serializable {
    var passphrase: String = ""
    var roomOpen: ChatRoomModel? = null
    var roomClose: RoomClose? = null

    /**
     * Wraps a nullable RoomModel.
     */
    class ChatRoomModel : Serializable {
        var chatRoomModel: RoomModel? = null
    }

    class RoomClose : Serializable {
        var hasFollow: Boolean = false
        var owner: Int = 0
        var avatarName: String = ""
        var avatarColor: String = ""
        var signature: String = ""
    }
}
