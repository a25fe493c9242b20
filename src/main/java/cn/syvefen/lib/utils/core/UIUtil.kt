/*
 * Reads the system screen's pixel height and width once and returns 0 if no metrics are available.
 */
package cn.syvefen.lib.utils.core

import android.content.res.Resources
import android.util.DisplayMetrics

object UIUtil {
    private val sMetrics: DisplayMetrics? = Resources.getSystem().displayMetrics

    @JvmStatic
    fun screenHeight(): Int = sMetrics?.heightPixels ?: 0

    @JvmStatic
    fun screenWidth(): Int = sMetrics?.widthPixels ?: 0

}
