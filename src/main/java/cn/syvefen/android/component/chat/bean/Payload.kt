/*
 * Mutable Serializable holder of nullable text and URL fields; every property has a default, so a
 * no-argument instance is possible.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class Payload(
    var title: String? = null,
    var content: String? = null,
    var icon: String? = null,
    var jumpUrl: String? = null,
    var imgUrl: String? = null,
    var letterId: Int = 0,

    var img: String? = null,
    var btn2Text: String? = null,
    var btn2JumpUrl: String? = null,
    var btn1AndroidText: String? = null,
    var btn1IosJumpUrl: String? = null
) : Serializable
