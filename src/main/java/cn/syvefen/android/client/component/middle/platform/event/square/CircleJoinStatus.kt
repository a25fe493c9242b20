package cn.syvefen.android.client.component.middle.platform.event.square

/**
 * 星圈加入状态
 */
data class CircleJoinStatus(
    var circleId: Long = -1,
    var status: Int = -1,
    var success: Boolean = true//是否加入成功
)
