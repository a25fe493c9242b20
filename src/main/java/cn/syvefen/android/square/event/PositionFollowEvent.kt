/*
 * Carries a location name and whether it is followed; the defaults are empty and false.
 */
package cn.syvefen.android.square.event

/**
 * 关注位置
 */
class PositionFollowEvent {
    var isFollowed = false
    var locationName: String? = ""
}
