/*
 * Seat tags keyed by lowercase string codes rather than integers, each with a description.
 */
package cn.syvefen.cpnt_voiceparty.bean

enum class IfYouSeatTagEnum(
    val type: String,
    val msg: String
) {
    NONE("none", "无标签"),
    NORMAL("normal", "普通"),
    VIP("vip", "VIP");
}
