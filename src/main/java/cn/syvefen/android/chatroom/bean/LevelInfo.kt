/*
 * Serializable data class of level and score values; all five fields are nullable and default to
 * null.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class LevelInfo(
    var displayHighestLevelInHistory: Int? = null,
    var displayHighestLevelIconUrl: String? = null,
    var level: Int? = null,
    var score: Int? = null,
    var levelUpScore: Int? = null
) : Serializable
