/*
 * Serializable keyword entry holding a title, picture, jump URL, a PicConfig list and a
 * frequencyType that defaults to 0.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class KeyWordItem(
    val spreadTitle: String? = null,
    val picture: String? = null,
    val jumpUrl: String? = null,
    val frequencyType: Int = 0,
    val picConfigs : MutableList<PicConfig>? = null
) : Serializable
