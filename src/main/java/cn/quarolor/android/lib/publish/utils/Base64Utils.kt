package cn.quarolor.android.lib.publish.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.ByteArrayOutputStream

import java.lang.Math

object Base64Utils {
    private const val requestWidth = 200

    private const val requestHeight = 200

    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            // The smaller of the two ratios wins, so a 1000x400 image against 200x200 gives ratios
            // from 5 and 2, and the smaller keeps both sides at least 200.
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        return inSampleSize
    }

    /**
     * Returns null for a null or empty path, or a file that does not decode; otherwise the file is
     * downscaled, compressed as JPEG at quality 50 and Base64 encoded.
     */
    fun bitmapToString(filePath: String?): String? {
        if (filePath != null && filePath.isNotEmpty()) {
            val bm: Bitmap = getSmallBitmap(filePath) ?: return null
            val baos = ByteArrayOutputStream()
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos)
            val b = baos.toByteArray()
            return Base64.encodeToString(b, Base64.DEFAULT)
        }
        return null
    }


    /**
     * Decodes twice: first only the bounds to read the size, then the pixels with the computed
     * sample size, so a large image never loads at full resolution.
     */
    fun getSmallBitmap(filePath: String?): Bitmap? {
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)

        //Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, requestWidth, requestHeight)
        // Must be reset, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false

        return BitmapFactory.decodeFile(filePath, options)
    }
}
