/*
 * Four seat states, each with an integer code from 0 to 3 and a description.
 */
package cn.syvefen.cpnt_voiceparty.bean

enum class IfYouSeatStatusEnum(val type: Int, val msg: String) {
    NONE(0, "无座位"),
    BE_INVITED(1, "已邀请"),
    ON_SEAT(2, "已参与"),
    HAS_APPLY(3, "排队中");
}
