/*
 * Groups the skin options and the state-mood options, each list possibly null.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class BubbleConfig : Serializable {
    var skinCfg: List<SkinBean>? = null
    var stateMoodCfg: List<StateMoodBean>? = null
}
