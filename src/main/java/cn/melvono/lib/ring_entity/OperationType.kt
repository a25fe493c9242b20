/*
 * Enumerates operation positions, each with a numeric code and a description string.
 */
package cn.melvono.lib.ring_entity

/**
 * Codes run 1 through 8 in declaration order, so each code equals ordinal plus one.
 */
enum class OperationType(val code: Int, val desc: String) {
    SQUARE_BALL(1, "广场页-悬浮球"),
    PERSONAL_PAGE_BALL(2, "个人主页-悬浮球"),
    RING_COIN_CENTER_BANNER(3, "ring币中心"),
    RING_OFFICIAL_OLD(4, "Ring官方（旧版）"),
    RING_OFFICIAL_BANNER(5, "Ring官方轮播banner"),
    RING_OFFICIAL_THEME(6, "Ring官方"),
    GROUPCHAT_ROOM_BOTTOM_ACTIVITY(7, "群聊房间页-活动入口"),
    DISCOVER_COVER_FEED_ACTIVITY(8, "发现Cover-Feed流内容运营位");
}
