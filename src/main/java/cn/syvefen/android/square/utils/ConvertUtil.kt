/*
 * Null-tolerant converters from strings to JSON objects, ints and colors that return null or the
 * caller's default instead of throwing, plus a helper that renders text into a bitmap.
 */
package cn.syvefen.android.square.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object ConvertUtil {
    /**
     * 字符串转成JSON对象
     */
    @JvmStatic
    fun convertStrToJSONSafe(jsonStr: String?): JSONObject? {
        if (jsonStr == null) return null
        return try {
            JSONObject(jsonStr)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 字符串转换成int
     */
    @JvmStatic
    fun convertString2IntSafe(value: String?, default: Int = 0): Int {
        return try {
            // Null input reaches the elvis and yields default; non-numeric or out-of-range text
            // such as "3000000000" throws and also yields default, while "42" gives 42.
            value?.toInt()
        } catch (e: Exception) {
            default
        } ?: default
    }

    /**
     * 将字符串渲染成image
     *
     * @param text      图片上显示的字符串
     * @param textColor int 图片上显示默认文字的颜色
     * @param textSize  int 字体默认文字的大小
     * @param bgColor   Int?  底色，可以为空。
     * return bitmap对象
     */
    @JvmStatic
    fun convertStringToBitmap(text: String?, textColor: Int?, textSize: Int?, bgColor: Int?): Bitmap? {
        // Empty text, a missing color or size, or a size of 0 or less gives null.
        if (text.isNullOrEmpty() || textColor == null || textSize == null || textSize <= 0) {
            return null
        }
        //定义画笔
        val paint = TextPaint()
        //设置画笔颜色
        paint.color = textColor
        paint.textSize = textSize.toFloat()
        paint.isAntiAlias = true
        //根据画笔参数计算画出给定的字符串需要的总宽度,此时为一行的宽度
        val lineWidth = paint.measureText(text)
        //对于帖子长度超过一行，换行
        val mTextLayout = StaticLayout(
            text,
            paint, Math.ceil(lineWidth.toDouble()).toInt(),
            Layout.Alignment.ALIGN_NORMAL,
            1f, 0f, true
        )
        val bitmap = Bitmap.createBitmap(
            mTextLayout.width,
            mTextLayout.height, Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // Without bgColor the ARGB_8888 bitmap stays transparent behind the text.
        bgColor?.also { canvas.drawColor(it) }
        mTextLayout.draw(canvas)
        return bitmap
    }

    /**
     * 字符串转换成int
     */
    @JvmStatic
    fun convertStringToColorSafe(value: String?, default: Int = 0): Int {
        return try {
            // parseColor throws IllegalArgumentException for unknown formats such as "red-ish",
            // which maps to default.
            if (value != null) Color.parseColor(value) else default
        } catch (e: Exception) {
            default
        }
    }
}
