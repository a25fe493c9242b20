/*
 * Supplies one banner page for ConvenientBanner: createView builds a full-size, center-cropped
 * ImageView, and UpdateUI loads the model's showImage into it with Glide.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyOperationModel
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

class RingVideoPartyBannerHolder : Holder<RingVideoPartyOperationModel> {
    /**
     * Set by createView; until then UpdateUI does nothing.
     */
    private var rootView: ImageView? = null
    
    override fun createView(context: Context?): View? {
        rootView = ImageView(context)
        rootView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootView?.scaleType = ImageView.ScaleType.CENTER_CROP
        return rootView
    }

    override fun UpdateUI(context: Context?, position: Int, data: RingVideoPartyOperationModel?) {
        // Glide cancels any earlier request on the same ImageView, so rebinding a page to new data
        // does not show the old image. The placeholder and the error use the same drawable, so a
        // failed load looks like one still in progress.
        rootView?.let { imageView ->
            Glide.with(imageView)
                .asDrawable()
                .load(data?.showImage ?: "")
                .placeholder(R.drawable.c_vp_banner_loading)
                .error(R.drawable.c_vp_banner_loading)
                .into(imageView)
        }
    }
}
