/*
 * Extension functions let an ImageView load a URL through Glide as a circle, with rounded corners,
 * as a GIF or unchanged. Each one builds its request options first, adding the placeholder and
 * error drawables only when their resource ids are not 0. The default of 0 means no drawable is
 * set. The load starts only when the view's context does not lead to a finishing or destroyed
 * activity. The download-based GIF variant fills a GlideImageLoadConfig builder instead and passes
 * it to GlideImageLoader.loadGif.
 */
package com.quarolor.ringglide

import android.widget.ImageView

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quarolor.ringglide.config.GlideImageLoadConfig
import com.quarolor.ringglide.extension.GlideApp
import com.quarolor.ringglide.util.RingGlideUtil

fun ImageView.loadCircle(
    imageUrl: String?,
    placeHolder: Int? = 0,
    errorHolder: Int? = 0
) {
    // CircleCrop is applied as the bitmap transform, so the decoded image is cropped to a circle
    // before it is shown.
    var requestOptions = RequestOptions.bitmapTransform(CircleCrop())
    // The placeholder id is added only when it is not 0, so a call that keeps the defaults gets no
    // placeholder.
    if (placeHolder != 0) {
        requestOptions = requestOptions.placeholder(placeHolder!!)
    }
    if (errorHolder != 0) {
        requestOptions = requestOptions.error(errorHolder!!)
    }
    // The load is skipped while the hosting activity is finishing or destroyed, so no request is
    // tied to a dead screen. A context with no activity behind it still loads.
    if (!RingGlideUtil.isActivityFinished(this.context)) {
        GlideApp.with(this)
            .load(imageUrl)
            .apply(requestOptions)
            .into(this)
    }
}

fun ImageView.loadCorner(
    imageUrl: String?,
    radius: Int?,
    placeHolder: Int? = 0,
    errorHolder: Int? = 0
) {
    // A null or zero radius applies no rounding, which gives square corners.
    var requestOptions = if ((radius ?: 0) > 0) RequestOptions.bitmapTransform(RoundedCorners(radius!!)) else RequestOptions()
    if (placeHolder != 0) {
        requestOptions = requestOptions.placeholder(placeHolder!!)
    }
    if (errorHolder != 0) {
        requestOptions = requestOptions.error(errorHolder!!)
    }
    if (!RingGlideUtil.isActivityFinished(this.context)) {
        GlideApp.with(this)
            .load(imageUrl)
            .apply(requestOptions)
            .into(this)
    }
}

fun ImageView.loadGIF(
    imageUrl: String?,
    placeHolder: Int? = 0,
    errorHolder: Int? = 0
) {
    // These options carry no transform, so the GIF keeps its own shape and size.
    var requestOptions = RequestOptions()
    if (placeHolder != 0) {
        requestOptions = requestOptions.placeholder(placeHolder!!)
    }
    if (errorHolder != 0) {
        requestOptions = requestOptions.error(errorHolder!!)
    }
    if (!RingGlideUtil.isActivityFinished(this.context)) {
        GlideApp.with(this)
            .asGif2()
            .load(imageUrl)
            .apply(requestOptions)
            .into(this)
    }
}

fun ImageView.loadGIFByDownLoad(
    imageUrl: String?,
    placeHolder: Int? = 0,
    errorHolder: Int? = 0
) {
    // The GIF flag and the two resource ids go into the config builder, and
    // GlideImageLoader.loadGif does the actual loading.
    val build = GlideImageLoadConfig.Builder()
        .setAsGif(true)
    if (placeHolder != 0) {
        build.setPlaceHolderResId(placeHolder)
    }
    if (errorHolder != 0) {
        build.setErrorResId(errorHolder)
    }
    if (!RingGlideUtil.isActivityFinished(this.context)) {
        GlideImageLoader.loadGif(this, imageUrl, build.build())
    }
}

fun ImageView.loadUrl(
    imageUrl: String?,
    placeHolder: Int? = 0,
    errorHolder: Int? = 0
) {
    // These options carry no transform, so the image is shown as decoded.
    var requestOptions = RequestOptions()
    if (placeHolder != 0) {
        requestOptions = requestOptions.placeholder(placeHolder!!)
    }
    if (errorHolder != 0) {
        requestOptions = requestOptions.error(errorHolder!!)
    }
    if (!RingGlideUtil.isActivityFinished(this.context)) {
        GlideApp.with(this)
            .load(imageUrl)
            .apply(requestOptions)
            .into(this)
    }
}
