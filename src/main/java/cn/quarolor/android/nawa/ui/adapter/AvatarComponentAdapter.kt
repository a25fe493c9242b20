/*
 * Binds avatar dress-up components to grid cells and decides, per item, whether to show a download
 * spinner, an owned or free label, a ring price, a stone price or both. It also sets a corner
 * badge, the icon and an update mark. bindView reads the item's download percent, ownership flag,
 * bundle id, componentType and its two optional commodity records, then rewrites the visibility
 * and ConstraintLayout constraints of the price views on every bind. Cell size comes from
 * itemWidth, fixed once in init from the screen width. onItemSelected only reveals the selection
 * flag that bindView hides at its end.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.BundleCommodityMo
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

class AvatarComponentAdapter(
    context: Context,
    data: List<AspectMo>
) : BaseSingleSelectAdapter<AspectMo, EasyViewHolder>(
    context, R.layout.c_pt_recycler_body_item, data
) {
    private val currentData: List<AspectMo>
    /**
     * Cell width in pixels, shared by every row. It sets both the cell width and the height of the
     * square icon area; init shows how it is computed.
     */
    private val itemWidth: Int
    override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
        return EasyViewHolder.newInstance(rootView)
    }

    /**
     * Only shows the flag. bindView hides it again on every bind, so it stays visible only on the
     * row passed here.
     */
    override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
        viewHolder.setVisibility(R.id.iv_avatar_item_flag, View.VISIBLE)
    }

    /**
     * 绑定data数据
     *
     * @param viewHolder viewHolder
     * @param data       data
     * @param position   position
     * @param payloads   payloads
     */
    override fun bindView(
        viewHolder: EasyViewHolder,
        data: AspectMo,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val ivAvatarItem =
            viewHolder.obtainView<View>(R.id.iv_avatar_item) as ImageView
        val ivComponNew = viewHolder.obtainView<View>(R.id.ivComponNew) as ImageView?
        val rlComponent =
            viewHolder.obtainView<View>(R.id.rl_component) as ConstraintLayout
        val mainItem = viewHolder.obtainView<View>(R.id.mainItem) as RelativeLayout
        val ivDiscount = viewHolder.obtainView<View>(R.id.ivDiscount) as ImageView
        val llRingPrice = viewHolder.obtainView<View>(R.id.llRingPrice) as LinearLayout
        val tvItemPrice = viewHolder.obtainView<View>(R.id.tvItemPrice) as TextView
        val tvStoneItemPrice = viewHolder.obtainView<View>(R.id.tvStoneItemPrice) as TextView
        val tvLabelType = viewHolder.obtainView<View>(R.id.tvLabelType) as TextView
        val loadingView = viewHolder.obtainView<View>(R.id.loadingView) as LinearLayout
        val lavPropLoading =
            viewHolder.obtainView<View>(R.id.lavPropLoading) as LottieAnimationView
        val ivCover = viewHolder.obtainView<View>(R.id.ivCover) as ImageView
        val llStonePrice = viewHolder.obtainView<View>(R.id.llStonePrice) as LinearLayout
        // These are the price views' own params objects. The branches below edit them in place and
        // assign them back, so the new constraints take effect on the next layout.
        val layoutParams = llRingPrice.layoutParams as ConstraintLayout.LayoutParams
        val layoutParamsStone = llStonePrice.layoutParams as ConstraintLayout.LayoutParams
        var commodityInfo: BundleCommodityMo? = null
        var pointCommodityInfo: BundleCommodityMo? = null
        // A percent of 0 or 100 counts as idle and shows the commerce labels. Any other value,
        // such as 45, takes the loading branch at the end instead.
        if (data.percent == 0 || data.percent == 100) {
            loadingView.visibility = View.GONE
            // The full pricing logic runs only for AspectPropMo items or componentType 5. Other
            // items get just a free label or nothing.
            if ((data is AspectPropMo || data.componentType == 5)) {
                if (data.bundleID != "-1") {
                    // The default top and bottom bundles show no label, price or badge at all.
                    if (data.bundleID == AvatarDressUpHelper.DEFAULT_TOP_ID || data.bundleID == AvatarDressUpHelper.DEFAULT_BOTTOM_ID) {
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        llStonePrice.visibility = View.GONE
                        ivCover.visibility = View.GONE
                    } else if (data.hasOwned!!) {
                        tvLabelType.text = "已拥有"
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        tvLabelType.visibility = View.VISIBLE
                        llStonePrice.visibility = View.GONE
                        if (!TextUtils.isEmpty(data.brandIconUrl)) {
                            ivCover.visibility = View.VISIBLE
                            Glide.with(context).load(data.brandIconUrl).into(ivCover)
                        } else {
                            ivCover.visibility = View.GONE
                        }
                    } else {
                        // labelType 0 and 1 show text labels. Any other labelType shows the ring
                        // price centred under the cell. A missing commodityInfo is treated as
                        // free.
                        commodityInfo = data.commodityInfo
                        pointCommodityInfo = data.pointCommodityInfo
                        if (commodityInfo != null) {
                            if (commodityInfo.labelType == 0) {
                                tvLabelType.text = "限时免费"
                                ivDiscount.visibility = View.GONE
                                llRingPrice.visibility = View.GONE
                                tvLabelType.visibility = View.VISIBLE
                                llStonePrice.visibility = View.GONE
                            } else if (commodityInfo.labelType == 1) {
                                tvLabelType.text = "免费"
                                ivDiscount.visibility = View.GONE
                                llRingPrice.visibility = View.GONE
                                tvLabelType.visibility = View.VISIBLE
                                llStonePrice.visibility = View.GONE
                            } else {
                                // Only labelType 3 shows the discount mark; labelType 2 hides it.
                                if (commodityInfo.labelType == 2) {
                                    ivDiscount.visibility = View.GONE
                                } else if (commodityInfo.labelType == 3) {
                                    ivDiscount.visibility = View.VISIBLE
                                }
                                tvItemPrice.text = commodityInfo.price.toString()
                                tvLabelType.visibility = View.GONE
                                llRingPrice.visibility = View.VISIBLE
                                llStonePrice.visibility = View.GONE
                                layoutParams.startToStart = R.id.rl_component
                                layoutParams.endToEnd = R.id.rl_component
                                llRingPrice.layoutParams = layoutParams
                            }
                            // The corner mark is preferred over the brand icon, and only the
                            // corner mark gets the 6dp rounded center-crop.
                            val options = RequestOptions()
                                .transform(CenterCrop(), RoundedCorners(Dp2pxUtils.dip2px(6f)))
                            if (!TextUtils.isEmpty(commodityInfo.cornerMarkUrl)) {
                                ivCover.visibility = View.VISIBLE
                                Glide.with(context).load(commodityInfo.cornerMarkUrl).apply(options)
                                    .into(ivCover)
                            } else if (!TextUtils.isEmpty(data.brandIconUrl)) {
                                ivCover.visibility = View.VISIBLE
                                Glide.with(context).load(data.brandIconUrl).into(ivCover)
                            } else {
                                ivCover.visibility = View.GONE
                            }
                        } else {
                            tvLabelType.text = "免费"
                            ivDiscount.visibility = View.GONE
                            llRingPrice.visibility = View.GONE
                            tvLabelType.visibility = View.VISIBLE
                            llStonePrice.visibility = View.GONE
                            if (!TextUtils.isEmpty(data.brandIconUrl)) {
                                ivCover.visibility = View.VISIBLE
                                Glide.with(context).load(data.brandIconUrl).into(ivCover)
                            } else {
                                ivCover.visibility = View.GONE
                            }
                        }
                        // Suit items (componentType 70) override the single-item labels and prices
                        // set above. The cast assumes such items are AspectBodyMo, and the whole
                        // block is skipped when suitInfo is null.
                        if (data.componentType == 70) {
                            // Suit: show the total price of the parts not yet owned
                            val bodyMo = data as AspectBodyMo
                            if (bodyMo.suitInfo != null) {
                                // Ring pricing is used if at least one unowned part has
                                // commodityInfo. Otherwise every unowned part is priced in stone
                                // through pointCommodityInfo.
                                var useRingPrice = false
                                for (part in bodyMo.suitInfo!!) {
                                    if (!part.hasOwned!! && part.commodityInfo != null) {
                                        useRingPrice = true
                                    }
                                }
                                // Example: unowned parts priced 30 and 20 in commodityInfo, plus
                                // one owned part, give useRingPrice true and totalPrice 50. Parts
                                // missing the chosen record are skipped, while a present record
                                // with a null price throws.
                                var totalPrice = 0
                                for (part in bodyMo.suitInfo!!) {
                                    if (useRingPrice) {
                                        if (part.hasOwned!! || part.commodityInfo == null) {
                                            continue
                                        }
                                        totalPrice += part.commodityInfo!!.price!!
                                    } else {
                                        if (part.hasOwned!! || part.pointCommodityInfo == null) {
                                            continue
                                        }
                                        totalPrice += part.pointCommodityInfo!!.price!!
                                    }
                                }
                                // A zero total shows the owned label only if every part is owned,
                                // and the free label otherwise. For example, one unowned part
                                // whose only record is a pointCommodityInfo priced 0 gives free.
                                if (totalPrice == 0) {
                                    var allOwned = true
                                    for (part in bodyMo.suitInfo!!) {
                                        if (!part.hasOwned!!) {
                                            allOwned = false
                                        }
                                    }
                                    if (allOwned) {
                                        tvLabelType.text = "已拥有"
                                    } else {
                                        tvLabelType.text = "免费"
                                    }
                                    llRingPrice.visibility = View.GONE
                                    tvLabelType.visibility = View.VISIBLE
                                    llStonePrice.visibility = View.GONE
                                } else if (useRingPrice) {
                                    tvItemPrice.text = totalPrice.toString()
                                    llRingPrice.visibility = View.VISIBLE
                                    llStonePrice.visibility = View.GONE
                                    tvLabelType.visibility = View.GONE
                                    layoutParams.startToStart = R.id.rl_component
                                    layoutParams.endToEnd = R.id.rl_component
                                    llRingPrice.layoutParams = layoutParams
                                } else {
                                    tvStoneItemPrice.text = totalPrice.toString()
                                    llRingPrice.visibility = View.GONE
                                    llStonePrice.visibility = View.VISIBLE
                                    layoutParamsStone.topToBottom = R.id.mainItem
                                    layoutParamsStone.startToStart = R.id.rl_component
                                    layoutParamsStone.endToEnd = R.id.rl_component
                                    layoutParamsStone.topMargin = MateScreenUtil.dp2px(0f)
                                    llStonePrice.layoutParams = layoutParamsStone
                                    tvLabelType.visibility = View.GONE
                                }
                            }
                        } else if (commodityInfo != null && pointCommodityInfo != null) {
                            // Both prices: the stone price sits below the ring price
                            if (pointCommodityInfo.currencyType == 4) {
                                // Both records exist, but the stone price shows only when
                                // currencyType is 4. The ring row keeps the visibility the
                                // labelType branch gave it, so labelType 0 or 1 still hides it.
                                // The stone row sits 2dp below the ring row.
                                tvStoneItemPrice.text = pointCommodityInfo.price.toString()
                                llStonePrice.visibility = View.VISIBLE
                                layoutParamsStone.topToBottom = R.id.llRingPrice
                                layoutParamsStone.topMargin = MateScreenUtil.dp2px(2f)
                                // The larger price is centred and the other is aligned to its
                                // start. For example, ring 30 and stone 12 centres the ring price
                                // and starts the stone price at the ring price's start. -1 is
                                // ConstraintLayout's unset value and clears the end constraint.
                                if (commodityInfo.price!! >= pointCommodityInfo.price!!) {
                                    layoutParams.startToStart = R.id.rl_component
                                    layoutParams.endToEnd = R.id.rl_component
                                    llRingPrice.layoutParams = layoutParams
                                    layoutParamsStone.startToStart = R.id.llRingPrice
                                    layoutParamsStone.endToEnd = -1
                                    llStonePrice.layoutParams = layoutParamsStone
                                } else {
                                    layoutParamsStone.startToStart = R.id.rl_component
                                    layoutParamsStone.endToEnd = R.id.rl_component
                                    llStonePrice.layoutParams = layoutParamsStone
                                    layoutParams.startToStart = R.id.llStonePrice
                                    layoutParams.endToEnd = -1
                                    llRingPrice.layoutParams = layoutParams
                                }
                            }
                        } else if (commodityInfo == null && pointCommodityInfo != null) {
                            // Stone price alone, again only for currencyType 4. It replaces the
                            // free label chosen above and is centred under the icon area with no
                            // top margin.
                            if (pointCommodityInfo.currencyType == 4) {
                                tvStoneItemPrice.text = pointCommodityInfo.price.toString()
                                tvLabelType.visibility = View.GONE
                                llRingPrice.visibility = View.GONE
                                llStonePrice.visibility = View.VISIBLE
                                layoutParamsStone.topToBottom = R.id.mainItem
                                layoutParamsStone.startToStart = R.id.rl_component
                                layoutParamsStone.endToEnd = R.id.rl_component
                                layoutParamsStone.topMargin = MateScreenUtil.dp2px(0f)
                                llStonePrice.layoutParams = layoutParamsStone
                            }
                        }
                    }
                } else {
                    // Prop or type-5 items whose bundle id is "-1" show no label, price or badge.
                    tvLabelType.visibility = View.GONE
                    ivDiscount.visibility = View.GONE
                    llRingPrice.visibility = View.GONE
                    llStonePrice.visibility = View.GONE
                    ivCover.visibility = View.GONE
                }
            } else if (data.bundleID == "-1") {
                ivCover.visibility = View.GONE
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
                ivCover.visibility = View.GONE
            }
        } else {
            // Mid-download: only the loading overlay is shown, and every label, price and badge is
            // hidden.
            loadingView.visibility = View.VISIBLE
            // playAnimation is posted to the view's queue, so it runs on a later pass of the main
            // thread after the overlay has been made visible.
            loadingView.post { lavPropLoading.playAnimation() }
            tvLabelType.visibility = View.GONE
            llRingPrice.visibility = View.GONE
            llStonePrice.visibility = View.GONE
            ivDiscount.visibility = View.GONE
            ivCover.visibility = View.GONE
        }
        // Sizing runs on every bind: the cell gets itemWidth as its width and the icon area gets
        // the same height, which keeps it square.
        val lp = rlComponent.layoutParams as GridLayoutManager.LayoutParams
        lp.width = itemWidth
        rlComponent.layoutParams = lp
        val lpMain =
            mainItem.layoutParams as ConstraintLayout.LayoutParams
        lpMain.height = itemWidth
        mainItem.layoutParams = lpMain
        // The new mark may be absent from the layout, hence the nullable cast and safe call. It
        // shows only when showUpdate is 1.
        ivComponNew?.visibility = if (data.showUpdate == 1) View.VISIBLE else View.GONE
        val options: RequestOptions =
            RequestOptions().placeholder(R.drawable.l_cm_avatar3d_placeholder)
                .transform(CenterCrop(), RoundedCorners(Dp2pxUtils.dip2px(6f)))
        // A bundle named "clear" shows the local cleanup drawable instead of a remote icon. Both
        // paths use the placeholder and 6dp rounded corners.
        if (data.bundleName == "clear") {
            Glide.with(context).load(R.drawable.btn_avatar_cleanup_big).apply(options)
                .into(ivAvatarItem)
        } else {
            Glide.with(context).load(data.iconUrl).apply(options).into(ivAvatarItem)
        }
        // Hiding the selection flag last resets recycled holders; onItemSelected turns it on again
        // for the selected row.
        viewHolder.setVisibility(R.id.iv_avatar_item_flag, View.GONE)
    }

    override fun responseClickWhenSelected(): Boolean {
        return false
    }

    init {
        currentData = data
        // Screen width minus 26dp, split over five columns. For example, a 1080 px screen where
        // 26dp is 78 px gives (1080 − 78) / 5 = 200.4, truncated to 200 px.
        itemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(26f)) / 5).toInt()
    }
}
