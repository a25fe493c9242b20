package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * type is a plain Int, so only the TAB_TYPE_* constants below keep it in range; nothing rejects
 * other values.
 */
data class ShareTabMo(
    var title: String,
    /**
     * TAB_TYPE_RECENTLY = 0 最近聊天，
     * TAB_TYPE_FOLLOWS = 1 关注，
     * TAB_TYPE_FRIENDS = 2 好友，
     * TAB_TYPE_FANS=3 粉丝
     * TAB_TYPE_GROUP = 4 圈子
     */
    var type: Int) : Serializable {
    companion object {
        const val TAB_TYPE_RECENTLY = 0
        const val TAB_TYPE_FOLLOWS = 1
        const val TAB_TYPE_FRIENDS = 2
        const val TAB_TYPE_FANS = 3
        const val TAB_TYPE_GROUP = 4
    }
}
