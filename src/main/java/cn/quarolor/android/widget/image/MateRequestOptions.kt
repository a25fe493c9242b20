/*
 * Extends Glide request options so that each bitmap transform is also registered for animated WebP
 * drawables. The transform is wrapped in WebpDrawableTransformation before the usual bitmap
 * registration. optionalTransform only delegates, so it adds no WebP counterpart.
 */
package cn.quarolor.android.widget.image

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

class MateRequestOptions : RequestOptions() {

    override fun optionalTransform(transformation: Transformation<Bitmap>): RequestOptions {
        return super.optionalTransform(transformation)
    }

    @SuppressLint("CheckResult")
    override fun transform(vararg transformations: Transformation<Bitmap>): RequestOptions {
        // Several transforms are merged into one MultiTransformation for the WebP drawable. An
        // empty call adds no WebP transform at all.
        if (transformations.size > 1) {
            transform(WebpDrawable::class.java, WebpDrawableTransformation(MultiTransformation(*transformations)))
        } else if (transformations.size == 1) {
            transform(WebpDrawable::class.java, WebpDrawableTransformation(transformations[0]))
        }
        return super.transform(*transformations)
    }

    @SuppressLint("CheckResult")
    override fun transform(transformation: Transformation<Bitmap>): RequestOptions {
        transform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
        return super.transform(transformation)
    }
}
