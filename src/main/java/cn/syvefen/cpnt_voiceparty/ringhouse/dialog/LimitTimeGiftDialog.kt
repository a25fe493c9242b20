/*
 * Shows recharge tiers as a row of tabs, each tier's prizes in a grid, and sends the user to an H5
 * payment page for the selected tier. newInstance puts the model in the arguments and sets the
 * DataBus directly on the instance. initViews reads the model, binds views, builds the adapter,
 * then the tabs, and selecting tab 0 fills the title and grid. selectTab records searchPrice,
 * which payRecharge puts into the payment URL, and currentTab, which blocks reselection and sets
 * the indicator's slide duration. Tapping a prize selects it alone and shows its instruction text
 * below the grid; any touch on the container hides that text again.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.GiftPurchaseRechargeGearModel
import cn.syvefen.cpnt_voiceparty.bean.GiftPurchaseRechargeModel
import cn.syvefen.cpnt_voiceparty.bean.GiftPurchaseRechargePrizeModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone

import com.bumptech.glide.Glide

import kotlin.jvm.JvmStatic

class LimitTimeGiftDialog : BaseDialogFragment(), IPageParams {

    private var tvTitle: TextView? = null
    private var tvDes: TextView? = null
    private var tvRecharge: TextView? = null
    private var rvGift: RecyclerView? = null
    private var tvGiftDesc: TextView? = null
    private var reference: View? = null
    private var layoutManager: GridLayoutManager? = null
    private val giftAdapter: LimitTimeGiftNewAdapter by lazy { LimitTimeGiftNewAdapter() }
    private var ivBg: ImageView? = null

    private var giftPurchaseRechargeModel: GiftPurchaseRechargeModel? = null
    private var ivClose: ImageView? = null
    private var dataBus: DataBus? = null

    private var container: ConstraintLayout? = null

    /**
     * Lower threshold of the selected tier, written by selectTab and sent as the searchPrice
     * payment parameter.
     */
    private var searchPrice: Int? = null
    /**
     * Stays -1 until the first selectTab call, which lets selectTab skip tracking for the
     * automatic first selection.
     */
    private var currentTab = -1
    private var linTab: LinearLayout? = null
    private var scrollView: View? = null

    companion object {
        @JvmStatic
        fun newInstance(dataBus: DataBus?, t: GiftPurchaseRechargeModel?) = LimitTimeGiftDialog().apply {
            arguments = Bundle().apply {
                putSerializable("giftPurchaseModel", t)
            }
            this.dataBus = dataBus
        }
    }


    private fun initAdapter() {
        layoutManager = GridLayoutManager(
            context, 4
        )
        rvGift?.layoutManager = layoutManager
        rvGift?.adapter = giftAdapter
        giftAdapter.addChildClickViewIds(R.id.consItem)
        // Marks only the tapped prize as selected and redraws the whole grid, then shows its
        // instruction only if it is non-empty. With four columns, a position above 3 is on the
        // second row or lower, so position 5 places the text 282dp down instead of 186dp.
        giftAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as? GiftPurchaseRechargePrizeModel
            adapter.data.forEachIndexed { index, any ->
                (any as? GiftPurchaseRechargePrizeModel)?.isSelect = index == position
            }
            adapter.notifyDataSetChanged()
            tvGiftDesc?.visibleOrGone(!TextUtils.isEmpty(model?.instruction))
            updateDescPosition(position > 3)
            tvGiftDesc?.text = model?.instruction
        }
    }

    /**
     * Moves the reference view, which the description is positioned against, by changing its top
     * margin; the two rows differ by 96dp.
     */
    private fun updateDescPosition(is2Row : Boolean) {
       ( reference?.layoutParams as ConstraintLayout.LayoutParams).apply {
           if (!is2Row) {
               topMargin = dp(186)
           } else {
               topMargin = dp(282)
           }
           reference?.layoutParams = this
       }

    }

    @SuppressLint("SetTextI18n")
    private fun initTab() {
        // Runs only for a non-empty tier list and adds one 69x29dp tab per tier, labelled with its
        // lower threshold plus the yuan sign. The 69dp width matches the step scrollTab uses, so
        // the indicator lines up with each tab.
        giftPurchaseRechargeModel?.firstRechargeGearList?.takeIf { it.isNotEmpty() }?.let {
            linTab?.let { rt ->
                it.forEachIndexed { index, model ->
                    val tabView = TextView(context).apply {
                        text =
                            model.rechargeThresholdLower.toString() + "元"
                        gravity = Gravity.CENTER
                        setTextColor(Color.WHITE)
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                        setIncludeFontPadding(false)
                        singleClick {
                            selectTab(index, model)
                        }
                    }

                    rt.addView(tabView, Dp2pxUtils.dip2px(69f), Dp2pxUtils.dip2px(29f))
                }
            }

            selectTab(0, it[0])
        }
    }

    /**
     * Restores the model that newInstance serialized under "giftPurchaseModel".
     */
    private fun parseParams() {
        arguments?.run {
            giftPurchaseRechargeModel =
                getSerializable("giftPurchaseModel") as GiftPurchaseRechargeModel?
        }
    }


    /**
     * The room owner's user id passes through DataCenter.genUserIdEcpt, and roomId becomes "0"
     * when no room driver is found. The built URL opens in the H5 activity with sharing off, audio
     * not paused and payStatus 3.
     */
    fun payRecharge() {

        val params = mutableMapOf<String, String>()
        params["sourceCode"] = ChatRoomConstant.EGG_GIFT_SOURCE
        params["paymentMode"] = DataCenter.getPaymentMode().toString()
        params["scene"] = ""
        params["searchPrice"] = searchPrice.toString()
        val userId = dataBus?.getRingHouseDriver()?.getRoomOwner()?.owner?.userId
        params["roomUserId"] = DataCenter.genUserIdEcpt(userId)
        params["roomId"] = dataBus?.getRingHouseDriver()?.getRoomId() ?: "0"

        RingRouter.instance().build("/H5/H5Activity")
            .withString("url", H5Helper.buildUrl(Const.H5URL.NEW_PAY, params))
            .withBoolean("isShare", false)
            .withBoolean("pauseAudio", false)
            .withInt("payStatus", 3)
            .navigate()
    }

    /**
     * Slides the indicator from its current x to index times 69dp. Duration is 100ms per tab
     * crossed, so going from tab 0 to tab 2 takes 200ms. It reads currentTab, so it must run
     * before selectTab updates that field.
     */
    private fun scrollTab(index: Int) {
        scrollView?.let {
            val animation = ObjectAnimator.ofFloat(
                it,
                "translationX",
                it.x,
                index.toFloat() * Dp2pxUtils.dip2px(69f)
            )
            val duration = kotlin.math.abs(index - currentTab) * 100L

            animation.duration = duration
            animation.start()
        }
    }

    fun selectTab(
        index: Int,
        model: GiftPurchaseRechargeGearModel?,
    ) {
        // Tapping the active tab again does nothing, so there is no repeated tracking and no
        // rebuild.
        if (currentTab == index)
            return
        // Only tab changes after the first, automatic selection are reported.
        if (currentTab != -1) trackClick("FirstTopUp_Gift_TabClk")
        searchPrice = model?.rechargeThresholdLower
        scrollTab(index)
        currentTab = index
        // Clears selection on the items still in the adapter before they are replaced, so
        // returning to a tier shows no prize preselected.
        giftAdapter.data.forEachIndexed { _, any ->
            (any as? GiftPurchaseRechargePrizeModel)?.isSelect = false
        }
        // Title reads "recharge X yuan, get extra rewards worth Y yuan", with both amounts at size
        // 20 and bold.
        SpanUtils.with(tvTitle)
            .append("充值满")
            .append("${model?.rechargeThresholdLower}元")
            .setFontSize(20, true)
            .setBold().append("额外获得价值")
            .append("${model?.prizeTotalPrice}元")
            .setFontSize(20, true)
            .setBold()
            .append("奖励")
            .create()


        // Fewer than 9 prizes wrap their height; 9 or more are capped at 196dp. Fewer than 4 use
        // one column per prize at 65dp each, so 3 prizes give 3 columns 195dp wide. Otherwise 4
        // columns share 260dp, which is also 65dp each.
        model?.prizeList?.let {
            (rvGift?.layoutParams as ConstraintLayout.LayoutParams).apply {
                if (it.size < 9) {
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    this.height = Dp2pxUtils.dip2px(196f)
                }
                if (it.size < 4) {
                    // coerceAtLeast keeps the span count at 1 or more when the list is empty,
                    // because GridLayoutManager rejects a count below 1.
                    layoutManager?.spanCount = it.size.coerceAtLeast(1)
                    this.width = ScreenUtils.dpToPx(65f * it.size).toInt()
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    rvGift?.layoutParams = this

                } else {
                    layoutManager?.spanCount = 4
                    this.width = ScreenUtils.dpToPx(260f).toInt()
                    rvGift?.layoutParams = this
                }
            }
            giftAdapter.setNewInstance(it)
        } ?: let {
            giftAdapter.setNewInstance(mutableListOf<GiftPurchaseRechargePrizeModel>())
        }

    }

    /**
     * Sends a "clk" event with no extra parameters.
     */
    fun trackClick(eventId: String) {
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, mutableMapOf<String, Any>())
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the PkWinDialogTheme style with no title bar, and a touch outside the dialog does
        // not close it.
        val dialog = AppCompatDialog(context, R.style.PkWinDialogTheme)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Passes this fragment as IPageParams, so the page is reported under id() and params().
        RingAnalyticsV2.getInstance().onPageStart(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_wriggle_egg
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(view: View?) {
        // Must run first, because tvDes and initTab both read the parsed model.
        parseParams()
        ivClose = view?.findViewById(R.id.ivClose)
        reference = view?.findViewById(R.id.reference)
        ivBg = view?.findViewById(R.id.ivBg)
        tvTitle = view?.findViewById(R.id.tvTitle)
        tvDes = view?.findViewById(R.id.tvDes)
        tvRecharge = view?.findViewById(R.id.tvRecharge)
        rvGift = view?.findViewById(R.id.rvGift)
        tvGiftDesc = view?.findViewById(R.id.tvGiftDesc)
        container = view?.findViewById(R.id.container)
        linTab = view?.findViewById(R.id.linTab)
        scrollView = view?.findViewById(R.id.scrollView)
        tvDes?.text = giftPurchaseRechargeModel?.activityRule ?: ""
        // initAdapter must come before initTab, because the first selectTab needs the layout
        // manager and the adapter in place.
        initAdapter()
        initTab()
        ivClose?.singleClick {
            dismiss()
        }
        // Tracks the tap, opens the payment page for the selected tier, then closes the dialog.
        tvRecharge?.singleClick {
            trackClick("FirstTopUp_Gift_BuyClk")
            payRecharge()
            dismiss()
        }
        ivBg?.let {
            if (GlideUtils.isActivityFinished(context)) {
                // This return leaves initViews entirely, so the container touch listener below is
                // not set when the activity is finishing.
                return
            }
            Glide.with(this).load(ChatRoomConstant.EGG_GIFT_BG_URL).into(it)
        }
        container?.let {
            // Returning false lets the touch carry on to the child views, so a tap on a prize
            // still works after the description is hidden.
            it.setOnTouchListener { _, _ ->
                tvGiftDesc?.letGone()
                false
            }
        }
    }

    override fun id(): String {
        return "FirstTopUp_Gift"
    }

    override fun onStart() {
        super.onStart()
        // Sets an ordinary application window type on the dialog every time it starts.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    /**
     * After the normal dismiss, drops the background, the model and the adapter's data, and
     * detaches the adapter from the grid.
     */
    override fun dismiss() {
        super.dismiss()
        ivBg?.background = null
        giftPurchaseRechargeModel = null
        giftAdapter.data.clear()
        rvGift?.adapter = null
    }

    /**
     * No extra page parameters are reported.
     */
    override fun params(): Map<String, Any> {
        return mutableMapOf()
    }


}
