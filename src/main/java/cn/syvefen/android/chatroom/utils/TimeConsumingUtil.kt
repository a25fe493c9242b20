package cn.syvefen.android.chatroom.utils

/**
 *
 * Time Consuming Util
 *
 */
object TimeConsumingUtil {
    /* 开始创建耗时时间 */
    var startCreateTime: Long = 0
    /* 创建耗时时间 */
    var lastCreateTime: Long = 0
    /* 开始加入耗时时间 */
    var startJoinTime: Long = 0
    /* 加入耗时时间 */
    var lastJoinTime: Long = 0
}
