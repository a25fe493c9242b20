package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 游戏邀请信息
 */
data class GameInviteBean(
    val identity: Int,
    val cyclesId: Int,
    val roundId: String
) : Serializable
