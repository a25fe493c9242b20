/*
 * Holds one heart-beat pick: the target's id and a confirmation flag that HeartBeatModel reads
 * through showChooseView and hasSelected.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class HeartBeatChooseModel : Serializable {
    val hasConfirm: Boolean? = null
    var targetUserIdEcpt: String? = null
}
