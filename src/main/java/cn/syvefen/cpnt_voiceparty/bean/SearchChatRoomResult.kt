/*
 * Serializable search result with a tab, search ids, an optional nested user model and room model,
 * and a source code.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.chatroom.bean.RoomModel

import java.io.Serializable

class SearchChatRoomResult : Serializable {
    var tab: String = "chatroom"
    var pSearch: String? = null
    var searchId: String? = null
    var userModel: UserModel? = null
    var roomModel: RoomModel? = null
    var source: Int? = 0

    /**
     * True only when source equals 4; a null or 0 source gives false.
     */
    fun isSquareSearchChatRoom() = source == 4

    class UserModel : Serializable {
        var userId: String? = ""
        var avatarName: String? = ""
        var avatarColor: String? = ""
        var signature: String? = ""

        var hasFollow: Boolean = false
        var hasRemind: Boolean = false
        var commodityUrl: String? = ""
        private var ucode: String? = ""
        /**
         * Exposes the private ucode field under the roomId name, mapping null to an empty string.
         */
        val roomId: String get() = ucode ?: ""

    }
}
