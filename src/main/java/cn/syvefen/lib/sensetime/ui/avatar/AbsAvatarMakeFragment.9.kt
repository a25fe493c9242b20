package cn.syvefen.lib.sensetime.ui.avatar

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.utils.AvatarEventUtils

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

abstract class AbsAvatarMakeFragment : Fragment() {
    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null
    protected var avatarTypeAdapter: AvatarTypeAdapter? = null

    protected var uploadAvatarData: NawaAvatarMo? = null
    private var currentPosition: Int = 0
    protected var guideView: View? = null
    private var guideType: Int? = null
    private var editCount = 0

    inner class AvatarComponentAdapter(data: List<AspectMo>) :
        BaseSingleSelectAdapter<AspectMo, EasyViewHolder>(this@AbsAvatarMakeFragment.context, R.layout.c_pt_recycler_avatar_item, data) {
        private val currentData: List<AspectMo>
        val itemWidth: Int
        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            viewHolder.setVisibility(R.id.iv_avatar_item_flag, View.VISIBLE)
        }

        override fun responseClickWhenSelected(): Boolean {
            // A tap on the already selected item is passed on only when the list's first entry is
            // the "default" bundle; otherwise re-tapping the selection is ignored.
            return currentData[0].bundleName == "default"
        }

        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun bindView(viewHolder: EasyViewHolder, data: AspectMo, position: Int, payloads: MutableList<Any?>) {
            val rlComponent: RelativeLayout = viewHolder.obtainView(R.id.mainItem) as RelativeLayout
            val ivAvatarItem: ImageView = viewHolder.obtainView(R.id.iv_avatar_item) as ImageView
            val ivComponNew: ImageView? = viewHolder.obtainView(R.id.ivComponNew) as ImageView?
            val rlItem: ConstraintLayout = viewHolder.obtainView(R.id.rl_component) as ConstraintLayout
            val ivDiscount: ImageView = viewHolder.obtainView(R.id.ivDiscount) as ImageView
            val llPrice: LinearLayout = viewHolder.obtainView(R.id.llPrice) as LinearLayout
            val tvItemPrice: TextView = viewHolder.obtainView(R.id.tvItemPrice) as TextView
            val tvLabelType: TextView = viewHolder.obtainView(R.id.tvLabelType) as TextView
            val loadingView: LinearLayout = viewHolder.obtainView(R.id.loadingView) as LinearLayout
            val lavPropLoading: LottieAnimationView =
                viewHolder.obtainView(R.id.lavPropLoading) as LottieAnimationView
            val ivAvatarItemFlag = viewHolder.obtainView(R.id.iv_avatar_item_flag) as ImageView
            val ivCover = viewHolder.obtainView(R.id.ivCover) as ImageView
            // Percent strictly between 0 and 100 means the item's bundle is still downloading, so
            // the spinner replaces the price and label; 0 and 100 both count as idle.
            if (data.percent != 0 && data.percent != 100) {
                loadingView.visibility = View.VISIBLE
                loadingView.post { lavPropLoading.playAnimation() }
                tvLabelType.visibility = View.GONE
                llPrice.visibility = View.GONE
            } else {
                loadingView.visibility = View.GONE
                // 商品标签：0 限时免费，1 免费，其余显示价格
                if (data is AspectPropMo || data.componentType == 5) {
                    // A bundleID of "-1" shows no label, discount or price at all, both here and
                    // in the non-prop branch below.
                    if (data.bundleID != "-1") {
                        // hasOwned is force-unwrapped, so every prop or type-5 item that reaches
                        // this point must carry a non-null value or bind throws.
                        if (data.hasOwned!!) {
                            tvLabelType.text = "已拥有"
                            ivDiscount.visibility = View.GONE
                            llPrice.visibility = View.GONE
                            tvLabelType.visibility = View.VISIBLE
                        } else {
                            data.commodityInfo?.let { commodityInfo ->
                                when (commodityInfo.labelType) {
                                    // 限时免费
                                    0 -> {
                                        tvLabelType.text = "限时免费"
                                        ivDiscount.visibility = View.GONE
                                        llPrice.visibility = View.GONE
                                        tvLabelType.visibility = View.VISIBLE
                                    }
                                    // 免费
                                    1 -> {
                                        tvLabelType.text = "免费"
                                        ivDiscount.visibility = View.GONE
                                        llPrice.visibility = View.GONE
                                        tvLabelType.visibility = View.VISIBLE
                                    }
                                    // Types 2 and 3 both show the price; only 3 also shows the
                                    // discount badge. Any other value shows the price and leaves
                                    // ivDiscount as the recycled view last set it.
                                    2 -> {
                                        ivDiscount.visibility = View.GONE
                                        tvItemPrice.text = commodityInfo.price.toString()
                                        tvLabelType.visibility = View.GONE
                                        llPrice.visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        ivDiscount.visibility = View.VISIBLE
                                        tvItemPrice.text = commodityInfo.price.toString()
                                        tvLabelType.visibility = View.GONE
                                        llPrice.visibility = View.VISIBLE
                                    }
                                    else -> {
                                        tvItemPrice.text = commodityInfo.price.toString()
                                        tvLabelType.visibility = View.GONE
                                        llPrice.visibility = View.VISIBLE
                                    }
                                }
                                if (!TextUtils.isEmpty(commodityInfo.cornerMarkUrl)) {
                                    ivCover.visibility = View.VISIBLE
                                    val options: RequestOptions = RequestOptions().transform(
                                       CenterCrop(),
                                        RoundedCorners(Dp2pxUtils.dip2px(6f))
                                    )
                                    Glide.with(this@AbsAvatarMakeFragment)
                                        .load(commodityInfo.cornerMarkUrl)
                                        .apply(options)
                                        .into(ivCover)
                                } else {
                                    ivCover.visibility = View.GONE
                                }

                            } ?: run {
                                tvLabelType.text = "免费"
                                ivDiscount.visibility = View.GONE
                                llPrice.visibility = View.GONE
                                tvLabelType.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llPrice.visibility = View.GONE
                    }
                } else {
                    if (data.bundleID == "-1") {
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llPrice.visibility = View.GONE
                    } else {
                        tvLabelType.text = "免费"
                        ivDiscount.visibility = View.GONE
                        llPrice.visibility = View.GONE
                        tvLabelType.visibility = View.VISIBLE
                    }
                }

            }
            // The cast needs rlItem to be the item root laid out by a GridLayoutManager; any other
            // layout manager throws here.
            var lPar: ViewGroup.MarginLayoutParams = rlItem.layoutParams as GridLayoutManager.LayoutParams
            lPar.topMargin = ScreenUtils.dpToPx(8f).toInt()
            lPar.leftMargin = ScreenUtils.dpToPx(4f).toInt()
            lPar.rightMargin = ScreenUtils.dpToPx(4f).toInt()
            rlItem.layoutParams = lPar

            // The "new" badge shows only when showUpdate is 1 and this bundleID has never been
            // clicked; the click listener writes the same preference key.
            ivComponNew?.visibility = if (data.showUpdate!=1 || SPUtils.getBoolean("sp_3d_avatar_type_click" + data.bundleID, false)) View.GONE else View.VISIBLE

            lPar = rlComponent.layoutParams as ConstraintLayout.LayoutParams
            lPar.height = itemWidth
            lPar.width = itemWidth
            rlComponent.layoutParams = lPar

            var lPar1 = ivAvatarItemFlag.layoutParams as RelativeLayout.LayoutParams
            lPar1.height = itemWidth
            lPar1.width = itemWidth
            ivAvatarItemFlag.layoutParams = lPar1
            val options: RequestOptions = RequestOptions().placeholder(R.drawable.l_cm_avatar3d_placeholder)
                    .transform(CenterCrop(), RoundedCorners(Dp2pxUtils.dip2px(6f)))
            when (data.bundleName) {
                "clear" -> {
                    Glide.with(this@AbsAvatarMakeFragment)
                         .load(R.drawable.c_pt_btn_avatar_cleanup)
                         .apply(options)
                         .into(ivAvatarItem)
                }
                "default" -> {
                    Glide.with(this@AbsAvatarMakeFragment)
                         .load(R.drawable.c_pt_btn_avatar_custom)
                         .apply(options)
                         .into(ivAvatarItem)
                }
                else -> {
                    Glide.with(this@AbsAvatarMakeFragment)
                         .load(data.iconUrl)
                         .apply(options)
                         .into(ivAvatarItem)
                }
            }
            // 形象新手引导
            val avatarComponentGuide =
                guideView?.findViewById<LinearLayout>(R.id.llFirst)
            // The guide animation runs only while the llFirst step of the guide overlay is
            // showing; otherwise the animation view is hidden.
            val avatarComponentGuideVisible = guideView != null
                    && avatarComponentGuide != null
                    && avatarComponentGuide.visibility == View.VISIBLE
            if (avatarComponentGuideVisible) {
                // tag 中保存上次注册的监听，复用时先移除
                if (viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide).tag != null) {
                    (viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide)
                        .removeOnAttachStateChangeListener(
                            (viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide).tag
                                    as View.OnAttachStateChangeListener)
                        ))
                }
                // The animation is started on attach and cancelled on detach so it runs only while
                // the cell is on screen, including after a recycled cell scrolls back in.
                val listener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        val componentGuide = viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide)
                        componentGuide.visibility = View.VISIBLE
                        componentGuide.playAnimation()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide).cancelAnimation()
                    }
                }
                viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide)
                    .addOnAttachStateChangeListener(listener)
                viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide).tag =
                    listener
            } else {
                viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide).visibility = View.GONE
            }
            // The guide type is looked up once, on the first bind of position 0 for a param list;
            // guideType stays null until it is set, so later binds skip this.
            if (data is AspectParamMo && position == 0 && guideType==null) {
                getGuideType(data)
            }
            // Every bind clears the selection flag; onItemSelected shows it again for the selected
            // item.
            viewHolder.setVisibility(R.id.iv_avatar_item_flag, View.GONE)
        }

        init {
            currentData = data
            // 每项左右各有 4dp 外边距，一行放 5 项
            val itemGap: Float = ScreenUtils.dpToPx(8f)
            // Five cells per row, each with 4dp margins on both sides (8dp per cell), plus 24dp of
            // outer padding. On a 1080px screen at density 3: (1080 - 72 - 5*24) / 5 = 177px per
            // cell.
            itemWidth =
                ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(24f)
                        - 5 * itemGap
                        ) / 5).toInt()
        }
    }

    inner class AvatarColorAdapter(data: List<AspectColorMo>) :
        BaseSingleSelectAdapter<AspectColorMo, EasyViewHolder>(this@AbsAvatarMakeFragment.context, R.layout.c_pt_recycler_avatar_color, data) {
        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            viewHolder.setVisibility(R.id.iv_avatar_color, View.GONE)
            viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.VISIBLE)
            viewHolder.setVisibility(R.id.iv_avatar_color2, View.VISIBLE)
        }


        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun bindView(
            viewHolder: EasyViewHolder,
            data: AspectColorMo,
            position: Int,
            payloads: MutableList<Any?>
        ) {
            val ivAvatarColor = viewHolder.obtainImageView(R.id.iv_avatar_color)
            ivAvatarColor.setImageDrawable(getRoundColorDrawable(data))
            val ivAvatarColor2 = viewHolder.obtainImageView(R.id.iv_avatar_color2)
            ivAvatarColor2.setImageDrawable(getRoundColorDrawable(data))
            // 形象新手引导
            val avatarColorGuide = guideView?.findViewById<LinearLayout>(R.id.llSecond)
            val avatarColorGuideVisible = guideView != null
                    && avatarColorGuide != null
                    && avatarColorGuide.visibility == View.VISIBLE
            // Unlike the component adapter there is no else branch, so color_guide keeps its
            // current visibility when the llSecond step is not showing.
            if (avatarColorGuideVisible) {
                // tag 中保存上次注册的监听，复用时先移除
                if (viewHolder.obtainView<LottieAnimationView>(R.id.color_guide).tag != null) {
                    viewHolder.obtainView<LottieAnimationView>(R.id.color_guide)
                        .removeOnAttachStateChangeListener(
                            (viewHolder.obtainView<LottieAnimationView>(R.id.color_guide).tag
                                    as View.OnAttachStateChangeListener)
                        )
                }
                val listener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        viewHolder.obtainView<LottieAnimationView>(R.id.color_guide).playAnimation()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        viewHolder.obtainView<LottieAnimationView>(R.id.color_guide).cancelAnimation()
                    }
                }
                viewHolder.obtainView<LottieAnimationView>(R.id.color_guide)
                    .addOnAttachStateChangeListener(listener)
                viewHolder.obtainView<LottieAnimationView>(R.id.color_guide).tag =
                    listener
            }
            // These defaults show the unselected swatch; onItemSelected swaps in the flag and the
            // second swatch for the selected color.
            viewHolder.setVisibility(R.id.iv_avatar_color, View.VISIBLE)
            viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.GONE)
            viewHolder.setVisibility(R.id.iv_avatar_color2, View.GONE)
        }
    }
    inner class AvatarComponentClickListener : BaseAdapter.OnItemClickListener<AspectMo> {
        override fun onItemClick(data: AspectMo, view: View, position: Int): Boolean {
            // Counted before the try, so clicks whose switch throws are still counted.
            editCount++
            if (data is AspectPropMo) {
                AvatarEventUtils.trackClickcreate_3D_item_click(
                    data.bundleID,
                    activity_2
                )
            } else if (data is AspectParamMo) {
                AvatarEventUtils.trackClickcreate_3D_item_click(
                    data.bundleID,
                    activity_2
                )
            }
            try {
                // Marks the bundle as seen; the type adapter is refreshed so its badges are
                // recomputed from these preferences.
                SPUtils.put("sp_3d_avatar_type_click" + data.bundleID, true)
                val ivComponNew = view.findViewById(R.id.ivComponNew) as ImageView?
                ivComponNew?.visibility = View.GONE
                if (avatarTypeAdapter != null) {
                    avatarTypeAdapter!!.notifyDataSetChanged()
                }
                // Throws if the view model was never assigned; the catch below only logs it, so
                // the click is still reported as handled.
                avatarMakeViewModel!!.switchAvatarProp(data)
                hideGuideView()
            } catch (e: Exception) {
                SLogApi.e(myTAG, Log.getStackTraceString(e))
            }
            return true
        }
    }

    inner class AvatarCompColorClickListener : BaseAdapter.OnItemClickListener<AspectColorMo> {
        override fun onItemClick(data: AspectColorMo, view: View, position: Int): Boolean {
            AvatarEventUtils.trackClickcreate_3D_color_click(
                currentType.toString(),
                activity_2
            )
            try {
               doAvatarCompColorClickWork(data)
                // Keeps the tapped swatch in view; view!! throws once the fragment's view is gone,
                // which the catch swallows.
                this@AbsAvatarMakeFragment.view!!.findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(position)
                hideGuideView()
            } catch (e: Exception) {
                SLogApi.e(myTAG, Log.getStackTraceString(e))
            }
            return true
         }

    }

    inner class AvatarTypeClickListener : BaseAdapter.OnItemClickListener<MakeBundleMo> {
        override fun onItemClick(data: MakeBundleMo, view: View, position: Int): Boolean {
            currentType = data.componentType
            // Throws, without a catch, unless uploadAvatarData and its userOwnAvatarInfo are set
            // before the first tab click.
            uploadAvatarData!!.userOwnAvatarInfo!!.currentType = currentType
            AvatarEventUtils.trackClickcreate_3D_tab_click(
                currentType.toString(),
                activity_2
            )
            // The position is stored before the type work and list reload so that both see the
            // newly chosen tab.
            currentPosition = position
            doAvatarTypeClickWork(position,data,currentType)
            setAvatarListData()
            hideGuideView()
            return true
        }
    }
}
