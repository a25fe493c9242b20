/*
 * Holds normal and night variants of an icon URL.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable

class PlayIcons : Serializable {
    /**
     * 用户icon url
     */
    val normal: String? = null
    val night: String? = null
}
