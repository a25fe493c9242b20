/*
 * Lists message display styles, each pairing its type code, which matches the constant name, with
 * a Chinese label.
 */
package cn.syvefen.android.component.chat.bean

enum class MpShowTypeEnum(val type: String, val msg: String) {
    TUI_REN("TUI_REN", "推人"),
    PURE_TEXT("PURE_TEXT", "纯文字"),
    PURE_IMAGE("PURE_IMAGE", "纯图片"),
    PURE_VIDEO("PURE_VIDEO", "纯视频"),
    TEXT_AND_IMAGE("TEXT_AND_IMAGE", "文字+图片"),
    TEXT_AND_VIDEO("TEXT_AND_VIDEO", "文字+视频"),
    TEXT_AND_LINK("TEXT_AND_LINK", "文字+链接"),
    ACTIVITY_TYPE("ACTIVITY_TYPE", "活动定制样式"),
}
