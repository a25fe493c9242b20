/*
 * Holds a tab bar skin: a background icon, color and drawable resource ids for text and unread
 * badges, a head alpha, and appear/disappear animations for four tabs.
 */
package cn.syvefen.android.component.startup.tabbarskin

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cn.syvefen.android.middle.skin.Icon
import java.io.File

data class TabBarSkin(
    var tabBg: Icon? = null,
    var videoTabVisible: Boolean = false,
    @ColorRes var textColor: Int = 0,
    @ColorRes var textColorSelected: Int = 0,
    @ColorRes var unReadColor: Int = 0,
    @DrawableRes var unReadBackground: Int = 0,
    var headAlpha: Float = 0f,
    var planetAnimator: Animators? = null,
    var squareAnimator: Animators? = null,
    var chatAnimator: Animators? = null,
    var refreshAnimator: Animators? = null,
) {
    data class Animators(
        var appear: Animator? = null,
        var disappear: Animator? = null
    )
    /**
     * Describes one animation by a resource id, a name and a zip file, each defaulting to zero or
     * null.
     */
    data class Animator(
        var res: Int = 0,
        var name: String? = null,
        var zipAnim: File? = null
    )
}
