package cn.syvefen.android.client.component.middle.platform.event.square

/**
 * 星圈活动报名状态
 */
data class CircleActStatus(
    var circleId: Long = -1,//星圈id
    var actId: Long,//活动ID
    var join: Boolean//是否已经参加
)
