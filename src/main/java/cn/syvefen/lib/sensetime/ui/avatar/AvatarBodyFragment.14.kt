package cn.syvefen.lib.sensetime.ui.avatar

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 头/身
 */
class AvatarBodyFragment : Fragment() {

    private var bundleID: String? = null

    /**
     * Binds one grid cell with its preview icon, its new-item badge, and either an ownership or
     * free label or one or two price tags. Which of these appears depends on the download
     * progress, component type and commodity data.
     */
    inner class AvatarComponentAdapter : BaseSingleSelectAdapter<AspectMo, EasyViewHolder>() {
        /**
         * Cells fill the screen width minus 26dp, split into five columns. For example, a 1080px
         * screen at 3x density gives (1080 - 78) / 5 = 200px per cell. The result is truncated to
         * an Int.
         */
        private val itemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(26f)) / 5).toInt()

        override fun bindView(viewHolder: EasyViewHolder, data: AspectMo, position: Int, payloads: MutableList<Any>) {
            val ivPreviewImg: ImageView = viewHolder.obtainView(R.id.iv_avatar_item)
            val ivComponNew: ImageView? = viewHolder.obtainView(R.id.ivComponNew)
            val rlComponent: ConstraintLayout = viewHolder.obtainView(R.id.rl_component)
            val main: RelativeLayout = viewHolder.obtainView(R.id.mainItem)
            val ivDiscount: ImageView = viewHolder.obtainView(R.id.ivDiscount)
            val llRingPrice: LinearLayout = viewHolder.obtainView(R.id.llRingPrice)
            val tvItemRingPrice: TextView = viewHolder.obtainView(R.id.tvItemPrice)
            val tvItemStonePrice: TextView = viewHolder.obtainView(R.id.tvStoneItemPrice)
            val tvLabelType: TextView = viewHolder.obtainView(R.id.tvLabelType)
            val loadView: LinearLayout = viewHolder.obtainView(R.id.loadingView)
            val fadeInView: LottieAnimationView = viewHolder.obtainView(R.id.lavPropLoading)
            val coverView: ImageView = viewHolder.obtainView(R.id.ivCover)
            val llStonePrice: LinearLayout = viewHolder.obtainView(R.id.llStonePrice)
            // These params are edited in place and reassigned. Holders are recycled, so a
            // constraint set in an earlier bind stays unless the current branch overwrites it.
            // Each branch must set every constraint it relies on.
            val ringParams = llRingPrice.layoutParams as ConstraintLayout.LayoutParams
            val stoneParams = llStonePrice.layoutParams as ConstraintLayout.LayoutParams
            //数据下载
            if (data.percent == 0 || data.percent == 100) {
                loadView.visibility = View.GONE
                val isProp = data is AspectPropMo

                // Only componentType 5 and AspectPropMo items go through pricing. All other items
                // show either nothing or "免费".
                if (data.componentType == 5 || isProp) { // 服饰和道具
                    // "-1" marks a control entry, so every label and price is hidden.
                    if (data.bundleID == "-1") { // 操作控制项（不是道具）
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        llStonePrice.visibility = View.GONE
                    } else if (data.bundleID == AvatarDressUpHelper.DEFAULT_TOP_ID || data.bundleID == AvatarDressUpHelper.DEFAULT_BOTTOM_ID) { // 默认上下衣不需要根据类型进行展示
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        llStonePrice.visibility = View.GONE
                    } else if (data.hasOwned!!) {
                        // 使用已拥有字段进行商品的标识展示
                        tvLabelType.text = "已拥有"
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        tvLabelType.visibility = View.VISIBLE
                        llStonePrice.visibility = View.GONE
                    } else {
                        if (data.commodityInfo == null) { // 没有价格就是免费
                            tvLabelType.text = "免费"
                            ivDiscount.visibility = View.GONE
                            llRingPrice.visibility = View.GONE
                            tvLabelType.visibility = View.VISIBLE
                            llStonePrice.visibility = View.GONE
                        } else {
                            val commodityInfoMo = data.commodityInfo

                            if (commodityInfoMo?.labelType == 0) { // 标签为0表示限时免费
                                tvLabelType.text = "限时免费"
                                ivDiscount.visibility = View.GONE
                                llRingPrice.visibility = View.GONE
                                tvLabelType.visibility = View.VISIBLE
                                llStonePrice.visibility = View.GONE
                            } else if (commodityInfoMo?.labelType == 1) { // 标签为1的时候表示免费
                                tvLabelType.text = "免费"
                                ivDiscount.visibility = View.GONE
                                llRingPrice.visibility = View.GONE
                                tvLabelType.visibility = View.VISIBLE
                                llStonePrice.visibility = View.GONE
                            } else {
                                // For labelType values other than 2 and 3, ivDiscount keeps
                                // whatever visibility it had before.
                                if (commodityInfoMo?.labelType == 2) { // 标签为2的时候表示限时拥有
                                    ivDiscount.visibility = View.GONE
                                } else if (commodityInfoMo?.labelType == 3) { // 标签为3的时候表示加赠商品
                                    ivDiscount.visibility = View.VISIBLE
                                }

                                // A null price renders as the text "null".
                                tvItemRingPrice.text = commodityInfoMo?.price.toString()
                                tvLabelType.visibility = View.GONE
                                llRingPrice.visibility = View.VISIBLE
                                llStonePrice.visibility = View.GONE

                                ringParams.startToStart = R.id.rl_component
                                ringParams.endToEnd = R.id.rl_component
                                llRingPrice.layoutParams = ringParams
                            }

                            // The corner mark is only updated when commodityInfo is present.
                            // Otherwise coverView keeps its earlier state.
                            val customCornerMarkView = commodityInfoMo?.cornerMarkUrl

                            //若后台下发角标图片链接，则展示该图片，否则隐藏
                            if (!TextUtils.isEmpty(customCornerMarkView)) {
                                coverView.visibility = View.VISIBLE
                                val options = RequestOptions()
                                        .transform(CenterCrop(), RoundedCorners(Dp2pxUtils.dip2px(6f)))

                                Glide.with(this@AvatarBodyFragment)
                                        .load(customCornerMarkView)
                                        .apply(options)
                                        .into(coverView)
                            } else {
                                coverView.visibility = View.GONE
                            }
                        }

                        // 预览整装
                        if (data.componentType == 70) {
                            // This throws ClassCastException if a type-70 item is not an
                            // AspectBodyMo. A null suitInfo skips the suit price entirely.
                            val suitModel = data as AspectBodyMo
                            suitModel.suitInfo?.let { components ->
                                // 是否存在未拥有且有Ring价格的组件
                                val noRingComponent: Boolean = components.any { !it.hasOwned!! && it.commodityInfo != null }

                                // 计算未拥有组件的总价
                                val totalPrice: Int = components.filter {
                                    if (noRingComponent) {
                                        !(it.hasOwned!!) && it.commodityInfo != null
                                    } else {
                                        !(it.hasOwned!!) && it.pointCommodityInfo != null
                                    }
                                }.sumOf { if (noRingComponent) it.commodityInfo!!.price!! else it.pointCommodityInfo!!.price!! }
                                // Zero means every component is owned, every counted price is 0,
                                // or no unowned component has the chosen kind of price. Only the
                                // first case shows "已拥有".
                                if (totalPrice == 0) { // 都是免费的组件或者都已拥有
                                    val isObtainSuit = components.all { it.hasOwned!! }
                                    if (isObtainSuit) {
                                        tvLabelType.text = "已拥有"
                                    } else {
                                        tvLabelType.text = "免费"
                                    }
                                    llRingPrice.visibility = View.GONE
                                    tvLabelType.visibility = View.VISIBLE
                                    llStonePrice.visibility = View.GONE
                                } else {
                                    if (noRingComponent) {
                                        tvItemRingPrice.text = totalPrice.toString()
                                        llRingPrice.visibility = View.VISIBLE
                                        llStonePrice.visibility = View.GONE
                                        tvLabelType.visibility = View.GONE

                                        ringParams.startToStart = R.id.rl_component
                                        ringParams.endToEnd = R.id.rl_component
                                        llRingPrice.layoutParams = ringParams
                                    } else {
                                        tvItemStonePrice.text = totalPrice.toString()
                                        llRingPrice.visibility = View.GONE
                                        llStonePrice.visibility = View.VISIBLE

                                        stoneParams.topToTop = R.id.mainItem
                                        stoneParams.endToEnd = R.id.rl_component
                                        stoneParams.startToStart = R.id.rl_component
                                        stoneParams.topMargin = ScreenUtils.dpToPx(0f).toInt()
                                        llStonePrice.layoutParams = stoneParams

                                        tvLabelType.visibility = View.GONE
                                    }
                                }
                            }
                        } else if (data.commodityInfo != null && data.pointCommodityInfo != null) {
                            // Only currencyType 4 is shown as a stone price. For any other type,
                            // the stone price views are left as they were.
                            if (data.pointCommodityInfo!!.currencyType == 4) {
                                tvItemStonePrice.text = data.pointCommodityInfo!!.price.toString()
                                llStonePrice.visibility = View.VISIBLE

                                // The stone tag sits 2dp below the Ring tag. Here the Ring tag's
                                // visibility is left as the earlier branch set it.
                                stoneParams.topToTop = R.id.llRingPrice
                                stoneParams.topMargin = ScreenUtils.dpToPx(2f).toInt()

                                // The larger price is centered in the cell, and the other is
                                // start-aligned to it. Setting endToEnd to -1 (UNSET) drops the
                                // centering constraint left from the other branch.
                                if (data.commodityInfo!!.price!! >= data.pointCommodityInfo!!.price!!) {
                                    ringParams.startToStart = R.id.rl_component
                                    ringParams.endToEnd = R.id.rl_component
                                    llRingPrice.layoutParams = ringParams

                                    stoneParams.startToStart = R.id.llRingPrice
                                    stoneParams.endToEnd = -1
                                    llStonePrice.layoutParams = stoneParams
                                } else {
                                    stoneParams.endToEnd = R.id.rl_component
                                    stoneParams.startToStart = R.id.rl_component
                                    llStonePrice.layoutParams = stoneParams

                                    ringParams.startToStart = R.id.llStonePrice
                                    ringParams.endToEnd = -1
                                    llRingPrice.layoutParams = ringParams
                                }
                            }
                        } else if (data.commodityInfo == null && data.pointCommodityInfo != null) { // 只有pointCommodityInfo价格
                            if (data.pointCommodityInfo!!.currencyType == 4) {
                                tvItemStonePrice.text = data.pointCommodityInfo!!.price.toString()
                                tvLabelType.visibility = View.GONE
                                llRingPrice.visibility = View.GONE
                                llStonePrice.visibility = View.VISIBLE

                                stoneParams.topToTop = R.id.mainItem
                                stoneParams.endToEnd = R.id.rl_component
                                stoneParams.startToStart = R.id.rl_component
                                stoneParams.topMargin = ScreenUtils.dpToPx(0f).toInt()
                                llStonePrice.layoutParams = stoneParams
                            }
                        }
                    }
                } else {
                    if (data.bundleID == "-1") {
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        llStonePrice.visibility = View.GONE
                    } else {
                        tvLabelType.text = "免费"
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        tvLabelType.visibility = View.VISIBLE
                        llStonePrice.visibility = View.GONE
                    }
                }
            } else {
                loadView.visibility = View.VISIBLE
                // The animation starts 500ms after the next layout pass. It only plays if
                // fadeInView is still visible at that moment, so a holder rebound in the meantime
                // does not start it.
                loadView.post {
                    // 加载下载中动画
                    fadeInView.postDelayed(Runnable {
                        if (fadeInView.visibility == View.VISIBLE) {
                            fadeInView.setAnimation("anim_avatar_download.json")
                            fadeInView.loop(true)
                            fadeInView.playAnimation()
                        }
                    }, 500)
                }
                tvLabelType.visibility = View.GONE
                llRingPrice.visibility = View.GONE
                llStonePrice.visibility = View.GONE
            }

            // Width and height both use itemWidth, so each cell is square. The layout params are
            // written back so the new size takes effect on recycled holders.
            val params = rlComponent.layoutParams as GridLayoutManager.LayoutParams
            params.width = itemWidth
            rlComponent.layoutParams = params
            val lp = main.layoutParams as ConstraintLayout.LayoutParams
            lp.height = itemWidth
            main.layoutParams = lp

            // Only a value of exactly 1 shows the badge. The view may be absent from the layout,
            // hence the safe call.
            if (data.showUpdate == 1) {
                ivComponNew?.visibility = View.VISIBLE
            } else {
                ivComponNew?.visibility = View.GONE
            }

            val options = RequestOptions().placeholder(R.drawable.l_cm_avatar3d_placeholder)
                    .transform(CenterCrop(), RoundedCorners(Dp2pxUtils.dip2px(6f)))
            // The "default" bundle uses a local drawable instead of loading iconUrl.
            if (data.bundleName == "default") { // 自定义
                Glide.with(this@AvatarBodyFragment)
                        .load(R.drawable.btn_avatar_custom_big)
                        .apply(options)
                        .into(ivPreviewImg)
            } else { // 其他
                Glide.with(this@AvatarBodyFragment).load(data.iconUrl)
                        .apply(options)
                        .into(ivPreviewImg)
            }

            // The flag is hidden on every bind.
            viewHolder.setVisibility(R.id.iv_avatar_item_flag, View.GONE)
        }
    }
}
