/*
 * Serializable picture settings; speed and size start at 1.0 and stay mutable.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class PicConfig(
    val picUrl: String? = null,
    val jumpUrl: String? = null,
    var speed: Double = 1.0,
    var size: Double = 1.0
): Serializable
