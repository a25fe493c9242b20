/*
 * Serializable card record for a seat, whose integer fields default to zero.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class PkCardInfo(
    var seatNo: Int = 0,
    var cardId: Int = 0,
    var cardUrl: String? = null,
    var status:Int = 0
):Serializable
