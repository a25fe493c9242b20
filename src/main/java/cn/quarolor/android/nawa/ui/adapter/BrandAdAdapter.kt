/*
 * Binds SceneResult items into rounded image cards sized from the real screen width, on top of the
 * single-select base adapter with layout c_pt_brand_recycler_item. For each row, bindView resizes
 * the ImageView, sets its side margins from whether the row is first or last, then loads showImage
 * through Glide with a placeholder and rounded corners. Selecting a row changes nothing in the
 * view.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.lib.sensetime.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class BrandAdAdapter(context: Context, data: List<SceneResult>) : BaseSingleSelectAdapter<SceneResult, EasyViewHolder>(context, R.layout.c_pt_brand_recycler_item, data) {
    override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
        return EasyViewHolder.newInstance(rootView)
    }

    public override fun bindView(viewHolder: EasyViewHolder, data: SceneResult, position: Int, payloads: MutableList<Any>) {
        val ivBrandAd = viewHolder.obtainView<ImageView>(R.id.ivBrandAd)
        val layoutParams = ivBrandAd.layoutParams as FrameLayout.LayoutParams
        val margin = MateScreenUtil.dp2px(MARGIN_DP)
        // Card width is the real screen width minus two 16dp margins, so a card fills the screen
        // once its outer margins are applied.
        val width: Int = MateScreenUtil.getScreenRealWidth() - MateScreenUtil.dp2px(MARGIN_DP * 2)
        layoutParams.width = width
        // Height follows width at a fixed ratio and is truncated, e.g. a width of 1000 px gives
        // 1000 / 4.2875 = 233 px.
        layoutParams.height = (width / RATIO_SCALE).toInt()
        // Only the first card gets the full 16dp left margin; every later card is spaced 8dp from
        // the one before it.
        if (position == 0) {
            layoutParams.leftMargin = margin
        } else {
            layoutParams.leftMargin = MateScreenUtil.dp2px(INTERNAL_MARGIN_DP)
        }
        // The last card gets the 16dp right margin and the others get none, so a one-item list
        // gets both outer margins.
        if (position == dataList!!.size - 1) {
            layoutParams.rightMargin = margin
        } else {
            layoutParams.rightMargin = 0
        }
        // Assigning the params back makes the view request a new layout with the changed size and
        // margins.
        ivBrandAd.layoutParams = layoutParams
        Glide.with(context).load(data.showImage).placeholder(R.drawable.img_brand_ad_placeholder)
                .transform(RoundedCorners(MateScreenUtil.dp2px(RADIUS))).into(ivBrandAd)
    }

    override fun onItemSelected(holder: EasyViewHolder?, position: Int) {
    }

    override fun responseClickWhenSelected(): Boolean {
        return true
    }

    companion object {
        private const val MARGIN_DP = 16f
        private const val RATIO_SCALE = 4.2875
        private const val RADIUS = 12f
        private const val INTERNAL_MARGIN_DP = 8f
    }
}
