/*
 * Mutable serializable result of a catch attempt, holding both user ids, a star count and a
 * success flag.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * Every field has a default, so a no-argument instance is possible; the ids start at 0, not null.
 */
data class LuckyCatchResult(
    var targetUserId: Long? = 0,
    var userId: Long? = 0,
    var luckyStarNum: Int = 0,
    var catchSuccess: Boolean = false,
    var targetUserTag: String? = null,
    var userSerialNum: String? = null,
    var targetUserUrl: String? = null,
    var targetUserNickName: String? = null
) : Serializable
