/*
 * Mutable serializable holder for button text, jump target, URL, jump type and clickable time.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class SceneMaskGuideBean : Serializable {
    var buttonMessage: String? = null
    var jumpObject: String? = null
    var jumpUrl: String? = null
    /**
     * Nullable, yet starts at 0 rather than null, as does clickableTime.
     */
    var jumpType: Int? = 0
    var clickableTime: Long? = 0
}
