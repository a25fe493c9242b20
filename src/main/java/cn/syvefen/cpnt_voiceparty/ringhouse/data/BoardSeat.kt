/*
 * One numbered seat with text, optional user id and occupancy flag.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import java.io.Serializable

data class BoardSeat(
    var seatNo: Int? = 0,
    var content: String? = "",
    var userId: Long? = null,
    var hasPerson: Boolean? = false
) : Serializable
