/*
 * Serializable holder of a task total, a completed count, and related gift and background info.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class ActiveTaskModel(
    var taskCount: Int? = 0, //任务总数
    var completeCount: Int? = 0, //已完成的任务
    var giftInfo: GiftInfo? = null, //礼物信息
    var backgroundInfo: BackgroundInfo? = null, //背景信息
) : Serializable
