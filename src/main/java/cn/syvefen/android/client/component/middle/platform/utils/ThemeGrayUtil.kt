/*
 * Makes views gray when the remote flag "ugc_theme_gray" is on, by drawing them through a hardware
 * layer whose paint uses a zero-saturation color matrix; view2Normal removes that layer even when
 * the flag is off.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object ThemeGrayUtil {
    @JvmField
    val GRAY_THEME = RingConfigCenter.getBoolean("ugc_theme_gray", false)

    @JvmStatic
    fun view2Gray(view: View?) {
        if (GRAY_THEME) {
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(cm)
            view?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }

    @JvmStatic
    fun view2Normal(view: View?) {
        view?.setLayerType(View.LAYER_TYPE_NONE, null)
    }
}
