/*
 * Reads the platform's status bar height dimension from system resources in px, returning 0 when
 * the resource is missing.
 */
package cn.syvefen.lib.utils.core

import android.content.res.Resources

/** System bar sizes. */
object BarUtils {
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
