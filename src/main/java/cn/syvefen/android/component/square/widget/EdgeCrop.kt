/*
 * Scales a bitmap to fill the requested output size and crops the overflow, keeping the part
 * aligned to the start, center or end edge. The larger of the two fill scales is used, so one
 * dimension fits exactly and the other overflows and is shifted according to edge. The result is
 * drawn into a pooled bitmap, and the edge value is written into the disk cache key.
 */
package cn.syvefen.android.component.square.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

// 按指定边缘（起始/居中/末尾）对齐的裁剪

class EdgeCrop(val edge: Int) : BitmapTransformation() {
    companion object {
        const val EDGE_CENTER = 0
        const val EDGE_START = 1
        const val EDGE_END = 2

        val PAINT = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // A source that already has the requested size is returned unchanged.
        if (toTransform.width == outWidth && toTransform.height == outHeight) {
            return toTransform
        }
        var dx = 0f
        var dy = 0f
        val matrix = Matrix()
        val sourceWidth = toTransform.width
        val sourceHeight = toTransform.height
        val sourceRatio = sourceWidth / sourceHeight
        val horizontalInveseRatio = outWidth / outHeight
        val scale: Float
        // Compares aspect ratios by integer cross-multiplication. For a 200x100 source into
        // 100x100, 20000 > 10000, so scale is 1.0 and dx is 0 (start), -100 (end) or -50 (center).
        if (sourceWidth * outHeight > outWidth * sourceHeight) {
            scale = outHeight.toFloat() / sourceHeight.toFloat()
            when (edge) {
                EDGE_START -> dx = 0f
                EDGE_END -> dx = (outWidth - sourceWidth * scale)
                else -> dx = (outWidth - sourceWidth * scale) * 0.5f
            }
        } else {
            scale = outWidth.toFloat() / sourceWidth.toFloat()
            when (edge) {
                EDGE_START -> dy = 0f
                EDGE_END -> dy = (outHeight - sourceHeight * scale)
                else -> dy = (outHeight - sourceHeight * scale) * 0.5f
            }
        }
        matrix.setScale(scale, scale)
        // Offsets are rounded to whole pixels by adding 0.5 and truncating.
        matrix.postTranslate((dx + 0.5f).toInt().toFloat(), (dy + 0.5f).toInt().toFloat())

        // A source with no config falls back to ARGB_8888.
        val result = pool[outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888]
        TransformationUtils.setAlpha(toTransform, result)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, matrix, PAINT)
        // Detaches the result from the canvas before it is returned.
        canvas.setBitmap(null)

        return result
    }

    /**
     * The edge is written, so crops with different edges get separate cache keys.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("cn.syvefen.android.component.square.widget.EdgeCrop:$edge".toByteArray(Charsets.UTF_8))
    }
}
