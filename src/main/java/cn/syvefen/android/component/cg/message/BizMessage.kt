/*
 * Defines the keys posted on the message bus, one constant per event the group chat code sends or
 * listens for. The enum has no fields or methods, so each key is identified only by its name and
 * its ordinal.
 */
package cn.syvefen.android.component.cg.message

/**
 * 描述 消息总线定义
 */
enum class BizMessage {
    // 接受普通消息
    CONSUME_CHAT_MSG,
    // 接受历史消息
    CONSUME_CHAT_HISTORY_MSG,
    // 接受群组消息
    CONSUME_GROUP_MSG,

    /**
     * The constants from here on carry no comment, so their meaning rests on the code that posts
     * and handles them. Inserting a constant anywhere but the end shifts the ordinal of every
     * later one, which matters to any code that stores or compares ordinals.
     */
    UPDATE_GROUP_NAME,
    UPDATE_GROUP_REMARK_TYPE,
    UPDATE_GROUP_DISTURB_TYPE,
    UPDATE_GROUP_NIKENAME_FLAG_TYPE,
    UPDATE_GROUP_AVATAR,
    UPDATE_ADD_GROUP_USER_SIZE,
    UPDATE_REDUCE_GROUP_USER_SIZE,
    UPDATE_GROUP_MY_NIKENAME_TYPE,
    UPDATE_GROUP_STATUS,
    UPDATE_GROUP_CREATE_CHAT_LIMIT,
    UPDATE_MY_GROUP_PRE_NICK_NAME,
    REFRESH_ONE_GROUP_MSG,
    DELETE_CONVERSATION_LIST,
    RECALL_MSG_FROM_IM,
    RECALL_MSG_LOCAL,
    UPDATE_VOICE_CLICK,
    VOICE_PLAY_COMPLETE,
    SHOW_GROUP_DISBAND_DIALOG,
    SET_GROUP_CHAT_MENU_HEIGHT,
    SET_GROUP_CHAT_MENU_INIT_HEIGHT,
    SET_GROUP_CHAT_MENU_HIDE,
    SCROOL_TO_LAST,
    LIST_REFRESH,
    UPDATE_EXPRESSION_MSG,
    REEDIT_RECALL_MSG,
    SHOW_REPLY_CONTENT,
    ALTER_GROUP_STATUS_CLOSE,
    ADD_MEMBER_RESCIND,
    OPERATE_MANAGER_DETAIL,
    MEMBER_UPDATE,
    DELETE_MORE_HISTORY_SEPARATE,
    UPDATE_OTHER_NEW_MESSAGE_COUNT,
    WELCOME_JOIN,
    UPDATE_UNREAD_MESSAGE_COUNT,
    CLEAR_AND_RELOAD_MESSAGES,
    CHAT_SHARE_INFO,
    LOAD_HISTORY_MESSAGE_BEFORE_JOIN_GROUP,
    HIDE_MORE_ICON,
    SHOW_MORE_ICON,
    ADD_MANAGER_MESSAGE,
    REMOVE_MANAGER_MESSAGE,
    SHOW_RINGMATES_URL,
    SHOW_GROUP_UPDATE_DIALOG,
    RELOAD_DATA,
    AT_MESSAGE,
    GET_UN_REVIEW_COUNT,
    OPEN_LAST_USER_CARD,
    UPDATE_GROUP_GIFT_MEMBER,
    SHOW_GROUP_GIFT_DIALOG,
    SHOW_GROUP_GIFT_ANIMATION,
    DISMISS_GROUP_GIFT_ANIMATION,
    OPEN_USER_INFO_DIALOG,
    FOLD_GROUP_DYNAMIC_BLOCK
}
