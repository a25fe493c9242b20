/*
 * Carries the id of the recommended circle being closed; it stays -1 until set.
 */
package cn.syvefen.android.square.event

/**
 * 推荐页点击关闭事件
 */
class RecCircleCloseEvent {
    var circleId: Long = -1
}
