package cn.syvefen.android.component.chat.conts

/**
 * 说明: 单聊页面跳转来源常量 主题匹配结果页单聊等
 * 包名: cn.syvefen.android.component.chat.conts
 */
object ChatSource {

    /**
     * 来源推送弹窗通话匹配频繁弹窗
     */
    const val CHAT_RING_MATCH = "ringMatch"

    /**
     * 来源主题匹配结果页面
     */
    const val CHAT_THEME_MATCH = "themeMatch"

    /**
     * 来源通话麻匹后的push 点击的跳转
     */
    const val CHAT_CALL_MATCH = "callMatch"

    /**
     * 来源气泡 的方式
     */
    const val CHAT_BUBBLE = "bubble"

    /**
     * Source for chats opened from a masked match; the value is snake_case, unlike the other
     * sources.
     */
    const val CHAT_MATCH_MASKED = "match_masked"
}
