/*
 * Holds the display options for a full-screen animation and is serializable so it can travel in an
 * Intent extra; parseByMap fills four of its fields from a string-keyed map.
 */
package cn.syvefen.android.component.app

import java.io.Serializable

/**
 *
 * @Description 动画组件一些配置
 */
class AnimConfig : Serializable {
    var animationUrl: String? = ""
    var screen: String? = ""
    var position: String? = ""
    var stopPropagation = false
    var showCloseBtn = false
    var showBlackBg = false

    fun parseByMap(map: Map<String, Any?>?) {
        // A null map changes nothing. A missing key sets its field to null, except
        // stopPropagation, which falls back to false; showCloseBtn and showBlackBg are never read
        // from the map.
        if (map == null) {
            return
        }

        animationUrl = map["animationUrl"] as String?
        stopPropagation = map["stopPropagation"] as Boolean? ?: false
        screen = map["screen"] as String?
        position = map["position"] as String?
    }
}
