/*
 * A bottom sheet steps the user through a voice-room auction in numbered stages held in
 * currentStage. newInstance packs the starting stage and its data into the arguments.
 * onViewCreated reads them back, builds either a relation grid or a paged gift panel, then wires
 * the action button, which acts according to the stage. Gift picks arrive through the
 * IAuctionGiftCallback methods into selectGiftList. The gift adapter reads that list back, and the
 * network calls send it. dismiss clears the picks and detaches the pager, so it needs a live view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.auction

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.AuctionBoxModel
import cn.syvefen.cpnt_voiceparty.bean.AuctionContentModel
import cn.syvefen.cpnt_voiceparty.bean.AuctionContentResult
import cn.syvefen.cpnt_voiceparty.bean.AuctionGiftInfo
import cn.syvefen.cpnt_voiceparty.bean.AuctionGiftModel
import cn.syvefen.cpnt_voiceparty.bean.PanelTable
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.common.collect.Lists
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * The stage moves in two chains: RELATION goes to SET_GIFT through queryGiftPanel(), ending in
 * agreeToAuction, and OPEN_GIFT_PANEL goes to ADD_GIFT through queryGiftPanel(true), ending in
 * addGiftToBox.
 */
class AuctionBottomDialog : BottomSheetDialogFragment(), AuctionGiftFragment.IAuctionGiftCallback {
    /** 只选关系绑定 */
    private var relationAdapter: AuctionRelationAdapter? = null
    /**
     * Set by a relation click or by the preselection in bindAuctionRelation. While it is null, the
     * button does nothing in the RELATION stage. Its talentCode is sent by agreeToAuction.
     */
    var selectItem: AuctionContentModel? = null

    /** 礼物面板绑定 */
    var auctionPanelAdapter: AuctionGiftPanelAdapter? = null

    /** 设置礼物面板数据 */
    var panelTabList: ArrayList<PanelTable>? = null
    /**
     * Filled from the arguments for the OPEN_GIFT_PANEL stage. Its commodityList fills the pager
     * and its totalPrice fills the header. It is nulled when switching to ADD_GIFT.
     */
    var auctionGiftInfo: AuctionGiftModel? = null

    /** 当前阶段 */
    var currentStage: Int = AUCTION_CURRENT_STAGE_RELATION

    /**
     * Read from the arguments. Its talentModels become the rows of the relation grid.
     */
    private var auctionContentResult: AuctionContentResult? = null
    /**
     * The same list object is handed to the gift adapter through getSelectGiftList, so in-place
     * edits here are seen by both sides.
     */
    private val selectGiftList = arrayListOf<AuctionGiftInfo>()
    override fun getSelectGiftList(): ArrayList<AuctionGiftInfo> = selectGiftList

    private var dataBus: DataBus? = null
    /**
     * Index of the dot now drawn as selected. addDots resets it to 0 because it always draws the
     * first dot as selected.
     */
    private var prePosition = 0
    /**
     * Swaps the dot styles on a page change: the old dot shrinks to 6dp with the normal shape, and
     * the new one grows to 8dp with the selected shape. With a single page no dots exist,
     * getChildAt returns null and both branches are skipped. For example, swiping from page 0 to
     * page 2 of 3 restyles children 0 and 2, then stores 2.
     */
    private val onPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val preChild = requireView().findViewById<LinearLayout>(R.id.llContain).getChildAt(prePosition)
            if (preChild != null) {
                val params = preChild.layoutParams
                params.width = dp(6)
                params.height = dp(6)
                preChild.setBackgroundResource(R.drawable.c_ct_shape_chat_room_normal_dot)
                preChild.layoutParams = params
            }
            val currentChild = requireView().findViewById<LinearLayout>(R.id.llContain).getChildAt(position)
            if (currentChild != null) {
                val params = currentChild.layoutParams
                params.width = dp(8)
                params.height = dp(8)
                currentChild.setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
                currentChild.layoutParams = params
            }
            prePosition = position
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the transparent bottom-sheet theme before the dialog is created, which is the
        // point at which setStyle has effect.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.c_vp_dialog_auction_bottom, container, false)
    }

    /**
     * The order matters. initData must set currentStage before bindPanel reads it, and bindPanel
     * creates relationAdapter before bindListener attaches the item click. Reversed, the relation
     * clicks would never be hooked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        bindPanel()
        bindListener()
    }

    private fun bindListener() {
        // A tap stores the tapped row, moves the highlight and shows that row's message in
        // tvPanelDesc.
        relationAdapter?.setOnItemClickListener { adapter, _, position ->
            selectItem = adapter.data[position] as AuctionContentModel
            relationAdapter?.updateSelect(position)
            updatePrompt(selectItem?.message)
        }
        // One button serves every stage, and the when picks its action from currentStage at tap
        // time.
        requireView().findViewById<TextView>(R.id.tvAuctionBtn)?.singleClick {
            when (currentStage) {
                AUCTION_CURRENT_STAGE_RELATION -> {
                    if (selectItem == null) return@singleClick
                    queryGiftPanel()
                }

                AUCTION_CURRENT_STAGE_SET_GIFT -> {
                    agreeToAuction()
                }

                AUCTION_CURRENT_STAGE_ADD_GIFT -> {
                    addGiftToBox()
                }

                AUCTION_CURRENT_STAGE_OPEN_GIFT_PANEL -> {
                    queryGiftPanel(true)
                }
            }
        }
        // In the gift stage this text reads as a skip link. Tapping it drops every pick and
        // submits with an empty box, passing false so the sheet closes without the explain dialog.
        requireView().findViewById<TextView>(R.id.tvPanelDesc)?.singleClick {
            selectGiftList.clear()
            agreeToAuction(false)
        }
        requireView().findViewById<ViewPager2>(R.id.auctionViewPager)
            ?.registerOnPageChangeCallback(onPageChangeListener)
    }

    //添加礼物
    fun addGiftToBox() {
        // Sends the room id and the current picks. AutoDispose ties the request to
        // viewLifecycleOwner, so the callbacks are dropped once the view is destroyed.
        RingHouseApi.addGiftToBox(
            mapOf(
                "roomId" to dataBus.getRingHouseDriver()?.getRoomId(),
                "itemList" to selectGiftList,
            )
        )
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<AuctionBoxModel>>() {
                override fun onNext(result: RequestResult<AuctionBoxModel>?) {
                    // Only an explicit false result counts as failure. A null result falls to the
                    // else branch and is handled like success.
                    if (result != null && !result.result) {
                        toast(result.failedMsg.toString())
                    } else {
                        toast("添加成功")
                        dismiss()
                    }
                }

                // On a network error the sheet stays open with the picks kept, so the user can
                // retry.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    SLogApi.writeClientError(
                        100703002,
                        "拍拍模式-添加礼物至盲盒失败,code=${code}," +
                                "message=$message"
                    )
                    toast(message.toString())
                }
            }))
    }

    /**
     * Submits consent to join the auction with the chosen talent and the picked gifts as the box.
     * If the call returns without a network error, the sheet closes whatever the outcome.
     */
    private fun agreeToAuction(showExplainDialog: Boolean = true) {
        val auctionBoxModel: RoomAuctionModel? =
            dataBus.getRingHouseDriver()?.getX(ProviderKey.KEY_ROOM_AUCTION_INFO)
        // A non-empty auctionedUserId in the room's auction info means the slot is taken, and no
        // request is sent.
        val auctionedUserId = auctionBoxModel?.auctionedUserId
        if (!auctionedUserId.isNullOrEmpty()) {
            ToastUtils.show("当前拍位已经有人")
            return
        }
        // The picks are wrapped in a PanelTable, because the request expects the box in that
        // shape.
        val panelTable = PanelTable()
        panelTable.itemList = selectGiftList
        RingHouseApi.agreeToAuction(
            mapOf(
                "approveType" to "1",
                "roomId" to dataBus.getRingHouseDriver()?.getRoomId(),
                "targetUserIdEcpt" to DataCenter.getUserIdEcpt(),
                "talentCode" to selectItem?.talentCode,
                "box" to panelTable
            )
        )
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<AuctionBoxModel>>() {
                override fun onNext(result: RequestResult<AuctionBoxModel>?) {
                    // Only a boxAddSuccess of exactly true counts as success. Both null and false
                    // go to the notice branch.
                    if (result?.data?.boxAddSuccess == true) {
                        if (showExplainDialog) {
                            openExplainDialog()
                        } else {
                            dismiss()
                        }
                    } else {
                        val windowNotice = result?.data?.windowNotice
                        if (!windowNotice.isNullOrEmpty()) {
                            toast(windowNotice.toString())
                        }
                        dismiss()
                    }
                }

                // Logs and toasts only. The sheet stays open.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    SLogApi.writeClientError(
                        100703002,
                        "确认同意上拍失败,code=${code}," +
                                "message=$message"
                    )
                    toast(message.toString())
                }
            }))
    }

    /**
     * dismiss() is called right after showDialog whether or not the explain dialog opened. The
     * explain dialog is shown through parentFragmentManager so it outlives this sheet. Its confirm
     * listener calls dismiss() only if this sheet still has a view.
     */
    fun openExplainDialog() {
        // The explain dialog shows only when CommonUtil.openAuctionExplain() returns true.
        if (CommonUtil.openAuctionExplain()) {
            RingDialog.build(RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P1
                title = "回赠盲盒说明"
                content = "回赠礼将在定拍时全部赠送给榜一用户。若流拍，回赠礼将发放至您的背包中。在背包中过期的礼物将不能正常发放哦～"
                confirmText = "知道了"
                showCloseIcon = false
                confirmListener = {
                    if (view != null) dismiss()
                }
            }).showDialog(parentFragmentManager)
        }
        dismiss()
    }

    /** 请求礼物面板数据 */
    fun queryGiftPanel(switchToAddGiftPanel: Boolean = false) {
        // Loads the backpack gift tabs for the room. With true, the call is made from the box view
        // and moves to ADD_GIFT. Without it, the call moves to SET_GIFT. Both paths rebind the
        // panel from the returned tabs.
        RingHouseApi.queryGiftPanel(dataBus.getRingHouseDriver()?.getRoomId())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<AuctionGiftModel>() {
                override fun onNext(model: AuctionGiftModel?) {
                    if (switchToAddGiftPanel) {
                        // The pager still holds the box contents, so that adapter is released and
                        // cleared before the backpack items are bound. auctionGiftInfo is nulled
                        // so that the box data does not linger.
                        auctionPanelAdapter?.release()
                        requireView().findViewById<ViewPager2>(R.id.auctionViewPager)?.adapter = null
                        auctionGiftInfo = null
                        currentStage = AUCTION_CURRENT_STAGE_ADD_GIFT
                    } else {
                        currentStage = AUCTION_CURRENT_STAGE_SET_GIFT
                    }
                    panelTabList = model?.panelTabList
                    bindGiftPanel()
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    SLogApi.writeClientError(
                        100703001,
                        "拍拍模式-查询礼物面板失败,code=${code}," +
                                "message=$message"
                    )
                    if (!message.isNullOrEmpty()) {
                        toast(message)
                    }
                }
            }))
    }

    /** 绑定礼物面板 */
    fun bindGiftPanel() {
        // In the backpack stages only the first tab is shown. In the box stage the pager shows
        // auctionGiftInfo.commodityList.
        when (currentStage) {
            AUCTION_CURRENT_STAGE_SET_GIFT, AUCTION_CURRENT_STAGE_ADD_GIFT -> {
                if (panelTabList.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    // A tab list that exists but whose first tab has no items shows the empty view
                    // too.
                    if (panelTabList!![0]?.itemList.isNullOrEmpty()) {
                        showEmptyView()
                    } else {
                        panelTabList?.get(0)?.apply {
                            bindPanelData(itemList, tabType)
                        }
                    }
                    // This refreshes the header after the pager binds. When panelTabList is empty
                    // it is not reached, and showEmptyView writes the header instead.
                    updateSelectGiftContent()
                }
            }

            AUCTION_CURRENT_STAGE_OPEN_GIFT_PANEL -> {
                if (auctionGiftInfo?.commodityList.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    bindPanelData(auctionGiftInfo?.commodityList)
                }
                updateSelectGiftContent()
            }
        }
    }

    /**
     * Builds the starting panel for the stage read in initData. The relation stage gets the grid,
     * and the gift stages go through bindGiftPanel.
     */
    private fun bindPanel() {
        when (currentStage) {
            AUCTION_CURRENT_STAGE_RELATION -> {
                bindRelationAdapter()
                bindAuctionRelation()
            }

            AUCTION_CURRENT_STAGE_SET_GIFT -> {
                bindGiftPanel()
            }

            AUCTION_CURRENT_STAGE_OPEN_GIFT_PANEL -> {
                bindGiftPanel()
            }
        }
    }

    /**
     * Stamps tabType onto every item, which is null for box contents, then splits the list into
     * pages of 8. Lists.partition returns consecutive sublists, so 19 items become pages of 8, 8
     * and 3. The titles and the button are restyled whether or not the list was empty.
     */
    private fun bindPanelData(
        commodityList: ArrayList<AuctionGiftInfo>?,
        tabType: String? = null,
    ) {
        if (commodityList.isNullOrEmpty()) {
            showEmptyView()
        } else {
            commodityList.forEach {
                it.tabType = tabType
            }
            val partition = Lists.partition(commodityList, 8)
            bindViewPager(partition)
        }
        updateDialogPanel()
    }

    /**
     * The relation choices show in a 4-column grid, and a new adapter is created on each call.
     */
    private fun bindRelationAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rvAuctionRelation)?.letVisible()
        relationAdapter = AuctionRelationAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvAuctionRelation)?.setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvAuctionRelation)?.layoutManager =
            GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.rvAuctionRelation)
            ?.setAdapter(relationAdapter)
    }

    /**
     * Only reached with a non-empty list, so partition.size is at least 1. That keeps
     * offscreenPageLimit at a value ViewPager2 accepts, and every page stays alive.
     */
    private fun bindViewPager(partition: MutableList<MutableList<AuctionGiftInfo>>) {
        requireView().findViewById<LinearLayout>(R.id.llEmpty).letGone()
        // Pick mode is on while gifts are being chosen. In the box view it is passed as false.
        val useCheckBox = currentStage == AUCTION_CURRENT_STAGE_SET_GIFT
                || currentStage == AUCTION_CURRENT_STAGE_ADD_GIFT

        auctionPanelAdapter = AuctionGiftPanelAdapter(this, useCheckBox)
        requireView().findViewById<ViewPager2>(R.id.auctionViewPager)
            ?.offscreenPageLimit = partition.size
        requireView().findViewById<ViewPager2>(R.id.auctionViewPager)
            ?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With state saving off, ViewPager2 does not restore an old page position onto the freshly
        // built adapter.
        requireView().findViewById<ViewPager2>(R.id.auctionViewPager)
            ?.isSaveEnabled = false
        requireView().findViewById<ViewPager2>(R.id.auctionViewPager)
            ?.adapter = auctionPanelAdapter
        requireView().findViewById<ViewPager2>(R.id.auctionViewPager)?.letVisible()
        auctionPanelAdapter?.giftList = partition
        addDots(partition)
    }

    private fun updatePrompt(content: String?) {
        // A null message clears the text rather than leaving the previous prompt.
        requireView().findViewById<TextView>(R.id.tvPanelDesc).text = content ?: ""
    }


    private fun initData() {
        // A missing bundle falls back to the RELATION stage. The other three values stay null.
        currentStage = arguments?.getInt(PARAMS_CURRENT_STAGE) ?: AUCTION_CURRENT_STAGE_RELATION
        panelTabList = arguments?.getParcelableArrayList(PARAMS_PANEL_TAB_LIST)
        auctionGiftInfo = arguments?.getParcelable(PARAMS_PANEL_GIF_LIST)
        auctionContentResult = arguments?.getSerializable(PARAMS_CONTENT_RESULT)
                as? AuctionContentResult
    }

    /**
     * Preselects the first talent model. The selection stays null if talentModels is null or
     * empty. updateSelect(0) runs before setNewInstance.
     */
    private fun bindAuctionRelation() {
        // Runs only when a content result was passed in. With no result, selectItem stays null and
        // the list stays empty.
        auctionContentResult?.let { result ->
            relationAdapter?.updateSelect(0)
            selectItem = result.talentModels?.getOrNull(0)
            relationAdapter?.setNewInstance(result.talentModels)
            updatePrompt(selectItem?.message)
        }
    }

    /**
     * Restyles the titles and the button for the current stage. It first tears down the relation
     * list, so binding any gift panel hides the relation grid. The typeface is reset to normal and
     * then set to bold only in the backpack stages.
     */
    private fun updateDialogPanel() {
        clearRelationPanel()
        val tvAuctionTitleParam =
            requireView().findViewById<TextView>(R.id.tvAuctionTitle)?.layoutParams
        val params =
            if (tvAuctionTitleParam is ConstraintLayout.LayoutParams) tvAuctionTitleParam else null
        requireView().findViewById<TextView>(R.id.tvPanelDesc)?.typeface = Typeface.DEFAULT
        when {
            currentStage == AUCTION_CURRENT_STAGE_RELATION -> {
                params?.topMargin = dp(7)
                requireView().findViewById<TextView>(R.id.tvAuctionTitle)?.text =
                    "设置你的拍拍关系"
                requireView().findViewById<TextView>(R.id.tvAuctionTitleDesc)?.letInvisible()
                requireView().findViewById<TextView>(R.id.tvAuctionBtn)?.text =
                    "下一步"
                requireView().findViewById<TextView>(R.id.tvAuctionBtn)
                    ?.setTextColor(Color.parseColor("#FFFFFF"))
                requireView().findViewById<TextView>(R.id.tvPanelDesc)?.letVisible()
                requireView().findViewById<TextView>(R.id.tvPanelDesc)
                    ?.setTextColor(Color.parseColor("#BABABA"))
                requireView().findViewById<TextView>(R.id.tvPanelDesc)?.textSize = 11f
            }

            // Both backpack stages share this look. The skip link stays visible only in SET_GIFT.
            currentStage == AUCTION_CURRENT_STAGE_SET_GIFT || currentStage == AUCTION_CURRENT_STAGE_ADD_GIFT -> {
                params?.topMargin = dp(13)
                requireView().findViewById<TextView>(R.id.tvAuctionTitle)?.text =
                    "设置你的回赠礼物"
                requireView().findViewById<TextView>(R.id.tvAuctionBtn)?.text =
                    "完成设置"
                requireView().findViewById<TextView>(R.id.tvPanelDesc)
                    ?.visibleOrGone(currentStage == AUCTION_CURRENT_STAGE_SET_GIFT)
                requireView().findViewById<TextView>(R.id.tvPanelDesc)
                    ?.setTextColor(Color.parseColor("#25D4D0"))
                requireView().findViewById<TextView>(R.id.tvPanelDesc)?.textSize = 12f
                requireView().findViewById<TextView>(R.id.tvPanelDesc)?.typeface = Typeface.DEFAULT_BOLD
                // Overwrites whatever relation message tvPanelDesc held with the skip-link text.
                updatePrompt("跳过，暂不设置 >")
                requireView().findViewById<TextView>(R.id.tvAuctionTitleDesc)?.letVisible()
                updateAuctionBtnStatus()
            }

            currentStage == AUCTION_CURRENT_STAGE_OPEN_GIFT_PANEL -> {
                params?.topMargin = dp(13)
                requireView().findViewById<TextView>(R.id.tvAuctionTitle)?.text =
                    "回赠盲盒"
                requireView().findViewById<TextView>(R.id.tvAuctionBtn)?.text =
                    "添加礼物"
                requireView().findViewById<TextView>(R.id.tvPanelDesc)
                    ?.letGone()
                requireView().findViewById<TextView>(R.id.tvAuctionTitleDesc)?.letVisible()
                updateAuctionBtnStatus()
            }
        }
    }

    /**
     * The button is disabled only in a backpack stage with nothing picked. The colour is dimmed
     * whenever nothing is picked, outside the box view. For example, SET_GIFT with 0 picks is
     * disabled and dim, and after one pick it is enabled and white.
     */
    private fun updateAuctionBtnStatus() {
        requireView().findViewById<TextView>(R.id.tvAuctionBtn)?.isEnabled =
            (currentStage != AUCTION_CURRENT_STAGE_SET_GIFT
                    && currentStage != AUCTION_CURRENT_STAGE_ADD_GIFT)
                    || selectGiftList.isNotEmpty()
        requireView().findViewById<TextView>(R.id.tvAuctionBtn)?.setTextColor(
            if (selectGiftList.isEmpty()
                && currentStage != AUCTION_CURRENT_STAGE_OPEN_GIFT_PANEL
            ) {
                Color.parseColor("#1AFFFFFF")
            } else {
                Color.parseColor("#FFFFFF")
            }
        )
    }


    /**
     * The grid is hidden, its adapter detached and its rows cleared, so the relation step cannot
     * be seen or tapped after leaving it.
     */
    private fun clearRelationPanel() {
        requireView().findViewById<RecyclerView>(R.id.rvAuctionRelation)?.letGone()
        requireView().findViewById<RecyclerView>(R.id.rvAuctionRelation)?.setAdapter(null)
        relationAdapter?.data?.clear()
    }

    /**
     * Rebuilds the page dots from scratch on every bind. A single page gets no dots. For example,
     * 3 pages give an 8dp selected dot followed by two 6dp dots, each with a 5dp left margin.
     */
    private fun addDots(partition: List<List<AuctionGiftInfo>>) {
        prePosition = 0
        requireView().findViewById<LinearLayout>(R.id.llContain)?.removeAllViews()
        if (partition.size > 1) {
            partition.forEachIndexed { index, _ ->
                var params: LinearLayout.LayoutParams?
                val dot = View(context)
                if (index == 0) {
                    params = LinearLayout.LayoutParams(dp(8), dp(8))
                    dot.setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
                } else {
                    params = LinearLayout.LayoutParams(dp(6), dp(6))
                    dot.setBackgroundResource(R.drawable.c_ct_shape_chat_room_normal_dot)
                    params.leftMargin = dp(5)
                }
                dot.layoutParams = params
                requireView().findViewById<LinearLayout>(R.id.llContain).addView(dot)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 调整弹窗高度
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.layoutParams?.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            // The sheet wraps its content and opens fully expanded rather than in the peek state.
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** 选择礼物回调 */
    override fun onSelectGift(info: AuctionGiftInfo?) {
        // Tapping a gift toggles it. A gift already in the list is removed and any other gift is
        // added. The header count and the button state are then refreshed.
        info?.let { gift ->
            if (selectGiftList.contains(gift)) {
                selectGiftList.remove(gift)
            } else {
                selectGiftList.add(gift)
            }
            updateSelectGiftContent()
            updateAuctionBtnStatus()
        }
    }

    /**
     * Replaces a picked entry that matches on itemIdentity and expiredTime, such as one with a
     * changed amount, and refreshes the header. Only the first match is replaced. A gift with no
     * match is not added.
     */
    override fun updateSelectGift(info: AuctionGiftInfo?) {
        info?.apply {
            selectGiftList.forEachIndexed { index, auctionGiftInfo ->
                if (auctionGiftInfo.itemIdentity == itemIdentity
                    && auctionGiftInfo.expiredTime == expiredTime) {
                    selectGiftList[index] = this
                    updateSelectGiftContent()
                    return
                }
            }
        }
    }

    /**
     * Rebuilds the header as coloured spans. The backpack stages show either the pick prompt or
     * the picked total. The box view shows the box value, with 0 when it is unknown.
     */
    private fun updateSelectGiftContent() {
        requireView().findViewById<TextView>(R.id.tvAuctionTitleDesc)?.run {
            SpanUtils.with(this).apply {
                when (currentStage) {
                    AUCTION_CURRENT_STAGE_SET_GIFT, AUCTION_CURRENT_STAGE_ADD_GIFT -> {
                        if (selectGiftList.isEmpty()) {
                            append("从你的背包中挑选礼物放入吧")
                                .create()
                        } else {
                            append("礼物背包")
                                .append("（共选中${getSelectGiftCount()}个)").setForegroundColor(
                                    Color.parseColor(
                                        "#25D4D0"
                                    )
                                )
                                .create()
                        }
                    }

                    AUCTION_CURRENT_STAGE_OPEN_GIFT_PANEL -> {
                            append("当前盲盒礼物价值为")
                                .append("${auctionGiftInfo?.totalPrice ?: 0}").setForegroundColor(
                                    Color.parseColor("#25D4D0")
                                )
                                .append("Ring币").setForegroundColor(Color.parseColor("#BABABA"))
                                .create()

                    }
                }

            }
        }

    }

    /** 获取选中礼物的总数量 */
    private fun getSelectGiftCount(): Int {
        // Adds up amount across every picked entry. An empty list gives 0.
        var count = 0
        selectGiftList.forEach {
            count += it.amount
        }
        return count
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun dismiss() {
        // Clears the picks and the selection and detaches the pager and its callback before
        // closing. requireView throws once the view is gone, which is why the explain dialog
        // checks view before calling this.
        selectItem = null
        selectGiftList.clear()
        auctionPanelAdapter?.release()
        requireView().findViewById<LinearLayout>(R.id.llContain)?.removeAllViews()
        requireView().findViewById<ViewPager2>(R.id.auctionViewPager)
            ?.unregisterOnPageChangeCallback(onPageChangeListener)
        requireView().findViewById<ViewPager2>(R.id.auctionViewPager)?.adapter = null
        super.dismiss()
    }

    /**
     * Shows the empty block with wording for the box or the backpack, then restyles the titles.
     * bindViewPager hides the block again on a later non-empty bind.
     */
    private fun showEmptyView() {
        requireView().findViewById<TextView>(R.id.tvAuctionTitleDesc)?.text = "从你的背包中挑选礼物放入吧"
        requireView().findViewById<TextView>(R.id.tvEmptyDesc)?.text =
            if (currentStage == AUCTION_CURRENT_STAGE_OPEN_GIFT_PANEL) "盲盒内暂时没有礼物噢" else "您的背包暂时是空的哦"
        requireView().findViewById<LinearLayout>(R.id.llEmpty)?.letVisible()
        updateDialogPanel()
    }


    /**
     * Adds the sheet in a plain transaction, then runs the pending transactions at once. The
     * fragment is attached as soon as show returns.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commit()
        // 立即执行待处理的事务
        manager.executePendingTransactions()
    }

    // 伴生对象中定义函数
    companion object {
        /**
         * Bundle keys shared by newInstance and initData. Both sides must use the same key for
         * each value.
         */
        private const val PARAMS_CURRENT_STAGE: String = "currentStage"
        private const val PARAMS_PANEL_TAB_LIST: String = "panelTabList"
        private const val PARAMS_PANEL_GIF_LIST: String = "panelGiftList"
        private const val PARAMS_CONTENT_RESULT: String = "contentResult"
        /**
         * Stage values stored in currentStage and passed to newInstance.
         */
        const val AUCTION_CURRENT_STAGE_RELATION: Int = 1
        const val AUCTION_CURRENT_STAGE_SET_GIFT: Int = 2
        const val AUCTION_CURRENT_STAGE_OPEN_GIFT_PANEL: Int = 3
        const val AUCTION_CURRENT_STAGE_ADD_GIFT: Int = 4

        /**
         * Everything except dataBus travels in the arguments bundle. dataBus is held only in a
         * field, and it supplies the room id and auction info for the requests.
         */
        fun newInstance(
            dataBus: DataBus?,
            currentStage: Int = AUCTION_CURRENT_STAGE_RELATION,
            panelTabList: ArrayList<PanelTable>? = arrayListOf(),
            auctionGiftInfo: AuctionGiftModel? = null,
            auctionContentResult: AuctionContentResult? = null
        ): AuctionBottomDialog {
            return AuctionBottomDialog().apply {
                val args = Bundle()
                args.putInt(PARAMS_CURRENT_STAGE, currentStage)
                args.putParcelableArrayList(PARAMS_PANEL_TAB_LIST, panelTabList)
                args.putParcelable(PARAMS_PANEL_GIF_LIST, auctionGiftInfo)
                args.putSerializable(PARAMS_CONTENT_RESULT, auctionContentResult)
                this.arguments = args
                this.dataBus = dataBus
            }
        }
    }

}
