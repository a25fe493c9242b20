/*
 * Glide view target that puts a loaded gift icon into a ShapeableImageView and, when the image is
 * an animated WebP, plays it as many times as the OperationModel asks. A failed load is logged
 * with the image URL, and a successful one with the play count, before the drawable is set.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.graphics.drawable.Drawable
import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView

class GiftIconTarget(private val imageView: ShapeableImageView, private val info: OperationModel) : CustomViewTarget<ShapeableImageView, Drawable>(imageView) {
    override fun onResourceCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        vpLogE("gift_icon", "onLoadFailed:${info.showImage}")
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        vpLogI("gift_icon", "onResourceReady,playCount:${info.playCount}")
        imageView.setImageDrawable(resource)
        if (resource is WebpDrawable) {
            // A playCount of 0 leaves the WebP unstarted; a null playCount passes this check and
            // loops once, so null gives setLoopCount(1) and 3 gives three loops.
            if (info.playCount != 0) {
                resource.setLoopCount(info.playCount ?: 1)
                resource.start()
            }
        }
    }
}
