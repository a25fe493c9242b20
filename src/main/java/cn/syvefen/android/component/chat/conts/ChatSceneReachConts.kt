/*
 * String ids for the chat page's prompts: numeric or dotted triggerType values, plus placement
 * names for where a prompt appears.
 */
package cn.syvefen.android.component.chat.conts

/**
 * 说明: 单聊页触达常量
 * 包名: cn.syvefen.android.component.chat.conts
 */
object ChatSceneReachConts {

    // 主题次日留存的triggerType
    const val CHAT_THEME_WEEK = "19"

    //遮罩匹配triggerType
    const val CHAT_FLOW_BACK_HIGH_QUALITY_USER = "recurring.matchquality"

    // ai hello 引导触达
    const val AI_HELLO = "chatguide.aihello"

    // 自我介绍引导触达
    const val SELF_INTRO = "chatguide.selfintro"

    // 灵魂标签引导触达
    const val PRIVACY_TAG = "chatguide.privacytag"

    // 匹配质量
    const val MATCH_QUALITY = "chatguide.matchquality"

    // 送高价值礼物
    const val CHAT_GOOD_GIFT_PROMPT = "63"

    // 自定义落位点
    const val CHAT_POPUP_WINDOW = "CHAT_POPUPWINDOW" // 弹窗
    /**
     * Some values drop underscores that the constant names keep, for example
     * "CHAT_MATEHEAD_BUBBLE", so match on the constant.
     */
    const val CHAT_MATE_HEAD_BUBBLE = "CHAT_MATEHEAD_BUBBLE" // 我的头像气泡
    const val CHAT_OTHER_HEAD_BUBBLE = "CHAT_OTHERHEAD_BUBBLE" // 对方头像气泡
    const val CHAT_PLUS_SIGN_RED_DOT = "CHAT_PLUS_SIGN_RED_DOT" // 加号红点
    const val CHAT_GIFT_MOJI_BUBBLE = "CHAT_GIFT_MOJI_BUBBLE" // 动态表情
    const val CHAT_GIFT_BUBBLE = "CHAT_GIFT_BUBBLE" // 礼物气泡
    const val CHAT_FLOAT_BALL = "CHAT_FLOAT_BALL" // 空降悬浮球

    // 动态闪光文本
    const val SHINING_TEXT_PLACE_HOLDER = "___PLACEHOLDER___"
    /**
     * Placement key for the floating position; its value is the same as its name.
     */
    const val CHAT_FLOAT_POSITION = "CHAT_FLOAT_POSITION"
}
