/*
 * Window limits for WolfKillProperty: a viewport string and a fullScreen string.
 */
package cn.syvefen.android.client.component.middle.platform.bean

import java.io.Serializable

class WolfWindowInfo : Serializable {
    var viewport //视口限制
            : String? = null
    var fullScreen: String? = null
}
