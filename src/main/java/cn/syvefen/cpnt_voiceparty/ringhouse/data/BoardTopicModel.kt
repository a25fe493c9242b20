/*
 * Blackboard text, an auto-send seconds count and a nullable seat list.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import java.io.Serializable

data class BoardTopicModel(
    var blackboard: String? = "",
    var autoSendSeconds: Int? = 0,
    var seats: List<BoardSeat>? = null
) : Serializable
