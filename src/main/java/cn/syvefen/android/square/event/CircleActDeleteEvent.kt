package cn.syvefen.android.square.event

/**
 * 圈子活动删除事件
 */
data class CircleActDeleteEvent(var actId: Long=-1)
