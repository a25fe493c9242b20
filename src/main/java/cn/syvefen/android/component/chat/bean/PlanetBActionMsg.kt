/*
 * Adds two mutable, null-defaulting image fields to TopChatMsg and inherits its equals and
 * hashCode.
 */
package cn.syvefen.android.component.chat.bean

import cn.syvefen.imlib.msg.chat.TopChatMsg

class PlanetBActionMsg : TopChatMsg() {
    /**
     * 图片地址
     */
    var imgUrl: String? = null

    /**
     * 图片跳转地址
     */
    var imgJumpUrl: String? = null
}
