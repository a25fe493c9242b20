/*
 * Fixed set of seat operations, each pairing an integer code with a Chinese description.
 */
package cn.syvefen.cpnt_voiceparty.bean

enum class IfYouSeatOperationTypeEnum(
    val type: Int,
    val msg: String
) {
    UPDATE_SEAT_TAG(1, "嘉宾位-VIP位和普通位切换"),
    UPDATE_TO_TOP(2, "冲人位-置顶操作"),
    CANCEL_SEAT_APPLY(3, "取消申请"),
}
