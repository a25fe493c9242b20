/*
 * Holds a chat partner's lucky-star flag, time window, texts and links in one Serializable bean.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * Every field has a default, so a no-argument instance exists; targetUserId may also be null.
 */
data class LuckyUser(
    var targetUserId: Long? = 0L,
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var luckyStarTag: Boolean = false,
    var targetUserTag: String? = null,
    var imContent: String? = null,
    var userSerialNum: String? = null,
    var luckyStarJumpUrl: String? = null,
    var luckyStarCollectProgressUrl: String? = null,
    var targetUserUrl: String? = null,
    var targetUserNickName: String? = null
) : Serializable
