/*
 * Shared chat constants: integer codes for conversation style and for user role, plus string keys
 * used as storage keys and flags. Code elsewhere compares stored or passed values against these,
 * so changing a value breaks matching with data saved under the old one.
 */
package cn.syvefen.android.component.chat.conts

object ChatConstant {
    /** 聊天单聊新功能增加引导对应的slug */
    const val CONVERSATION_STYLE = "CONVERSATION_STYLE"

    /**
     * Style codes run from 0 to 4 and must stay distinct. Note that 3 is
     * CONVERSATION_STYLE_REAL_NORMAL while 2 is plain CONVERSATION_STYLE_REAL, so the number order
     * does not follow the declaration order.
     */
    const val CONVERSATION_STYLE_REAL_NORMAL = 3
    const val CONVERSATION_STYLE_HUNDAN = 4
    const val CONVERSATION_STYLE_REAL = 2
    const val CONVERSATION_STYLE_MASK = 1
    const val CONVERSATION_STYLE_NORMAL = 0

    /**
     * Tag string for the private chat; it only works if every user of it passes this same
     * constant.
     */
    const val PRIVATE_CHAT_TAG = "privateChatTag"

    /** h5跳转ai匹配度说明参数 */
    const val H5_MATCH_DEGREE_DESC = "https://app.example/ashe/?activityIdEcpt=cm5CcVFzOGdlTjQ9&pageIdEcpt=Y213MFJqUjJpYlk9&pageType=3&off=1"

    /** 灵魂还未开启 */
    const val CHAT_ON_BOARDING_SUCCESS = "10001"

    /** 灵魂开启但用户未填写灵魂标签 */
    const val CHAT_ON_BOARDING_PRIVACY_TAG_OVER = "10005"

    /** 灵魂开启但没到自动铃铛 */
    const val CHAT_ON_BOARDING_OVER_DAY = "10007"

    /** 铃铛小程序推广官方账号uid和用户名 */
    const val RING_MP_NEWS_USER_ID = "204268300"
    /**
     * An opaque string paired with RING_MP_NEWS_USER_ID; use it exactly as written and change it
     * together with the plain id.
     */
    const val RING_MP_NEWS_USER_ID_ECPT = "a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09"
    const val RING_MP_NEWS_USER_NAME = "魂淡君"

    /**
     * The chat view and the list view use two different avatar names, so changing one does not
     * change the other.
     */
    const val RING_MP_NEWS_USER_AVATAR_NAME = "chat-mp-hdj-20210813"
    const val RING_MP_NEWS_LIST_USER_AVATAR_NAME = "chat-mp-hdj-20210903"
    const val RING_MP_NEWS_VIDEO_TYPE = "video"

    /** mmkv local 的宏 */
    const val CHAT_TOPIC_LOCAL = "local"

    /** mmkv 存储的话题uid用户话题和官方，用户的话题保存自己主动清除，官方的默认用即可，需要加上标识 */
    const val CHAT_TOPIC_SYSTEM = "system"

    /** '个人话题id - 官方话题id' 拼接一起 */
    const val CHAT_TOPIC_PERSONAL = "personal"

    /** 回复内容 */
    const val CHAT_REPLY_CONTENT = "chat_reply_content"
    /**
     * Goes with CHAT_REPLY_CONTENT: one key carries the reply text and this one carries the reply
     * object.
     */
    const val CHAT_REPLY_OBJ = "chat_reply_obj"

    /** 是否要显示添加到话题卡片 */
    const val CHAT_IS_ADD_MASK_TOPIC = "chat_is_add_mask_topic"

    /** 话题设置问题卡片时间 */
    const val CHAT_TOP_SET_QUESTION_TIME = "chat_topic_set_question_time"

    /** 用户角色唯一标识 */
    const val CHAT_USER_ROLE_STATUS = "chat_user_role_status"

    /** 用户角色 0.默认头像，1.铃铛运营消息 2.匹配room_mask_name 如果没有匹配的，就默认头像 3.主题匹配 4.真实匹配 */
    const val CHAT_USER_ROLE_NORMAL = 0
    /**
     * These role codes are compared as ints, so a new role needs a value outside 0 to 4.
     */
    const val CHAT_USER_ROLE_MP_NEWS = 1
    const val CHAT_USER_ROLE_MATCH_MASKED = 2
    const val CHAT_USER_ROLE_THEME_MATCH = 3
    const val CHAT_USER_ROLE_REAL_MATCH = 4

    /** 是否删除会话 */
    const val CHAT_DELETE_CONVERSATION = "isDeleteConversation"

    /** chat消息点击记录，每天只能点击一次 */
    const val CHAT_MMKV_DELETE_SESSION = "mmkv_delete_session"

    //    本条消息匹配操作  record
    const val CHAT_USER_THEME_MATCH_SAVE_DATA = "chat_user_theme_match_data"
    /**
     * Used with CHAT_USER_THEME_MATCH_SAVE_DATA: that key holds the saved match data and this one
     * holds the id of the message it belongs to.
     */
    const val CHAT_THEME_MATCH_MESSAGE_ID = "chat_theme_match_msgId"

    /**
     * The string value differs from the constant's name, so search for this constant and not for
     * the literal.
     */
    const val CHAT_LIMITED_DELETE_KEY = "limitedDeleteConversation"

    /** 身份切换--遮罩离开本单聊 */
    const val CHAT_MASK_LEAVE_DELETE = "CHAT_MASK_LEAVE_DELETE"
}
