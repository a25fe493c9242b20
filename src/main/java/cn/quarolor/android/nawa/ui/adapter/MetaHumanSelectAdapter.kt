/*
 * Shows meta-human templates, where only the selected row shows the vBg frame and an animated WebP
 * avatar that plays once. A full bind sets visibility and, for a selected row, loads avatarAnima
 * with a listener that caps looping. A bind carrying the KEY_PAYLOAD_REFRESH payload changes
 * selection in place. It restarts or reloads the animation and fades it in on select, and stops it
 * and hides it on deselect. Callers toggle isSelected and call notifyItemChanged with that payload
 * to get the animated switch.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View

import cn.quarolor.android.nawa.model.MetaHumanTemplateMo
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.lib.sensetime.R

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MetaHumanSelectAdapter : BaseQuickAdapter<MetaHumanTemplateMo, BaseViewHolder>(R.layout.l_cm_meta_human_select_template_item) {

    override fun convert(holder: BaseViewHolder, item: MetaHumanTemplateMo) {
        holder.getView<View>(R.id.vBg).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        // An unselected row never loads the animation; its view is only hidden.
        if (item.isSelected) {
            holder.getView<MateImageView>(R.id.mivDynamicPic)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            if (resource is WebpDrawable) {
                                // A loop count of 1 makes the animated WebP play once and stop.
                                // Returning false lets Glide still put the drawable into the view.
                                resource.setLoopCount(1)
                            }
                            return false
                        }
                    })
                    .load(item.avatarAnima)

            holder.getView<MateImageView>(R.id.mivDynamicPic).visibility = View.VISIBLE
        } else {
            holder.getView<MateImageView>(R.id.mivDynamicPic).visibility = View.GONE
        }

    }

    /**
     * The partial bind does its work only when the payload list holds KEY_PAYLOAD_REFRESH; other
     * payloads do nothing here.
     */
    override fun convert(holder: BaseViewHolder, item: MetaHumanTemplateMo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.contains(KEY_PAYLOAD_REFRESH) == true) {
            if (item.isSelected) {
                holder.getView<View>(R.id.vBg).visibility = View.VISIBLE
                val drawableContext = holder.getView<MateImageView>(R.id.mivDynamicPic).drawable
                // A stopped WebpDrawable already in the view is replayed from its first frame
                // without a reload. No drawable, another drawable type or one still running leads
                // to a fresh load with the same play-once listener.
                if (drawableContext is WebpDrawable && drawableContext.isRunning.not()) {
                    drawableContext.startFromFirstFrame()
                } else {
                    holder.getView<MateImageView>(R.id.mivDynamicPic)
                            .addListener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    if (resource is WebpDrawable) {
                                        resource.setLoopCount(1)
                                    }
                                    return false
                                }
                            })
                            .load(item.avatarAnima)
                }
                val itemView = holder.getView<MateImageView>(R.id.mivDynamicPic)
                // The view fades from alpha 0 to 1 over 200 ms each time the row becomes selected
                // through this path.
                val animator: ObjectAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f)
                animator.duration = 200
                animator.start()
                itemView.visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.vBg).visibility = View.GONE
                val drawableContext = holder.getView<MateImageView>(R.id.mivDynamicPic).drawable
                // A running animation is stopped before the view is hidden, so it does not keep
                // playing while gone.
                if (drawableContext is WebpDrawable) {
                    drawableContext.apply {
                        if (isRunning) {
                            stop()
                        }
                    }
                }
                holder.getView<MateImageView>(R.id.mivDynamicPic).visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Payload key that callers pass to notifyItemChanged to take the animated partial bind
         * instead of a full rebind.
         */
        const val KEY_PAYLOAD_REFRESH = "REFRESH"
    }
}
