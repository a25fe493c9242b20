/*
 * Carries the id of the circle activity to close; it stays -1 until set.
 */
package cn.syvefen.android.square.event

/**
 * 关闭圈子活动
 */
class CloseCircleActivityEvent {
    var activityId: Long = -1
}
