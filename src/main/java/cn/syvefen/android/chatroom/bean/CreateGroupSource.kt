/*
 * Group creation sources, each pairing a numeric code with a display tag.
 */
package cn.syvefen.android.chatroom.bean

enum class CreateGroupSource(val code: Int, val tag: String) {
    SELECT_USER_MESSAGE(0, "选人创建"),
    GROUP_CHAT_MESSAGE(1, "群聊创建"),
    CLASSIFY_MESSAGE(2, "分类创建"),
    SYSTEM_MATCH_MESSAGE(3, "系统推荐"),
    TAG_SQUARE_MESSAGE(4, "群聊派对"),
    TAG_SQUARE(7, "系统推荐");

    companion object {
        /**
         * Maps a code back to a source by matching the first five entries' codes; null, unknown
         * codes and 7 (TAG_SQUARE) all fall through to SELECT_USER_MESSAGE.
         */
        fun of(code: Int?): CreateGroupSource {
            return when (code) {
                SELECT_USER_MESSAGE.code -> SELECT_USER_MESSAGE
                GROUP_CHAT_MESSAGE.code -> GROUP_CHAT_MESSAGE
                CLASSIFY_MESSAGE.code -> CLASSIFY_MESSAGE
                SYSTEM_MATCH_MESSAGE.code -> SYSTEM_MATCH_MESSAGE
                TAG_SQUARE_MESSAGE.code -> TAG_SQUARE_MESSAGE
                else -> SELECT_USER_MESSAGE
            }
        }
    }
}
