/*
 * Lists application sources, each with a numeric code and a display tag, and converts a code back
 * into its constant.
 */
package cn.syvefen.android.chatroom.bean

enum class ApplySource(val code: Int, val tag: String) {
    GROUP_SQUARE(1, "群广场"),
    GROUP_SEARCH(2, "群搜索"),
    USER_INVITE(3, "用户邀请"),
    SYSTEM_RECOMMEND(4, "系统推荐"),
    CHAT_ROOM(5, "群聊派对"),
    GROUP_MATCH(6, "匹配"),
    TAG_SQUARE(7, "系统推荐"),
    SYSTEM_KICK(8, "系统推荐"),
    SYSTEM_SEARCH(9, "系统搜索"),
    OFFSITE_SHARE(10, "站外分享"),

    SQUARE_RECOMMEND(11, "广场推荐"),

    SQUARE_MOMENT(12, "瞬间分享");

    companion object {
        /**
         * Codes 7 and 8, null and any unknown code all fall back to SYSTEM_RECOMMEND, so
         * TAG_SQUARE and SYSTEM_KICK are never returned here.
         */
        fun of(code: Int?): ApplySource {
            return when (code) {
                GROUP_SQUARE.code -> GROUP_SQUARE
                GROUP_SEARCH.code -> GROUP_SEARCH
                USER_INVITE.code -> USER_INVITE
                SYSTEM_RECOMMEND.code -> SYSTEM_RECOMMEND
                CHAT_ROOM.code -> CHAT_ROOM
                GROUP_MATCH.code -> GROUP_MATCH
                SYSTEM_SEARCH.code -> SYSTEM_SEARCH
                OFFSITE_SHARE.code -> OFFSITE_SHARE
                SQUARE_RECOMMEND.code -> SQUARE_RECOMMEND
                SQUARE_MOMENT.code -> SQUARE_MOMENT
                else -> SYSTEM_RECOMMEND
            }
        }
    }
}
