/*
 * Glide target that puts the loaded drawable into the imgGrade view of the owner CP layout. When
 * the drawable is an animated WebP, the target starts it, because a custom target has to start
 * playback itself.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import cn.syvefen.cpnt_voiceparty.R
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 十级mic动效
 */
class TenGradeMicAnimTarget internal constructor(
    private val ownerCpView: View
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        ownerCpView.findViewById<ImageView>(R.id.imgGrade).setImageDrawable(resource)
        if (resource is WebpDrawable) {
            resource.start()
        }
    }

    /**
     * Clearing the request leaves the view's current image in place.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        //暂时不处理
    }
}
