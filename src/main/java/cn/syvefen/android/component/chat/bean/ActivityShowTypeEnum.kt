/*
 * Pairs each activity show style with a string type code and description.
 */
package cn.syvefen.android.component.chat.bean

enum class ActivityShowTypeEnum(val type: String, val msg: String) {
    ACTIVITY_TYPE_1("1", "活动定制样式-激励拉新"),
    ACTIVITY_TYPE_2("2", "【魂淡君】【新用户引导】定制卡片");
}
