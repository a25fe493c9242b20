/*
 * Serializable buff display state with text, remaining-time counters and a state code; the default
 * -1 matches none of the companion constants.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class BuffStateModel: Serializable {
    var title: String? = null
    var content: String? = null
    var surplusTime : Int = 0
    var buffTipInfo: String? = null
    var individualSurplusTime  : Long = 0
    var currentState : Int = -1//NONE_STATE,TIP_STATE,DIALOG_STATE,TICK_STATE

    companion object {
        const val TIP_STATE = 1
        const val DIALOG_STATE = 2
        const val TICK_STATE = 3
    }

}
