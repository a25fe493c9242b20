/*
 * Carries one circle id, which stays -1 until a caller sets it.
 */
package cn.syvefen.android.square.event

class CircleDetailEvent {
    var circleId: Long = -1
}
