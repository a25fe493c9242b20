/*
 * Holds the optional colors and icons for the chat page top bar; every field defaults to null, and
 * setAllIconTint replaces the left icon with a tinted one.
 */
package cn.syvefen.android.component.chat.skin

import cn.syvefen.android.middle.skin.Color
import cn.syvefen.android.middle.skin.Icon

/**
 * Chat页面
 */
data class ChatSkin(
        var topBg: Color? = null,
        var titleColor: Color? = null,
        var titleLineColor: Color? = null,
        var leftBgTint: Color? = null,
        var leftIcon: Icon? = null,
        var leftColor: Color? = null,
        var rightIcon: Icon? = null,
) {
    /**
     * Builds a new Icon carrying only the given tint and assigns it to leftIcon; rightIcon keeps
     * whatever value it had.
     */
    fun setAllIconTint(tint: String) {
        leftIcon = Icon().apply {
            this.tint = tint
        }
    }
}
