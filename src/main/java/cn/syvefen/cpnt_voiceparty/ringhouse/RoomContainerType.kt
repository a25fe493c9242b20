/*
 * Names the two places that host a room, each tagged with a numeric type and a label.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

enum class RoomContainerType(type: Int, des: String) {

    /**
     * ringhouseActivity
     */
    Normal(1, "RingHouseActivity"),

    /**
     * tab 下面的房间推荐流
     */
    RecTab(2, "推荐tab")
}
