/*
 * Glide target that shows the loaded drawable in the iconBottom view of the owner CP layout and
 * starts playback when the drawable is an animated WebP.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import cn.syvefen.cpnt_voiceparty.R
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class TenGradeTarget internal constructor(
    private val ownerCpView: View
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The safe call skips setting the image when the layout has no iconBottom view, but an
        // animated WebP is still started.
        ownerCpView.findViewById<ImageView>(R.id.iconBottom)?.setImageDrawable(resource)
        if (resource is WebpDrawable) {
            resource.start()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        //暂时不处理
    }
}
