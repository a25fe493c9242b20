/*
 * Serializable icon, text and shadow color strings for a tag, each null by default.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class AuthTags(
    var icon: String? = null,
    var text: String? = null,
    //背景颜色参数 shadowColor : #7743621B
    var shadowColor: String? = null
) : Serializable
