package cn.syvefen.android.component.chat.conts

/**
 * 说明: chat mmkv 存储字段
 */
object ChatMKVConts {
    /**
     * 用户在点小程序消息、列表，隐藏的用户id，需要保存到mmkv中，打开消息的时候，从mmkv中获取，做一下隐藏，如果不存在，就不用隐藏　
     */
    const val CHAT_USER_MP_NEWS_HIDE_NAME = "chat_mp_news_hide"

    /**
     * 大屏，用户在点小程序消息、列表的过会话，需要置顶处理，需要保存到mmkv中
     */
    const val CHAT_USER_MP_NEWS_TOPPED_NAME = "chat_mp_news_topped"

    /**
     * 私聊页面更多红点信息
     */
    const val CHAT_USER_PRIVATE_MORE_RED = "private_chat_more_red"

    /** 地址点击记录 */
    const val CHAT_ADDRESS_VISIT_DATE = "chat_address_visit_date"

    /**
     * 发起通话页面的气泡点击记录
     */
    const val CHAT_MEETING_BUBBLE_TIME = "chat_meeting_bubble_time"
}
