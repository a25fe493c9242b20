/*
 * Holds the mutable, serializable state of one mask chat game session; every field has a default,
 * so an empty instance can be built and filled in later.
 */
package cn.syvefen.android.component.chat.base.state.mask

import cn.syvefen.android.component.chat.bean.RealFakeDesc
import java.io.Serializable

/**
 * Java serialization of an instance fails if answer or otherAnswer is non-null and RealFakeDesc is
 * not itself Serializable.
 */
data class MaskSession(
    var sessionId: String? = null,
    var gameId: Long? = null,
    var gameType: Int? = -1,
    var recTopicType: Int? = -1,
    var fromUserName: String? = null,
    var toUserName: String? = null,
    var gameTopic: String? = null,
    var roleIndex: Int = -1,
    var playAgain: String = "0",
    var gameAvatar: String? = "",
    var answer: RealFakeDesc? = null,
    var bestroAnswer: Boolean = false,
    var otherAnswer: RealFakeDesc? = null,
    var notice: String? = "",
    var removeMaskChatRound: Int = 30,
    var hasJoined: Boolean = false,
    var gameName: String? = "",
    var couldJoin: Boolean = true,
    var moreThanTenRound: Boolean = false,
): Serializable
