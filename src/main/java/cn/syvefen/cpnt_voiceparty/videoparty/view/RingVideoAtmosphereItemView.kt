/*
 * Shows one atmosphere option as a tile: a cover image loaded by Glide with its own loading
 * spinner, plus selection marks that follow the model's isSelected flag. bindData loads the cover
 * and then applies the selection. updateSelectedState can be called on its own to change only the
 * marks. viewRecycled cancels the cover request when the tile is reused.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.loadview.RingLoadingView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAtmosphereModel
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class RingVideoAtmosphereItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
     private var ivItemCover: ImageView? = null
     private var ivItemSelect: View? = null
     private var ivItemTag: View? = null
     private var pbItemLoading: RingLoadingView? = null
    init {
        inflate(context, R.layout.c_vp_layout_video_party_atmosphere_item_view,this)
        initViews()
    }

    private fun initViews() {
        ivItemCover = findViewById(R.id.ivItemCover)
        ivItemSelect = findViewById(R.id.ivItemSelect)
        ivItemTag = findViewById(R.id.ivItemTag)
        pbItemLoading = findViewById(R.id.pbItemLoading)
    }

    /**
     * A null model changes nothing, so the tile keeps whatever cover and selection it showed
     * before.
     */
    fun bindData(model: RingVideoAtmosphereModel?) {
        if (model != null) {
            ivItemCover?.let {
                // skipMemoryCache makes every bind fetch the icon again instead of reusing a
                // decoded copy held in memory; override with one argument sets both width and
                // height to dp(56), so the image is decoded at that square size.
                Glide.with(it.context).asDrawable().load(model.iconUrl)
                    .skipMemoryCache(true).override(dp(56))
                    .into(object : CustomViewTarget<ImageView, Drawable>(it) {
                        // After a failure the spinner stops and the cover shows the error
                        // drawable, or nothing when there is none.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            pbItemLoading?.stopLoading()
                            it.setImageDrawable(errorDrawable)
                        }

                        // super shows the placeholder, and the spinner then runs until
                        // onResourceReady or onLoadFailed stops it.
                        override fun onResourceLoading(placeholder: Drawable?) {
                            super.onResourceLoading(placeholder)
                            pbItemLoading?.startLoading()
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            pbItemLoading?.stopLoading()
                            it.setImageDrawable(resource)
                        }

                        // Runs when the request is cleared, for example by viewRecycled, so a
                        // reused tile does not keep the old cover.
                        override fun onResourceCleared(placeholder: Drawable?) {
                            it.setImageDrawable(null)
                        }

                    })
            }
            updateSelectedState(model)
        }
    }

    /**
     * Both marks read the same flag, so they are always shown or hidden together; a null model
     * leaves them as they are.
     */
    fun updateSelectedState(model: RingVideoAtmosphereModel?) {
        if(model != null) {
            ivItemSelect?.let {
                visibleOrGone(it, model.isSelected)
            }
            ivItemTag?.let {
                visibleOrGone(it, model.isSelected)
            }

        }

    }
    fun viewRecycled() {
        ivItemCover?.let {
            // Glide.with throws for a destroyed Activity, so the clear is skipped when the hosting
            // activity is reported finished.
            if (!GlideUtils.isActivityFinished(context)) {
                Glide.with(context).clear(it)
            }
        }
    }

}
