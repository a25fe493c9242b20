/*
 * Glide target that puts a loaded drawable into the given ImageView and starts it when it is an
 * animated WebP drawable.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * glide - webp适配
 */
internal class WebpImageTarget(private val imageView: ImageView) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.setImageDrawable(resource)
        // Other drawable types are only set, not started.
        if (resource is WebpDrawable) resource.start()
    }

    /**
     * The image view is not touched here, so it keeps its last drawable when the request is
     * cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
