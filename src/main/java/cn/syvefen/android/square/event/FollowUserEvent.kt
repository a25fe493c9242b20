/*
 * Carries a user id and follow state fixed at construction; from is mutable and starts empty.
 */
package cn.syvefen.android.square.event

/**
 * 关注变更事件
 */
class FollowUserEvent(val userIdEcpt: String?, val followed: Boolean) {
    var from: String = ""

}
