/*
 * Carries a circle id and an activity id, both nullable strings that start empty.
 */
package cn.syvefen.android.square.event

/**
 * 删除圈子活动
 */
class CircleActivityDeleteEvent {
    var circleId: String? = ""
    var activityId: String? = ""
}
