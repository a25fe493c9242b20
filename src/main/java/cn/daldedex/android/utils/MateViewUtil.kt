/*
 * Holds small view helpers: linear color interpolation, a visibility test for a view, drawing a
 * view into a new bitmap, and color parsing that falls back to black instead of throwing.
 */
package cn.daldedex.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View

object MateViewUtil {

    // 计算颜色的变化
    fun calculateColor(startColor: Int, endColor: Int, fraction: Float): Int {
        // Each channel moves linearly with fraction, and toInt truncates the result. For example,
        // red 0 to 200 at 0.25 gives 50. A fraction of 0 yields startColor's channels and 1 yields
        // endColor's.
        val start = intArrayOf(Color.red(startColor), Color.green(startColor), Color.blue(startColor), Color.alpha(startColor))
        val end = intArrayOf(Color.red(endColor), Color.green(endColor), Color.blue(endColor), Color.alpha(endColor))
        val newAlpha = (start[3] + fraction * (end[3] - start[3])).toInt()
        val newRed = (start[0] + (end[0] - start[0]) * fraction).toInt()
        val newGreen = (start[1] + (end[1] - start[1]) * fraction).toInt()
        val newBlue = (start[2] + (end[2] - start[2]) * fraction).toInt()
        return Color.argb(newAlpha, newRed, newGreen, newBlue)
    }

    fun getLocalVisibleRect(context: Context, view: View, offsetY :Int): Boolean {
        val displayMetrics = context.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        val screeRect = Rect(0, 0, widthPixels, heightPixels)
        val location = IntArray(2)
        location[1] += MateScreenUtil.dp2px(offsetY.toFloat())
        view.getLocationInWindow(location)
        // Replaces any earlier tag on the view with its window y position. getLocalVisibleRect
        // then overwrites screeRect with the visible part and returns whether any of the view is
        // visible.
        view.tag = location[1]
        return view.getLocalVisibleRect(screeRect)
    }


    //获取视图截图
    fun loadBitmapFromView(v: View): Bitmap? {
        var screenshot: Bitmap? = null
        try {
            v.isDrawingCacheEnabled = true
            v.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_AUTO
            v.setDrawingCacheBackgroundColor(Color.TRANSPARENT)
            // The size comes from the view's current layout. A view not yet laid out has a width
            // or height of 0, which makes createBitmap throw, so the method returns null.
            screenshot = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screenshot!!)
            canvas.drawColor(Color.TRANSPARENT)
            v.draw(canvas)
        } catch (e: Exception) {
            screenshot = null
        }
        return screenshot
    }

    /**
     * 解析颜色，如果解析失败，就返回黑色。不会出错
     */
    fun parseColor(color: String?): Int {
        // Null and empty strings return black without calling Color.parseColor. Any parse failure,
        // such as an unknown name or malformed hex, is printed and also yields black.
        if (color == null || color.isEmpty()) {
            return Color.BLACK
        }
        try {
            return Color.parseColor(color)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return Color.BLACK
    }


}
