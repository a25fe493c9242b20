/*
 * Serializable holder for an app icon's type, sizes and source strings.
 */
package cn.syvefen.android.miniprogram.api.model

import java.io.Serializable

class AppIcon : Serializable {
    var type: String? = null

    var sizes: String? = null

    var src: String? = null
}
