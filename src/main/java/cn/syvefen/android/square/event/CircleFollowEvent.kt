/*
 * Carries a circle id and its follow state; the defaults are -1 and false.
 */
package cn.syvefen.android.square.event

/**
 * 关注圈子
 */
class CircleFollowEvent {
    /** 是否已关注 */
    var followed = false
    var circleId: Long = -1
}
