/*
 * A Glide transformation that first fits the bitmap inside outWidth by outHeight, keeping its
 * aspect ratio, and then applies the parent's rounded corners to the scaled result.
 */
package cn.syvefen.android.component.startup.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.quarolor.ringglide.transform.GlideRoundTransform

class GlideRoundFitCenterTransform(
        radiusDp: Int,
        topLeft: Boolean,
        topRight: Boolean,
        bottomLeft: Boolean,
        bottomRight: Boolean
) :
        GlideRoundTransform(radiusDp, topLeft, topRight, bottomLeft, bottomRight) {
    /**
     * Rounding after scaling puts the corners on the bitmap that is actually returned.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return roundCrop(pool, TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight))!!
    }
}
