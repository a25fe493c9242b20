/*
 * Maps each group join state to an integer code from 1 to 4 and a display label.
 */
package cn.syvefen.android.chatroom.bean

enum class GroupClassifyStatus(val type: Int, val typeDesc: String) {

    STATUS_APPLY_JOIN(1, "申请"),

    // 已申请
    STATUS_ALREADY_APPLY_JOIN(2, "已申请"),

    // 进入群聊
    STATUS_JOIN_GROUP(3, "加入"),

    // 已加入
    STATUS_ALREADY_JOIN_GROUP(4, "已加入");

}
