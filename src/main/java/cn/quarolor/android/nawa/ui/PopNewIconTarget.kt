/*
 * Glide target that puts a loaded drawable into ivPopNewIcon of the block, so the icon is set only
 * when the load succeeds.
 */
package cn.quarolor.android.nawa.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The no-argument CustomTarget constructor asks Glide for the resource at its original size.
 */
class PopNewIconTarget(private val block: MetaPlazaBlock) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        block.viewBinding.ivPopNewIcon.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
