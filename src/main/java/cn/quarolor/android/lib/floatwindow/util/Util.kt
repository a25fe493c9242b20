package cn.quarolor.android.lib.floatwindow.util

import android.content.Context
import android.content.res.Resources

/**
 * Sizes the float window's views: dp to px, the screen width and the navigation bar height.
 */
object Util {

    fun dp2px(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Height of the system navigation bar in px, or 0 when the system defines none.
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
