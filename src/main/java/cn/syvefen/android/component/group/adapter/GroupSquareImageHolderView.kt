/*
 * Banner page holder for ConvenientBanner. createView builds one full-width ImageView that
 * stretches its image, and UpdateUI remembers the page's model and loads its showImage with a
 * rounded transform. A tap routes through RingRouter to the remembered model's jumpUrl. createView
 * must run before UpdateUI, which returns early while the image view is missing.
 */
package cn.syvefen.android.component.group.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.melvono.lib.ring_entity.OperationModel
import cn.quarolor.android.component.RingRouter

import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quarolor.ringglide.transform.GlideRoundTransform

open class GroupSquareImageHolderView : Holder<OperationModel?>, View.OnClickListener {

    private var imageView: ImageView? = null
    /**
     * Holds the model from the last UpdateUI call; onClick reads it, so a tap before any update
     * builds a route from a null jumpUrl.
     */
    private var bannerTmp : OperationModel? = null

    override fun createView(context: Context?): View {
        imageView = ImageView(context)
        val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageView!!.layoutParams = params
        imageView!!.scaleType = ImageView.ScaleType.FIT_XY
        imageView!!.setOnClickListener(this)
        return imageView!!
    }

    override fun onClick(view: View?) {
        RingRouter.instance().build(bannerTmp?.jumpUrl).navigate()
    }

    override fun UpdateUI(context: Context?, position: Int, bannerTmp: OperationModel?) {
        // On this early return the previous model is kept, so clicks still go to the old page's
        // link.
        if (context == null || imageView == null) {
            return
        }
        this.bannerTmp = bannerTmp
        val options = RequestOptions()
        options.transform(GlideRoundTransform(8))

        Glide.with(context)
            .asDrawable()
            .apply(options)
            .load(bannerTmp!!.showImage)
            .into(imageView!!)

    }
}
