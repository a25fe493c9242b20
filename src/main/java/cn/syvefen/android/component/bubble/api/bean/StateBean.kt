/*
 * Holds an emoji, a tip and a state tip, all nullable.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class StateBean : Serializable {
    var emoji: String? = null
    var tip: String? = null
    var stateTip: String? = null
}
