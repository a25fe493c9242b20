/*
 * Lists scene entries, each pairing a sceneCode with a positionDetailCode, a jumpType and a
 * description. sceneCode is not unique: five entries share "40" and differ only by
 * positionDetailCode, and only MSG_LOVE_BELL_4 has a jumpType other than -1.
 */
package cn.syvefen.android.component.utils

enum class SceneType(val sceneCode: String, val positionDetailCode: String, val jumpType: Int, val desc: String) {
    MSG_LOVE_BELL_4("26", "CHAT_LIST_POPUPWINDOW", 30, "4.0版本私聊页面恋爱铃缘分卡引导"),
    MSG_3("40", "", -1, "3.0版本私聊页面"),
    OPEN_NOTICE_POPUPWINDOW("40", "OPEN_NOTICE_POPUPWINDOW", -1, "打开通知引导弹窗"),
    OPEN_BUZZ_POPUPWINDOW("40", "CHAT_BUZZ_POPUPWINDOW", -1, "打开buzz合规弹窗引导"),
    CHAT_FEEDBACK_POPUP("111", "CHAT_FEEDBACK_POPUP", -1, "私聊体验反馈弹窗"),
    ADDRESSLIST_BUBBLE("40", "ADDRESSLIST_BUBBLE", -1, "通讯录蹲蹲引导"),
    CHAT_MATCH_NEW_USER_TASK("40", "CHAT_LIST_POPUPWINDOW", -1, "打开新用户2.0引导"),
    BUBBLE_ENTRANCE("176", "BUBBLE_ENTRANCE", -1, "聊天设置页面-消息气泡入口")

}
