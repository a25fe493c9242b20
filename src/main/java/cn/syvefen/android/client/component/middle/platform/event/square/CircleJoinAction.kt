/*
 * Event carrying one circle id, which is -1 when none is given.
 */
package cn.syvefen.android.client.component.middle.platform.event.square

data class CircleJoinAction(
    var circleId: Long = -1//星圈id
)
