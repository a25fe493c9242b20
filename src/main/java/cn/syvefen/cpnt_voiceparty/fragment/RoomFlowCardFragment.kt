/*
 * Shows a dialog of flow-card bags for the current voice room and lets the user pick one and pay
 * with hot score or with coins. loadData asks LuckyBagVM for the detail page. The hotLuckyBag
 * observer stores the pack, fills the adapter and switches between the list and the empty view.
 * Tapping an item stores selectLuckBag and rebinds the buy and exchange buttons; whether the user
 * owns the room, read through dataBus, and the showCoinBuyBtn config flag decide which controls
 * appear. useHotLuckBag sends the purchase, and the buyFlowBag observer starts the room cooldown
 * timer and dismisses through the callback.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.transition.Slide
import androidx.transition.TransitionManager
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.HotLuckyBagAdapter
import cn.syvefen.cpnt_voiceparty.bean.HotLuckBagModel
import cn.syvefen.cpnt_voiceparty.bean.HotLuckBagPackModel
import cn.syvefen.cpnt_voiceparty.callback.ILuckyBagCallback
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogHotLuckyBagFraBinding
import cn.syvefen.cpnt_voiceparty.dialog.HotValueDetailDialog
import cn.syvefen.cpnt_voiceparty.mvvm.LuckyBagVM
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.widget.CustomLoadMoreView
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

class RoomFlowCardFragment : BaseVmDialogFragment<CVpDialogHotLuckyBagFraBinding, LuckyBagVM>() {
    /**
     * Set by newInstance and read by every owner check and request; it is held only in this field,
     * not in the arguments bundle.
     */
    var dataBus: DataBus? = null
    /**
     * Latest pack, either from the detail load or from a successful purchase; it drives the
     * exchange button state, the cooldown length and the first-buy hint, and is cleared on
     * dismiss.
     */
    var hotLuckPackModel: HotLuckBagPackModel? = null
    private val mAdapter: HotLuckyBagAdapter by lazy { HotLuckyBagAdapter() }
    /**
     * At most one timer exists: bindCountDownTimer does nothing while this is set, and stopTimer
     * nulls it so a new countdown can start.
     */
    private var mCountDownTimer: CountDownTimer? = null
    private var mTranslationAnimation: ObjectAnimator? = null
    private var actionCallback: ILuckyBagCallback? = null
    /**
     * The tapped bag; while it is null, useHotLuckBag sends nothing.
     */
    private var selectLuckBag: HotLuckBagModel? = null
    /**
     * Read in onViewCreated; it is true only when the config value is 1, and the default of 0
     * keeps coin buying hidden for owners.
     */
    private var showCoinBuyBtn = false

    override fun initView() {
    }

    /**
     * 绑定用户可用的热力值
     */
    private fun bindAvailableHotValue(model: HotLuckBagPackModel) {
        binding.tvCanUseHotValue.text = "可用热力值：${model.totalHotScore}"
    }

    /**
     * 绑定用户选中的对应的购买状态：
     * 1. 今日是否可购
     * 2. 首次购买送流量
     */
    private fun bindBuyStatus() {
        bindFirstBuyStatus()
        // A missing selection or count counts as zero, which disables the button and picks the
        // cannot-buy icon; with 2 left, the coin icon shows, the button is enabled and the count
        // reads 2.
        val remainTimes = selectLuckBag?.todayRingBuyRemainTimes ?: 0
        val image = if (remainTimes > 0) R.drawable.c_vp_icon_item_topping_coin else R.drawable.c_vp_coin_cannot_buy
        SpanUtils.with(binding.tvBuy)
            .appendImage(image, 1)
            .append(" ${selectLuckBag?.ringPayAmount}\n")
            .setFontSize(15, true)
            .append("Ring币购买")
            .setFontSize(10, true)
            .create()
        binding.tvBuy.isEnabled = remainTimes > 0
        binding.tvBuyCount.text = "今日可购：${remainTimes}次"

        // Non-owners always see the coin button, and owners see it only when the flag is on; if
        // owner info is unavailable, only the flag decides.
        val visible = showCoinBuyBtn || (getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == false)
        binding.tvBuy.visibleOrGone(visible)
        binding.tvBuyCount.visibleOrGone(visible)
    }

    private fun bindCountDownTimer(intervalTime: Long) {
        if (mCountDownTimer == null) {
            // The interval is in seconds and the timer ticks once a second, so 90 gives a 90000 ms
            // countdown with the label redrawn each tick; a zero interval finishes at once.
            mCountDownTimer = object : CountDownTimer(intervalTime * 1000, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvExchange.text = "热力冷却中 ${CommonUtil.formatCountDownTime(millisUntilFinished)}"
                }

                override fun onFinish() {
                    // Clearing the timer and zeroing the pack interval first lets a later
                    // bindExchangeBtn start a fresh countdown; then the label returns to the
                    // hot-score price and the button is enabled again.
                    stopTimer()
                    bindExchangeStatus()
                    binding.tvExchange.isEnabled = true
                }
            }
            mCountDownTimer?.start()
        }
    }

    /**
     * Called with true for a null result or an empty first list, and with false to show the list
     * again on refresh or a successful load.
     */
    private fun bindEmpty(showEmpty: Boolean = true, showLoadFailed: Boolean = false) {
        if (showEmpty) {
            binding.refreshLayout.letGone()
            binding.emptyView.let {
                it.emptyImage = R.drawable.c_vp_img_empty_list
                // The load-failed text is used whenever the network is up; a lost connection shows
                // the network message, and the reload action is always offered.
                it.emptyDesc = if (NetUtils.isNetworkConnected()) "福袋加载失败，请重新加载" else "网络错误\n请检查网络连接后重试"
                it.visibility = View.VISIBLE
                it.emptyActionText = "重新加载"
                // Reload reuses loadData, so the result comes back through the hotLuckyBag
                // observer, which hides this view on success.
                it.onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                    override fun onActionClick(view: View) {
                        loadData()
                    }
                })
            }
        } else {
            binding.refreshLayout.letVisible()
            binding.emptyView.letGone()
        }
    }

    /**
     * 绑定用户动兑换按钮的状态
     */
    private fun bindExchangeBtn() {
        // One check picks between the price label and the countdown; a missing pack counts as
        // unable to buy and gets a zero interval.
        binding.tvExchange.isEnabled = hotLuckPackModel?.canBuyFlowCard() == true
        if (hotLuckPackModel?.canBuyFlowCard() == true) {
            bindExchangeStatus()
        } else {
            bindCountDownTimer(hotLuckPackModel?.nextBuyIntervalTime ?: 0L)
        }
        // This only ever makes the button visible, for owners; hiding it for non-owners is left to
        // initLayoutUse and hideTipsWhenInfoIsNotOwner.
        showTvExchangeIfNeeded()
    }

    /**
     * 绑定用户兑换的购买状态：
     * 1. 需要消耗的热力值
     */
    private fun bindExchangeStatus() {
        SpanUtils.with(binding.tvExchange)
            .appendImage(R.drawable.c_vp_fire, 1)
            .append(" ${selectLuckBag?.hotScorePayAmount}\n")
            .setFontSize(15, true)
            .append("热力值兑换")
            .setFontSize(10, true)
            .create()
    }

    /**
     * 绑定用户关于首次购买送流量的状态
     */
    private fun bindFirstBuyStatus() {
        SpanUtils.with(binding.tvFirstBuy)
            .append("首次下单")
            .setForegroundColor(Color.parseColor("#888888"))
            .append("赠送1分钟流量")
            .setForegroundColor(Color.parseColor("#25D4D0"))
            .create()
        // The hint needs both a first-buy pack and the coin flag, and a null pack hides it.
        val isVisible = hotLuckPackModel?.isFirstBuy() == true && showCoinBuyBtn
        binding.tvFirstBuy.visibleOrGone(isVisible)
    }

    private fun initAdapter() {
        // Every item is cleared first, so only the tapped row stays selected; the "check" payload
        // lets the adapter partially rebind that row.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            mAdapter.data.forEach { it.selected = false }
            mAdapter.notifyDataSetChanged()
            // Guards against a position that is past the end of a shorter list.
            if (mAdapter.data.size > position) {
                (adapter.getItem(position) as HotLuckBagModel).let {
                    mAdapter.selectItem = it
                    it.selected = true
                    mAdapter.notifyItemChanged(position, "check")
                    selectLuckBag = it
                    // Starts the slide transition before the binds below, so their view changes
                    // fall into the same delayed transition.
                    initLayoutUse()
                    bindBuyStatus()
                    bindExchangeBtn()
                }
            }
        }
        mAdapter.loadMoreModule.run {
            loadMoreView = CustomLoadMoreView()
            // loadData carries no page cursor, so "load more" re-requests the whole page, which
            // the observer then replaces.
            setOnLoadMoreListener {
                loadData()
            }
        }
        binding.listUser.adapter = mAdapter
    }

    /**
     * 初始化layout_use布局的显示
     */
    private fun initLayoutUse() {
        val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == true
        if (!isOwner) {
            binding.tvExchange.letGone()
            binding.tvFirstBuy.letGone()
        } else {
            showTvExchangeIfNeeded()
        }

        showLayoutUseAnimation(isOwner)
    }

    /**
     * 初始化按钮监听
     */
    private fun initListener() {
        // Hides the empty view before reloading; the observer clears the refreshing flag when any
        // result arrives.
        binding.refreshLayout.setOnRefreshListener {
            bindEmpty(false, false)
            loadData()
        }
        binding.tvCanUseHotValue.singleClick {
            HotValueDetailDialog.newInstance(hotLuckPackModel).show(childFragmentManager, "HotValueDetailDialog")
        }
        binding.tvExchange.singleClick {
            // buyType 1 is sent from the hot-score button and 2 from the coin button.
            useHotLuckBag(1)
        }
        val isNotOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == false
        // Same visibility rule as bindBuyStatus, applied once before any item is picked.
        binding.tvBuy.visibleOrGone(showCoinBuyBtn || isNotOwner)
        binding.tvBuy.singleClick {
            useHotLuckBag(2)
        }

        binding.tvUserRecord.singleClick {
            RingRouter.instance().build("/web/halfWeb")
                .withString("url", Const.H5URL.FLOW_CARD_USR_RECORD)
                .withString("hideClose", "true")
                .withFloat("height_ratio", 0.7f)
                .navigate()
        }
    }

    private fun initViewModel() {
        viewModel.hotLuckyBag.observe(viewLifecycleOwner) {
            // The spinner stops for every result, including null.
            binding.refreshLayout.isRefreshing = false
            it?.let { packModel ->
                hotLuckPackModel = packModel
                bindEmpty(false)
                bindAvailableHotValue(packModel)
                val flowCardModelList = packModel.flowCardModelList

                if (flowCardModelList != null) {
                    // The empty view appears only when the adapter had no rows and the new list is
                    // empty. If rows exist, an empty list replaces them without it, and a null
                    // list leaves the old rows in place.
                    if (mAdapter.data.isNullOrEmpty()) {
                        if (flowCardModelList.isEmpty()) {
                            bindEmpty(true)
                        } else {
                            mAdapter.setNewInstance(flowCardModelList)
                        }
                    } else {
                        mAdapter.setNewInstance(flowCardModelList)
                    }
                }

                mAdapter.loadMoreModule.run {
                    // Every load is treated as the last page, and true hides the load-more footer.
                    loadMoreEnd(true)
                    loadMoreComplete()
                }
            } ?: bindEmpty(true, true)
        }

        viewModel.buyFlowBag.observe(viewLifecycleOwner) {
            // Success needs both the result flag and data. The response replaces the stored pack,
            // and its nextBuyIntervalTime, or 0 if absent, starts the room timer.
            if (it?.data != null && it.result) {
                // The same steps run directly on the main thread, or are posted to the UI handler
                // when the observer runs on another thread, so toasts and resources are touched
                // from the main thread.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getUIHandler().post {
                        vpLogI(this, "LuckBag", "流量卡片购买成功")
                        getRingHouseDriver(dataBus)?.startHotLuckyBagTimer(it.data?.nextBuyIntervalTime ?: 0L)
                        hotLuckPackModel = it.data
                        ToastUtils.show(resources.getString(R.string.c_vp_pay_hot_use_lb_success))
                        actionCallback?.onDismiss()
                    }
                } else {
                    vpLogI(this, "LuckBag", "流量卡片购买成功")
                    getRingHouseDriver(dataBus)?.startHotLuckyBagTimer(it.data?.nextBuyIntervalTime ?: 0L)
                    hotLuckPackModel = it.data
                    ToastUtils.show(resources.getString(R.string.c_vp_pay_hot_use_lb_success))
                    actionCallback?.onDismiss()
                }
            } else if (it?.code == 170L) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getUIHandler().post {
                        vpLogI(this, "LuckBag", "流量卡片购买失败，ring币不足")
                        PayKit.quickOpenRechargePage("2030")
                    }
                } else {
                    vpLogI(this, "LuckBag", "流量卡片购买失败，ring币不足")
                    PayKit.quickOpenRechargePage("2030")
                }
            } else {
                // Any other outcome, including a null response, logs an error and toasts
                // failedMsg, which is null for a null response.
                vpLogE(this, "LuckBag", "热力福袋使用失败")
                MateToast.showToast(it?.failedMsg)
            }
        }
    }

    private fun loadData() {
        // Requests the full detail page for the room reached through dataBus; results arrive
        // through hotLuckyBag.
        viewModel.buyDetailPage(dataBus)
    }

    /**
     * 显示 layout_use 的过度动画
     */
    private fun showLayoutUseAnimation(isOwner: Boolean) {
        TransitionManager.beginDelayedTransition(
            binding.root,
            Slide(Gravity.BOTTOM).apply {
                addTarget(binding.layoutUse)
                if (isOwner) {
                    addTarget(binding.tvFirstBuy)
                }
                duration = 300
            }
        )
        // Changing visibility after beginDelayedTransition is what the slide animates.
        binding.layoutUse.letVisible()
    }

    private fun showTvExchangeIfNeeded() {
        val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == true
        if (isOwner) {
            binding.tvExchange.letVisible()
        }
    }

    private fun stopTimer() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        // Zeroing the stored interval keeps a later bindExchangeBtn from restarting a countdown
        // with the old value.
        hotLuckPackModel?.nextBuyIntervalTime = 0
    }

    fun useHotLuckBag(buyTypes: Int = 1) {
        // Without a selection no request is sent, and roomId is null when no driver is found.
        selectLuckBag?.let {
            viewModel.buyFlowCard(mapOf(
                "roomId" to getRingHouseDriver(dataBus)?.getRoomId(),
                "buyType" to buyTypes,
                "cardId" to it.cardId
            ))
        }
    }

    override fun dismiss() {
        mTranslationAnimation?.cancel()
        super.dismiss()
        // The timer, listeners and cached selection, pack and callback are dropped after the
        // dialog closes, so a stale callback or bag cannot be reused.
        stopTimer()

        binding.tvCanUseHotValue.setOnClickListener(null)
        binding.tvExchange.setOnClickListener(null)
        binding.tvBuy.setOnClickListener(null)
        hotLuckPackModel = null
        actionCallback = null
        selectLuckBag = null
    }

    override fun onDestroyView() {
        mTranslationAnimation?.cancel()
        // Stopped before the view goes away because onTick and onFinish write to binding views.
        stopTimer()
        super.onDestroyView()
    }

    fun hideTipsWhenInfoIsNotOwner() {
        val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner
        val drawable = getRingHouseDriver(dataBus)
        // Acts only when a driver exists and the user is known not to be the owner; an unknown
        // owner state leaves these views as they are.
        if (drawable != null && isOwner == false) {
            binding.tvCanUseHotValue.letGone()
            binding.tvUserRecord.letGone()
            binding.tvExchange.letGone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before initListener, which uses it for the coin button's first visibility.
        showCoinBuyBtn = RingConfigCenter.getInt("cp_flowbag_can_ring_coin_pay", 0) == 1
        initListener()
        initAdapter()
        initViewModel()
        loadData()
        hideTipsWhenInfoIsNotOwner()
    }

    fun setActionCallback(actionCallback: ILuckyBagCallback?) {
        this.actionCallback = actionCallback
    }

    companion object {
        @JvmStatic
        fun newInstance(dataBus: DataBus?) = RoomFlowCardFragment().apply {
            // The arguments bundle stays empty; dataBus is passed only through the field.
            arguments = Bundle()
            this.dataBus = dataBus
        }
    }
}
