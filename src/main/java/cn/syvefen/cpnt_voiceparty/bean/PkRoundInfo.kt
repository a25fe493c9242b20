/*
 * Serializable round state where numType defaults to 4, other integers default to zero, and both
 * times stay null until set.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class PkRoundInfo(
    var roundId: String? = null,
    var numType: Int = 4,
    var feeGear: Int = 0,
    var supportMode: Int = 0,
    var stage: Int = 0,
    var state: Int = 0,
    var remainTime: Long? = null,
    var zoomOutTime: Long? = null,
    var panelTitle: String? = null,
    var chooseCardContent: String? = null
):Serializable
