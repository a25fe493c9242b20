/*
 * Supplies colors and drawables by resource id, letting each implementation choose which themed
 * context resolves them.
 */
package cn.syvefen.android.component.globalmsg

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface ThemeContextProvider {
    fun getColor(@ColorRes id:Int):Int
    fun getDrawable(@DrawableRes id:Int):Drawable?
}
