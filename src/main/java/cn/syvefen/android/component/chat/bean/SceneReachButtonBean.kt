/*
 * Mutable serializable holder with the same five fields and defaults as SceneMaskGuideBean.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class SceneReachButtonBean : Serializable {
    var buttonMessage: String? = null
    var jumpObject: String? = null
    var jumpUrl: String? = null
    var jumpType: Int? = 0
    var clickableTime: Long? = 0
}
