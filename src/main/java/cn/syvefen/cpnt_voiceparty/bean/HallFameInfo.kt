/*
 * Serializable hall-of-fame payload made of rank info, cover entries, rotation strings and a
 * nullable first-settle flag that defaults to false.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class HallFameInfo : Serializable {
    var rankInfo: HallFameRankInfo? = null
    var rankContents: List<HallFameCoverInfo>? = null
    var rotationInfo: List<String>? = null
    var dayFirstSettle: Boolean? = false
}
