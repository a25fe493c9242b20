/*
 * Drives the PK round panel in a voice room, redrawing it for each round stage that renderUI
 * receives (0, 10, 20, 30, 40 and 50). Each call sets the header views, shows at most one overlay
 * in floatContainer through fillFloatContainer, and builds seat cards with updateCardData, which
 * keeps mLayoutContainers and mCardList in step with the round's card count and stage. Seat, mic,
 * support and card-pick events come in through the refresh*, takeSeat and leaveSeat methods and
 * through the SeatCallback and ConfigurationCallback overrides; stage changes and seat requests go
 * to the server through RingHouseApi. init or openPvp must run first, because nearly every method
 * returns early while dataBus is null. closePvp and onDetachedFromWindow remove the observers, and
 * detaching also saves the stage-20 countdown so a later render can resume it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.PkCardInfo
import cn.syvefen.cpnt_voiceparty.bean.PvpAssistancePanelConfigurationModel
import cn.syvefen.cpnt_voiceparty.bean.PvpConfigurationModel
import cn.syvefen.cpnt_voiceparty.bean.PvpInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.SeatInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewPvpBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.callback.SeatCallback
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.dialog.PvpInviteDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnSeatUsers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.ringglide.extension.GlideApp
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * PvpView
 * pvp比赛根布局，处理PK模块总控逻辑
 * 阶段如下：
 * → 0 ：未开始，房主/管理员展示设置界面，其他人展示等待界面
 * → 10 ：等待开始
 * → 20 ：助力中
 * → 30 ：展示比赛结果
 * → 40 ：结算中
 * → 50 ：清空卡片
 */
class PvpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), ConfigurationCallback, SeatCallback {
    /**
     * Passing this as the parent attaches the inflated layout to this view. The property is
     * declared before the init block, so binding already exists when initView runs.
     */
    internal val binding = CVpViewPvpBinding.inflate(LayoutInflater.from(context), this)

    init {
        // dataBus is still null at this point, so the click listeners look up the driver, role and
        // slice only when clicked, not here.
        initView()
    }

    /**
     * ivWaitForStart: 等待房主开始PVP的界面
     */
    private var ivWaitForStart: ImageView? = null
    /**
     * configurationView: PVP设置界面，用于房主设置PK相关的业务逻辑
     */
    private var configurationView: PvpConfigurationView? = null
    /**
     * mLayoutContainers: 正在使用的卡片容器
     */
    private val mLayoutContainers: MutableList<ViewGroup> by lazy { mutableListOf() }
    /**
     * pkCardView: 卡牌选择界面
     */
    private var pkCardView: PvpPkCardSelectionView? = null
    /**
     * pkAssistancePatchView: 碎片助力投入界面
     */
    private var pkAssistancePatchView: PvpAssistancePatchSelectionView? = null
    /**
     * settleBindingData: 结算界面
     */
    private var settleBindingData: PvpSettleBindingData? = null

    //当前剩余时间
    internal var currentPowerRemainTime: Long? = 0
    /**
     * Runs only during stage 20. startPowerCountDown replaces it and clearPowerCountDownTimer
     * cancels it and sets it to null.
     */
    private var powerCountDownTimer: CountDownTimer? = null
    //所有卡片
    private val mCardList: MutableList<ISeatCard> by lazy { mutableListOf() }
    //PvpView是否被初始化
    var isInit: Boolean = false

    /**
     * Set once by init and not reset by clearData. While it is null, public methods log and return
     * without touching the UI.
     */
    internal var dataBus: DataBus? = null

    /**
     * Added to the on-seat-users key in init and removed in clearData. A null payload becomes an
     * empty list, so cards are compared against no users instead of being skipped.
     */
    private val onSeatUserObserver = object : IObserver<OnSeatUsers> {
        override fun onChanged(seatUsers: OnSeatUsers?) {
            val users = seatUsers?.users ?: arrayListOf()
            refreshSeatUserLists(users)
        }
    }
    /**
     * A null owner or a payload with no owner is ignored; otherwise only the owner's own card is
     * refreshed, through refreshSeatUser.
     */
    private val ownerObserver = object : IObserver<RoomOwner> {
        override
        fun onChanged(owner: RoomOwner?) {
            owner?.owner?.let {
                refreshSeatUser(it)
            }
        }
    }

    /**
     * Runs from the init block, so it only registers the stage-button and header click handlers.
     */
    private fun initView() {
        listenStageButton()
        // Managers open the configuration view with settingStatus = true. Every other role, the
        // owner included, opens it with the default false. renderUI shows this button only to
        // owners and managers at stage 10.
        binding.ivPvpSetting.singleClick {
            if (
                RoomUser.ROLE_MANAGER == getRingHouseDriver(dataBus)?.let { getJoinRoomBean(it) }?.roomerModel?.role
            ) {
                showPvpConfigurationView(getPvpSlice()?.pvpInfo?.pkConfig, settingStatus = true)
                return@singleClick
            }
            showPvpConfigurationView(getPvpSlice()?.pvpInfo?.pkConfig)
        }

        binding.tvExit.singleClick {
            exitPKClick()
        }
    }

    /**
     * Returns null when no driver can be found for dataBus. Callers use safe calls, so a missing
     * slice reads as no pvpInfo, stage or roundId.
     */
    private fun getPvpSlice(): PvpSlice? {
        val ringHouseDriver = getRingHouseDriver(dataBus)
        return if (ringHouseDriver != null) getSlice(ringHouseDriver, SliceManager.PVP_SLICE) else null
    }

    /**
     * 根据pvp阶段渲染界面
     */
    @SuppressLint("SetTextI18n")
    fun renderUI(pvpInfo: PvpInfo?) {
        vpLogI(TAG, "renderUI roundInfo = ${pvpInfo?.pkRoundInfo}")
        // Before init nothing is drawn and the view keeps whatever visibility it had.
        if (dataBus == null) {
            vpLogE(TAG, "renderUI failed,dataBus is null,return")
            return
        }
        this.letVisible()
        // Each render stops the running countdown and sets the remaining time to 0. Only the
        // stage-20 branch starts it again, so leaving stage 20 stops the timer.
        clearPowerCountDownTimer()
        var needPkCard = false
        // A null pvpInfo, round info or stage is treated as stage 0, the not-started screen.
        // Stages outside the listed values change nothing here but still update the stage button.
        when (val stage = pvpInfo?.pkRoundInfo?.stage ?: 0) {
            // 未开始，展示设置或等待界面
            0 -> {
                // Dropping every card and container means the next stage that shows cards rebuilds
                // them from its own numType.
                clearAllCardAndContainers()
                binding.tvStatePrompt.letGone()
                val role = getRingHouseDriver(dataBus)?.let { getJoinRoomBean(it) }?.roomerModel?.role
                // Owners and managers both get the configuration overlay; any other role gets the
                // waiting screen.
                if (
                    RoomUser.ROLE_OWNER == role
                ) {
                    showPvpConfigurationView(pvpInfo?.pkConfig)
                } else if (
                    RoomUser.ROLE_MANAGER == role
                ) {
                    showPvpConfigurationView(pvpInfo?.pkConfig)
                } else {
                    showPvpWaitInitView()
                }
            }
            // 等待开始==================================
            10 -> {
                binding.ivBg.setImageResource(R.drawable.c_vp_bg_pvp_normal)
                binding.tvStatePrompt.letVisible()
                val joinRoomBean = getRingHouseDriver(dataBus)?.let { getJoinRoomBean(it) }
                val role = joinRoomBean?.roomerModel?.role
                if (RoomUser.ROLE_OWNER == role) {
                    binding.tvStatePrompt.text =
                        context.getString(R.string.c_vp_wait_for_pk_user)
                } else if (RoomUser.ROLE_MANAGER == role) {
                    binding.tvStatePrompt.text =
                        context.getString(R.string.c_vp_wait_for_pk_user)
                } else {
                    binding.tvStatePrompt.text =
                        context.getString(R.string.c_vp_wait_for_owner_start_assistant)
                }
                binding.tvPvpTitle.letVisible()
                binding.tvPvpTitle.text = pvpInfo?.pkRoundInfo?.panelTitle ?: ""
                // A non-null result from PvpHelper.findMyPKInfo both shows the exit button and is
                // the only case that can require a card pick.
                val myPKInfo = PvpHelper.findMyPKInfo(pvpInfo)
                if (myPKInfo != null) {
                    binding.tvExit.letVisible()
                } else {
                    binding.tvExit.letGone()
                }
                if (myPKInfo != null) {
                    // A null cardId counts as -1. For example, cardId null gives -1 < 0, so a card
                    // is needed; cardId 0 does not need one.
                    if ((myPKInfo.cardId ?: -1) < 0) {
                        needPkCard = true
                    }
                }
                // The settings button follows the same owner/manager rule as the prompt above.
                if (RoomUser.ROLE_OWNER == role) {
                    binding.ivPvpSetting.letVisible()
                } else if (RoomUser.ROLE_MANAGER == role) {
                    binding.ivPvpSetting.letVisible()
                } else {
                    binding.ivPvpSetting.letGone()
                }
                // The old overlay is removed before the cards are built, so only the
                // card-selection view added below can cover them.
                binding.floatContainer.removeAllViews()
                // When a card still has to be picked, the cards are built but left invisible. They
                // keep their layout space while the selection overlay is shown.
                updateCardData(pvpInfo, !needPkCard)
                if (needPkCard) {
                    showPkCardView(pvpInfo)
                } else {
                    PvpTrack.trackExpPvp(dataBus, "yaoqing")
                }
            }
            // 当前Pvp状态为助力，展示==================================
            20 -> {
                // Exit is hidden once assistance starts, whatever it was at stage 10.
                binding.tvExit.letGone()
                binding.tvStatePrompt.letVisible()
                binding.tvStatePrompt.text =
                    context.getString(R.string.c_vp_wait_for_watcher_assistant)
                binding.tvPvpTitle.text = pvpInfo?.pkRoundInfo?.panelTitle ?: ""
                binding.floatContainer.removeAllViews()
                binding.ivPvpSetting.letGone()
                //展示卡牌
                updateCardData(pvpInfo)
                // The countdown and tracking run only when round info exists; otherwise the cards
                // are shown with no timer.
                pvpInfo?.pkRoundInfo?.let { roundInfo ->
                    val zoomOutTime = roundInfo.zoomOutTime ?: 0L
                    val remainTime = roundInfo.remainTime ?: 0L
                    // A positive zoomOutTime was written by savePowerCountDownScene when the view
                    // was detached, together with the remaining time at that moment.
                    if (zoomOutTime > 0) {
                        //有熄屏时间，计算时间
                        val needTime = System.currentTimeMillis() - zoomOutTime
                        // The time spent away is subtracted. For example, remainTime 30000 ms
                        // saved 10000 ms ago gives needTime 10000 and a 20000 ms countdown. If
                        // 30000 ms or more have passed, no timer starts and the remaining time
                        // stays 0.
                        if (needTime < remainTime) {
                            val powerTimerLeak = remainTime - needTime
                            startPowerCountDown(powerTimerLeak)
                        }
                    } else {
                        // Without a saved timestamp, the server's remainTime is used as is; a
                        // null, zero or negative value starts nothing.
                        startPowerCountDown(remainTime)
                    }
                    // supportMode 1 selects the first tracking key; any other value, null
                    // included, selects the second.
                    PvpTrack.trackExpPvp(dataBus, if (roundInfo.supportMode == 1) "suipian_zhulijiemian" else "linghunli_zhulijiemian")
                }
            }
            //展示比赛结果===================================
            30 -> {
                // Skipping Glide when the activity has finished avoids loading into a context that
                // is going away.
                if (!MateActivityUtil.isActivityFinished(context)) {
                    GlideApp.with(binding.ivBg)
                        .load("https://img.assets.example/app-source-prod/app-1/50/settle.webp")
                        .into(binding.ivBg)
                }
                // The loading overlay is shown once, and only when the slice recorded 20 as the
                // previous stage. The flag is set before showing, so a repeat render at stage 30
                // goes straight to the result. Entering stage 30 from any other stage also skips
                // the loading step.
                if (getPvpSlice()?.lastStage == 20) {
                    if (getPvpSlice()?.hasShowResultLoading != true) {
                        getPvpSlice()?.hasShowResultLoading = true
                        showLoadingResultView(pvpInfo)
                    } else {
                        showResultView(pvpInfo)
                    }
                } else {
                    showResultView(pvpInfo)
                }
            }
            //PVP处于结算中，展示===================================
            40 -> {
                // The settle view clears the cards itself, so the next round rebuilds its
                // containers.
                showSettleView(pvpInfo)
            }
            50 -> {
                // Stage 50 only clears cards and containers; the title, prompt and overlay stay as
                // they were.
                clearAllCardAndContainers()
            }

        }
        // Runs for every stage, including values no branch handled, so the owner's button always
        // matches the latest render.
        updateStageButton(pvpInfo?.pkRoundInfo?.stage ?: 0, pvpInfo)
    }

    /**
     * 初始化，监听在麦用户和房主
     */
    fun init(dataBus: DataBus?) {
        // init is idempotent until clearData; dataBus and the two observers are bound only on the
        // first call after it, so a later call with a different dataBus is ignored.
        if (isInit) return
        // The flag is set before the observers are added. clearData resets it, which lets a later
        // init bind again.
        isInit = true
        // This is the only place dataBus is assigned, so calls made before init act on nothing.
        this.dataBus = dataBus
        //监听在麦用户业务逻辑
        getRingHouseDriver(dataBus)?.container?.observeX(ProviderKey.KEY_ON_SEAT_USERS)
            ?.addObserver(onSeatUserObserver)
        getRingHouseDriver(dataBus)?.container?.observeX(ProviderKey.KEY_ROOM_OWNER)
            ?.addObserver(ownerObserver)
    }

    /**
     * Shows the view even when init returned early; a second call with a different dataBus keeps
     * the first one.
     */
    fun openPvp(dataBus: DataBus?) {
        vpLogI(TAG, "openPvp")
        init(dataBus)
        this.letVisible()
    }

    /**
     * 关闭pvp界面
     */
    fun closePvp() {
        vpLogI(TAG, "closePvp")
        // Before init this returns early, so the view stays visible.
        if (dataBus == null) {
            vpLogE(TAG, "closePvp dataBus==null")
            return
        }
        // Hiding comes first, then the cards and observers are cleared. dataBus is kept, so later
        // refresh calls still pass their null checks.
        this.letGone()
        clearAllCardAndContainers()
        clearData()
    }

    /**
     * 等待房主设置和开始比赛的界面
     */
    private fun showPvpWaitInitView() {
        vpLogI(TAG, "showPvpWaitInitView")
        // The waiting screen hides the card area entirely instead of making it invisible.
        binding.cardContainer.letGone()
        binding.tvPvpTitle.letVisible()
        binding.tvPvpTitle.text = "请等待房主设置和开始比赛"
        binding.tvExit.letGone()
        binding.tvStatePrompt.letGone()
        binding.tvStageButton.letGone()
        binding.ivPvpSetting.letGone()
        // The waiting image is created and loaded once, then reused the next time this screen is
        // shown.
        fillFloatContainer(FLOAT_TYPE_WAIT_FOR_START)
        binding.ivBg.setImageResource(R.drawable.c_vp_bg_pvp_yellow)
        PvpTrack.trackExpPvp(dataBus, "chushijiemian")
    }

    /**
     * 房主进入后，设置卡牌比赛业务逻辑，比如卡牌数，消耗等
     */
    internal fun showPvpConfigurationView(config: PvpConfigurationModel?, settingStatus: Boolean = false) {
        vpLogI(TAG, "showPvpConfigurationView ,$config")
        // Before init nothing is shown; tracking is also skipped.
        if (dataBus == null) {
            vpLogE(TAG, "showPvpConfigurationView failed ,dataBus is null,return")
            return
        }
        // Creates the configuration view on first use and makes it the only overlay, before the
        // config is handed to it.
        fillFloatContainer(FLOAT_TYPE_CONFIGURATION)
        configurationView?.renderUI(config ,settingStatus)
        configurationView?.setBackgroundResource(R.drawable.c_vp_bg_pvp_configuration)
        PvpTrack.trackExpPvp(dataBus, "shezhi")
    }

    /**
     * 展示卡牌选择界面
     */
    fun showPkCardView(pvpInfo: PvpInfo?) {
        vpLogI(TAG, "showPkCardView roundInfo = ${pvpInfo?.pkRoundInfo}")
        // A null pvpInfo leaves the current screen as it is; the selection view is filled only
        // when round data exists.
        if (pvpInfo == null) return
        if (dataBus == null) {
            vpLogE(TAG, "showPkCardView failed,dataBus is null,return")
            return
        }
        binding.tvPvpTitle.letVisible()
        binding.tvStatePrompt.letVisible()
        binding.tvStatePrompt.text = "预言者选择卡牌"
        binding.tvStageButton.letVisible()
        // The cards stay invisible rather than gone, so hidePkCardView can reveal them without a
        // rebuild.
        binding.cardContainer.letInvisible()
        fillFloatContainer(FLOAT_TYPE_CARD_SELECTION)
        pkCardView?.setCardList(pvpInfo, dataBus)
        PvpTrack.trackExpPvp(dataBus, "kapaixuanze")
    }

    /**
     * 展示结果加载界面
     */
    private fun showLoadingResultView(pvpInfo: PvpInfo?) {
        vpLogI(TAG, "showLoadingResultView")
        // This overlay's completion callback calls showResultView with the slice's pvpInfo at that
        // moment, not the pvpInfo passed here.
        fillFloatContainer(FLOAT_TYPE_RESULT_LOADING)
        PvpTrack.trackExpPvp(dataBus, "jieguodaojishi")
    }

    /**
     * 展示碎片助力投入界面
     */
    private fun showPatchAssistanceView(config: PvpAssistancePanelConfigurationModel?) {
        // The patch view is created once; each call hands it the newest panel configuration.
        fillFloatContainer(FLOAT_TYPE_ASSISTANCE_PATCH_SELECTION)
        pkAssistancePatchView?.setAssistancePatchConfigurationModel(config)
        PvpTrack.trackExpPvp(dataBus, "suipian_zhulitourujiemian")
    }

    /**
     * 切换到结算界面
     */
    private fun showSettleView(pvpInfo: PvpInfo?) {
        vpLogI(TAG, "showSettleView")
        binding.tvPvpTitle.text = pvpInfo?.pkRoundInfo?.panelTitle ?: ""
        binding.ivPvpSetting.letGone()
        binding.tvStatePrompt.letGone()
        // The cards are cleared before the settle overlay is added, so stage 40 shows only the
        // settlement.
        clearAllCardAndContainers()
        fillFloatContainer(FLOAT_TYPE_SETTLE)
    }

    /**
     * 展示比赛结果和胜利者
     */
    private fun showResultView(pvpInfo: PvpInfo?) {
        binding.tvPvpTitle.text = pvpInfo?.pkRoundInfo?.panelTitle ?: ""
        binding.ivPvpSetting.letGone()
        // Uses the last seat marked as the winner. If there is none, or its signature is empty,
        // the prompt is hidden.
        val signature = pvpInfo?.seatInfoList?.lastOrNull { it.win }
        if (TextUtils.isEmpty(signature?.signature)) {
            binding.tvStatePrompt.letGone()
        } else {
            binding.tvStatePrompt.letVisible()
            binding.tvStatePrompt.text = "${signature?.signature}  获得最终胜利！"
        }
        // Removing the overlay uncovers the result cards that updateCardData builds next for stage
        // 30.
        binding.floatContainer.removeAllViews()
        updateCardData(pvpInfo)
        PvpTrack.trackExpPvp(dataBus, "jieguozhanshi")
    }

    /**
     * 切换Pvp阶段
     */
    internal fun switchStage(stage: Int) {
        // Sends the room id, the target stage and the slice's roundId. Any of these can be null
        // when the driver or slice is missing. This method does not redraw the panel when the
        // request succeeds.
        RingHouseApi.changeStage(
            getRingHouseDriver(dataBus)?.let { getJoinRoomBean(it) }?.roomId,
            stage,
            getPvpSlice()?.roundId
        )
            .subscribe(object : HttpSubscriber<RequestResult<Any>>() {
                override fun error(code: Int, message: String?) {
                    vpLogE(TAG, "切换阶段失败，code=${code},message = $message")
                }

                override fun success(t: RequestResult<Any>?) {
                    if (t == null || !t.result) {
                        // Only this result code makes the slice reload its data; every other
                        // failure is just logged.
                        if (t?.resCode == "CHAT_PVP_ROUND_STAGE_UPDATE_NOT_ACCORDANCE") {
                            getPvpSlice()?.refreshData()
                        }
                        vpLogE(TAG, "切换阶段失败，code = ${t?.code},message = ${t?.resMsg}")
                    }
                }
            })
    }

    /**
     * 开始pvp倒计时
     */
    private fun startPowerCountDown(remainTime: Long?) {
        // A null or non-positive time starts nothing and keeps the current timer. Callers clear
        // the old timer first; renderUI does so before any stage branch.
        if (remainTime == null || remainTime <= 0L) return
        currentPowerRemainTime = remainTime
        // Ticks every 1000 ms. currentPowerRemainTime follows the time left, so
        // savePowerCountDownScene can store it on detach, and it drops to 0 when the timer
        // finishes.
        powerCountDownTimer = object : CountDownTimer(remainTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                currentPowerRemainTime = millisUntilFinished
            }

            override fun onFinish() {
                currentPowerRemainTime = 0
            }
        }
        powerCountDownTimer?.start()
    }

    /**
     * 根据当前阶段，判断是否需要展示按钮，展示不同按钮
     */
    fun updateStageButton(stage: Int, info: PvpInfo?) {
        // Before init the button is left in whatever state it had.
        if (dataBus == null) {
            vpLogE(TAG, "updateStageButton dataBus==null")
            return
        }
        val role = getRingHouseDriver(dataBus)?.let { getJoinRoomBean(it) }?.roomerModel?.role
        vpLogI(TAG, "updateStageButton,stage = $stage ,role = $role, roundInfo = ${info?.pkRoundInfo}")
        // Only owners and managers see the stage button. For anyone else it is hidden whatever the
        // stage.
        if (RoomUser.ROLE_OWNER != role && RoomUser.ROLE_MANAGER != role) {
            binding.tvStageButton.letGone()
            return
        }
        when (stage) {
            // 无数据
            0 -> {
                binding.tvStageButton.letGone()
                binding.tvStageButton.isEnabled = false
                binding.tvStageButton.text = context.getString(R.string.c_vp_pvp_start_assist)
            }
            // 等待开始，展示开始助力
            10 -> {
                binding.tvStageButton.letVisible()
                // The start button is shown at stage 10 but enabled only when PvpHelper.isAllReady
                // returns true for the round.
                binding.tvStageButton.isEnabled = PvpHelper.isAllReady(info)
                binding.tvStageButton.text = resources.getString(R.string.c_vp_pvp_start_assist)
            }
            // 助力中，展示宠物到达
            20 -> {
                // This background is set only at stage 20 and is not put back at other stages.
                binding.tvStageButton.background =
                    ContextCompat.getDrawable(context, R.drawable.c_vp_pvp_bg_top_button)
                binding.tvStageButton.isEnabled = true
                binding.tvStageButton.letVisible()
                binding.tvStageButton.text = resources.getString(R.string.c_vp_pvp_pet_arrive)
            }
            // 展示结果，隐藏按钮
            30 -> {
                // Stage 30 hides the button. Stage 50 and unknown stages leave it as it was.
                binding.tvStageButton.letGone()
            }
            // 结算中，展示再来一次
            40 -> {
                // Stage 40 enables the button; listenStageButton sends stage 0 when it is clicked.
                binding.tvStageButton.letVisible()
                binding.tvStageButton.isEnabled = true
                binding.tvStageButton.text = resources.getString(R.string.c_vp_pvp_once_more)
            }
        }
    }

    /**
     * Undoes showPkCardView once this user's card choice is settled. If the cards are already
     * visible, it returns without touching the prompt or overlay.
     */
    fun hidePkCardView() {
        vpLogI(TAG, "hidePkCardView ,cardContainer isVisible:${binding.cardContainer.isVisiable()}")
        if (dataBus == null) {
            vpLogE(TAG, "hidePkCardView dataBus==null")
            return
        }
        if (binding.cardContainer.visibility == VISIBLE) return
        // The prompt follows the same owner/manager rule as renderUI at stage 10.
        val role = getRingHouseDriver(dataBus)?.let { getJoinRoomBean(it) }?.roomerModel?.role
        if (RoomUser.ROLE_OWNER == role) {
            binding.tvStatePrompt.text =
                context.getString(R.string.c_vp_wait_for_pk_user)
        } else if (RoomUser.ROLE_MANAGER == role) {
            binding.tvStatePrompt.text =
                context.getString(R.string.c_vp_wait_for_pk_user)
        } else {
            binding.tvStatePrompt.text =
                context.getString(R.string.c_vp_wait_for_owner_start_assistant)
        }
        binding.floatContainer.removeAllViews()
        binding.cardContainer.letVisible()
    }

    /**
     * 根据pvp信息创建卡牌并刷新座位数据
     */
    private fun updateCardData(pvpInfo: PvpInfo?, show: Boolean = true) {
        // Builds or reuses containers and cards for the round, then fills each card with its seat
        // by index. The show flag sets whether the card area is visible or only invisible while
        // keeping its space.
        vpLogI(TAG, "updateCardData  ,  ${pvpInfo?.pkRoundInfo}")
        if (pvpInfo == null) {
            vpLogE(TAG, "updateCardData failed ,pvpInfo is null")
            return
        }
        if (show) {
            binding.cardContainer.letVisible()
        } else {
            binding.cardContainer.letInvisible()
        }
        //卡牌数量
        val numType = pvpInfo.pkRoundInfo?.numType ?: 4
        //容器数量不对，需要重新创建容器
        if (mLayoutContainers.size != numType) {
            // A missing numType means 4 containers; a changed count, for example from 4 to 2,
            // rebuilds the container layout.
            createCardContainer(numType)
        }
        //卡牌状态
        val state = pvpInfo.pkRoundInfo?.stage ?: 10
        //如果卡牌数目和阶段变了，都需要重新创建
        if (
            mCardList.size != mLayoutContainers.size ||
            (mCardList.isNotEmpty() && mCardList[0].getType() != state)
        ) {
            // Cards are rebuilt when their count differs from the containers or the first card's
            // type differs from the stage (a missing stage counts as 10). For example, stage-10
            // square cards are replaced by assistance cards at stage 20. Otherwise the existing
            // cards are reused and only their data is updated.
            mCardList.clear()
            mLayoutContainers.forEachIndexed { index, viewGroup ->
                viewGroup.removeAllViews()
                // createCard returns null for stages other than 10, 20 and 30; those seats get no
                // card and an error is logged.
                val card = createCard(
                    numType,
                    state,
                    this,
                    index,
                    pvpInfo.pkRoundInfo?.supportMode ?: 1
                )
                // A card whose view is null is left out of mCardList, so mCardList and the
                // containers can differ in size.
                if (card != null) {
                    val cardView = card.getView()
                    if (cardView != null) {
                        viewGroup.addView(
                            cardView,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        mCardList.add(card)
                    }
                } else {
                    vpLogE(
                        TAG,
                        "创建卡片失败，numType=${numType},state=${state},index = $index"
                    )
                }
            }
        }
        // Each card's mic state comes from the owner, the owner's CP or the on-seat list, read
        // from the driver at this moment.
        val seatInfoList = pvpInfo.seatInfoList
        val onSeatUsers =
            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ON_SEAT_USERS)?.users
                ?: arrayListOf()
        val roomOwner = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ROOM_OWNER)?.owner
        val ownerCp = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_OWNER_CP)
        //先初始化麦上状态，再刷新到UI
        if (!seatInfoList.isNullOrEmpty()) {
            // Seats are matched by card index through PvpHelper.findSeatInfo. Mic state is set
            // before updateData, so the card draws with current mic flags.
            mCardList.forEachIndexed { index, card ->
                val seatInfo = PvpHelper.findSeatInfo(seatInfoList, index)
                if (seatInfo?.seatUserId == roomOwner?.userId) {
                    PvpHelper.initSeatInfoMicState(roomOwner, seatInfo)
                } else if (seatInfo?.seatUserId == ownerCp?.userId) {
                    PvpHelper.initSeatInfoMicState(ownerCp, seatInfo)
                } else {
                    PvpHelper.initSeatInfoMicState(onSeatUsers, seatInfo)
                }
                // A card with no seat for its index shows as empty, not with stale data.
                if (seatInfo == null) {
                    card.showEmptyUI()
                } else {
                    card.updateData(seatInfo)
                }
            }
        } else {
            // An empty or missing seat list turns every existing card empty.
            mCardList.forEach {
                it.showEmptyUI()
            }
            vpLogI(TAG, "无座位数据，全部显示空座位！: ${mCardList.size}")
        }
    }

    /**
     * A tap on a seat asks the user to confirm joining as a competitor; seatNo is not used. A user
     * who is already a PK user gets a toast and no dialog.
     */
    override fun onApply(seatNo: Int) {
        val dataBus = this.dataBus
        if (dataBus == null) {
            vpLogE(TAG, "onApply dataBus==null")
            return
        }
        PvpTrack.trackClickPvp(dataBus, "yaoqingjiemian_shenqingjiaru")
        val pvpInfo = getPvpSlice()?.pvpInfo ?: return
        if (PvpHelper.isPKUser(pvpInfo)) {
            MateToast.showToast("已在预言比赛位")
            return
        }
        val config = RingDialog.AttributeConfig()
        config.dialogType = RingDialogType.P12
        config.title = "参赛申请"
        // The dialog text comes from the round's content map entry for this key.
        config.content = pvpInfo.contentConfigMap?.get("UP_SEAT_APPLY").toString()
        config.cancelText = "取消"
        config.confirmText = "参赛"
        // The confirm action sends the pvpInfo captured when the seat was tapped.
        config.confirmListener = {
            applyConfirmClick(pvpInfo)
            PvpTrack.trackClickPvp(this.dataBus, "cansaiquerentanchuang_queren")
        }
        config.cancelListener = {
            PvpTrack.trackClickPvp(this.dataBus, "cansaiquerentanchuang_quxiao")
        }
        val applyDialog = RingDialog.build(config)
        // The view's context must be a FragmentActivity for this cast and the dialog to work.
        applyDialog.showDialog(
            (context as FragmentActivity).supportFragmentManager
        )
        PvpTrack.trackExpPvp(this.dataBus, "cansaishenqingqueren_2")
    }

    /**
     * With supportMode 1, assistance fetches the patch panel configuration first. With any other
     * mode, the gift dialog opens for the seat's user. A null seatInfo still records the click.
     */
    override fun onAssistance(seatInfo: SeatInfo?) {
        if (dataBus == null) {
            vpLogE(TAG, "onAssistance dataBus==null")
            return
        }
        val pvpInfo = getPvpSlice()?.pvpInfo ?: return
        if (pvpInfo.pkRoundInfo?.supportMode == 1) {
            //选择碎片
            getPvpAssistanceConfigurationModel(pvpInfo, seatInfo)
        } else {
            //打开礼物面板
            if (seatInfo != null) {
                // The RoomUser sent with the gift message is built from the seat's fields; userId
                // is derived from userIdEcpt by DataCenter.
                getRingHouseDriver(dataBus)?.container?.sendMessage(
                    BlockMessage.MSG_OPEN_GIFT_DIALOG,
                    RoomUser().apply {
                        userId = DataCenter.genUserIdFromEcpt(seatInfo.userIdEcpt)
                        avatarName = seatInfo.avatarName
                        avatarColor = seatInfo.avatarColor
                        signature = seatInfo.signature
                    })
            }
        }
        PvpTrack.trackClickPvp(dataBus, "zhuli_zhuli")
    }

    /**
     * Without a current stage nothing happens. At stage 10 the raw seatUserId is sent with the PK
     * user-card message; every other stage sends the general user card wrapped in a RoomUser.
     */
    override fun onClickUserHead(seatInfo: SeatInfo?) {
        if (dataBus == null) {
            vpLogE(TAG, "onInvite dataBus==null")
            return
        }
        val stage = getPvpSlice()?.pvpInfo?.pkRoundInfo?.stage ?: return
        when (stage) {
            10 -> {
                getRingHouseDriver(dataBus)?.container?.sendMessage(
                    BlockMessage.MSG_SHOW_USER_CARD_PVP_PK,
                    seatInfo?.seatUserId
                )
            }
            else -> {
                getRingHouseDriver(dataBus)?.container?.sendMessage(
                    BlockMessage.MSG_SHOW_USER_CARD,
                    RoomUser().apply { userId = seatInfo?.seatUserId }
                )
            }
        }
    }

    /**
     * seatNo is not used; the invite dialog receives only dataBus.
     */
    override fun onInvite(seatNo: Int) {
        val dataBus = this.dataBus
        if (dataBus == null) {
            vpLogE(TAG, "onInvite dataBus==null")
            return
        }
        val inviteDialog = PvpInviteDialog.newInstance(dataBus)
        // This depends on a FragmentActivity context, like the apply and exit dialogs.
        inviteDialog.show((context as FragmentActivity).supportFragmentManager, null)
        PvpTrack.trackClickPvp(this.dataBus, "yaoqing")
    }

    /*
     * 下麦
     */
    fun leaveSeat(seatNo: Int) {
        // seatNo is 1-based: seat 1 matches card index 0. If the freed seat belonged to this user,
        // exit is hidden and the cards are revealed again.
        vpLogI(TAG, "leaveSeat seatNo = $seatNo")
        if (dataBus == null) {
            vpLogE(TAG, "leaveSeat dataBus==null")
            return
        }
        val pvpSlice = getPvpSlice()
        val pvpInfo = pvpSlice?.pvpInfo
        // Each matching card is made empty; other cards are left as they are.
        for ((index, card) in mCardList.withIndex()) {
            if (seatNo == index + 1) {
                val seatInfo = card.getSeatInfo()
                if (seatInfo?.userIdEcpt == DataCenter.getUserIdEcpt()) {
                    binding.tvExit.letGone()
                    hidePkCardView()
                }
                card.showEmptyUI()
            }
        }
        updateStageButton(pvpInfo?.pkRoundInfo?.stage ?: 0, pvpInfo)
    }

    /**
     * Applies a card pick to the seats. With no cards built yet, cards are created only if the
     * message is for this user's seat with status 1, or this user already holds a cardId of 0 or
     * more; other messages are dropped. With cards present, each seat with a matching seatNo gets
     * the new card id and URL written into its SeatInfo and is redrawn.
     */
    fun refreshSeatInfoByPkCardInfo(pvpInfo: PvpInfo?, cardInfo: PkCardInfo?) {
        vpLogI(TAG, "refreshSeatInfoByPkCardInfo ,roundInfo=${pvpInfo?.pkRoundInfo} ,cardInfo = $cardInfo")
        if (dataBus == null) {
            vpLogE(TAG, "refreshSeatInfoByPkCardInfo dataBus==null")
            return
        }
        if (cardInfo == null) return
        if (pvpInfo == null) return
        // An empty list here means updateCardData never built cards for this round.
        if (mCardList.isNullOrEmpty()) {
            //卡牌列表为空，要判断是不是自己下发的消息，如果是自己，展示卡牌
            val mine = PvpHelper.findMyPKInfo(pvpInfo)
            if (
                (mine != null && cardInfo.seatNo == mine.seatNo && cardInfo.status == 1) ||
                (mine?.cardId ?: -1) >= 0
            ) {
                //在麦上，抽到卡片
                updateCardData(pvpInfo)
            }
        } else {
            //更新对应座位的卡牌
            mCardList.forEach { card ->
                val seatInfo = card.getSeatInfo()
                if (seatInfo?.seatNo == cardInfo.seatNo) {
                    // The card's own SeatInfo is changed in place, so later reads through
                    // getSeatInfo see the new card.
                    seatInfo.cardId = cardInfo.cardId
                    seatInfo.cardUrl = cardInfo.cardUrl
                    card.updateData(seatInfo)
                }
            }
        }
        // A new card can change whether everyone is ready, which enables the start button.
        updateStageButton(pvpInfo.pkRoundInfo?.stage ?: 0, pvpInfo)
    }

    /**
     * Passes the card to the selection view, which exists only after the card-selection overlay
     * has been shown once.
     */
    fun refreshPkCard(cardInfo: PkCardInfo?) {
        vpLogI(TAG, "refreshPkCard ,cardInfo=$cardInfo")
        if (dataBus == null) {
            vpLogE(TAG, "refreshPkCard dataBus==null")
            return
        }
        if (cardInfo == null) return
        pkCardView?.refreshPkCard(cardInfo)
    }

    /**
     * Syncs each card's mic state with the on-seat list. The host's seat is skipped because
     * ownerObserver updates it. The owner's CP is taken from its own provider key, and other users
     * are found in the list. A card is redrawn only when PvpHelper.updateAndInitUserMicState
     * returns true.
     */
    fun refreshSeatUserLists(users: List<RoomUser>) {
        if (dataBus == null) {
            vpLogE(TAG, "refreshSeatUserLists dataBus==null")
            return
        }
        // The host id comes from getRoomOwner here, while updateCardData reads the owner through
        // the provider key.
        val roomOwner = getRingHouseDriver(dataBus)?.let { getRoomOwner(it) }?.owner
        val hostId = roomOwner?.userId
        val ownerCp = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_OWNER_CP)
        for (item in mCardList) {
            item.getSeatInfo()?.let {
                if (it.seatUserId != hostId) {
                    var microInfo: RoomUser? = null
                    if (ownerCp?.userId == it.seatUserId) {
                        //房主CP
                        microInfo = ownerCp
                    } else {
                        //在麦用户
                        microInfo =
                            PvpHelper.findOnlineUserInfoBySeatInfo(users, it)
                    }
                    val needUpdate = PvpHelper.updateAndInitUserMicState(microInfo, it)
                    if (needUpdate) {
                        item.updateMicState(it)
                    }
                }
            }
        }
    }

    /**
     * 刷新麦上用户状态
     */
    fun refreshSeatUser(user: RoomUser) {
        // A card is redrawn only if one of the four copied fields differs, so a repeated identical
        // update causes no redraw.
        if (dataBus == null) {
            vpLogE(TAG, "refreshSeatUser dataBus==null")
            return
        }
        //如果在麦上，刷新麦上对应数据到UI
        for (item in mCardList) {
            item.getSeatInfo()?.let {
                if (user.userId == it.seatUserId) {
                    if (
                        it.microState != user.microState ||
                        it.microSwitchState != user.microSwitchState ||
                        it.consumeLevel != user.consumeLevel ||
                        it.commodityUrl != user.commodityUrl
                    ) {
                        it.microState = user.microState
                        it.microSwitchState = user.microSwitchState
                        it.consumeLevel = user.consumeLevel
                        it.commodityUrl = user.commodityUrl
                        item.updateMicState(it)
                    }
                }
            }
        }
    }

    /**
     * Like refreshSeatUser, but only the two mic fields are compared and copied; a null user is
     * ignored.
     */
    fun refreshSeatState(roomUser: RoomUser?) {
        if (dataBus == null) {
            vpLogE(TAG, "refreshSeatState dataBus==null")
            return
        }
        if (roomUser == null) return
        mCardList.forEach { item ->
            item.getSeatInfo()?.let {
                if (roomUser.userId == it.seatUserId &&
                    (roomUser.microState != it.microState ||
                            roomUser.microSwitchState != it.microSwitchState)
                ) {
                    it.microState = roomUser.microState
                    it.microSwitchState = roomUser.microSwitchState
                    item.updateMicState(it)
                }
            }
        }
    }

    /**
     * The map is keyed by seatNo. Cards with no matching entry are unchanged. Missing totals
     * default to "0" and missing rates to "0.0" before the card is redrawn.
     */
    fun refreshSupport(seatSupportMap: HashMap<Int, SeatInfo>?) {
        if (dataBus == null) {
            vpLogE(TAG, "refreshSupport dataBus==null")
            return
        }
        //刷新支持
        if (seatSupportMap == null) return
        mCardList.forEach { item ->
            seatSupportMap[item.getSeatInfo()?.seatNo]?.let { seatInfo ->
                item.getSeatInfo()?.userSupport = seatInfo.totalSupport ?: "0"
                item.getSeatInfo()?.userSupportStr = seatInfo.totalSupportStr ?: "0"
                item.getSeatInfo()?.feedbackRate = seatInfo.feedbackRate ?: "0.0"
                item.getSeatInfo()?.feedbackRateStr = seatInfo.feedbackRateStr ?: "0.0"
                item.updateData(item.getSeatInfo())
            }
        }
    }

    /**
     * 刷新我的助力
     */
    fun refreshMySupport(seatSupport: SeatInfo?) {
        // Only the first card whose seatNo matches is updated; the loop ends there. Missing values
        // default to "0".
        if (dataBus == null) {
            vpLogE(TAG, "refreshMySupport dataBus==null")
            return
        }
        for (item in mCardList) {
            if (item.getSeatInfo()?.seatNo == seatSupport?.seatNo) {
                item.getSeatInfo()?.mySupport = seatSupport?.mySupport ?: "0"
                item.getSeatInfo()?.mySupportStr = seatSupport?.mySupportStr ?: "0"
                item.updateData(item.getSeatInfo())
                return
            }
        }
    }

    /**
     * Acts only on the card of the given user. When that user's state is not "1" or the switch
     * state differs, the card's microState is set to "1", the switch state is copied and the mic
     * view is redrawn.
     */
    fun refreshMicState(seatUser: RoomUser?) {
        if (dataBus == null) {
            vpLogE(TAG, "refreshMicState dataBus==null")
            return
        }
        if (seatUser == null) return
        mCardList.forEach { item ->
            item.getSeatInfo()?.let {
                if (seatUser.userId == it.seatUserId &&
                    (seatUser.microState != "1" ||
                            seatUser.microSwitchState != it.microSwitchState)
                ) {
                    it.microState = "1"
                    it.microSwitchState = seatUser.microSwitchState
                    item.updateMicState(it)
                }
            }
        }
    }

    /**
     * The volume map is read again for each card; only seats whose user id maps to true get their
     * wave view refreshed.
     */
    fun refreshMicWaveState() {
        if (dataBus == null) {
            vpLogE(TAG, "refreshMicWaveState dataBus==null")
            return
        }
        //用于主动去刷新语音波段
        for (item in mCardList) {
            item.getSeatInfo()?.let {
                if (getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_USER_VOLUME_MAP)?.map?.get(it.seatUserId) == true) {
                    // 判断音量
                    item.refreshMicWaveState(it)
                }
            }
        }
    }

    /**
     * 生成pvp配置
     */
    override fun onConfirm(numType: Int?, feeGear: Int?, supportMode: Int?) {
        // The card area is made visible before the null checks, so it stays visible even when
        // creation is aborted.
        binding.cardContainer.letVisible()
        if (dataBus == null) {
            vpLogE(TAG, "onConfirm dataBus==null")
            return
        }
        // Any missing setting aborts creation with a log and no toast.
        if (numType == null || feeGear == null || supportMode == null) {
            vpLogE(TAG, "onConfirm 创建pvp参数异常，numType = $numType,feeGear = $feeGear,supportMode = $supportMode")
            return
        }
        val map = mutableMapOf<String, Any?>()
        // Without a joined room the request carries an empty roomId.
        map["roomId"] = getRingHouseDriver(dataBus)?.let { getJoinRoomBean(it) }?.roomId ?: ""
        map["numType"] = numType
        map["feeGear"] = feeGear
        map["supportMode"] = supportMode
        // On success the overlay and title are cleared and containers for numType are built. Cards
        // are added later by updateCardData. Failures only show the server message.
        RingHouseApi.createPvp(map)
            .subscribe(object : HttpSubscriber<RequestResult<String>>() {
                override fun error(code: Int, message: String?) {
                    vpLogE(TAG, "onConfirm 创建pvp失败，code=${code},message = $message")
                    MateToast.showToast(message)
                }

                override fun success(t: RequestResult<String>?) {
                    if (t != null && t.result) {
                        binding.floatContainer.removeAllViews()
                        binding.tvPvpTitle.text = ""
                        createCardContainer(numType)
                    } else {
                        MateToast.showToast(t?.resMsg)
                    }
                }
            })
    }

    /**
     * Sends the seat-down request with the roundId of the pvpInfo given to the exit dialog. Both a
     * failed result and a transport error show a toast.
     */
    @SuppressLint("CheckResult")
    private fun exitConfirmClick(pvpInfo: PvpInfo) {
        //退出比赛，下麦
        RingHouseApi.pvpSeatDown(
            2,
            null,
            getRingHouseDriver(dataBus)?.let { getRoomId(it) },
            pvpInfo.pkRoundInfo?.roundId
        )
            .subscribeWith(
                object : HttpSubscriber<RequestResult<Any?>>() {
                    override fun success(t: RequestResult<Any?>?) {
                        if (t == null || !t.result) {
                            MateToast.showToast(t?.resMsg)
                        }
                    }

                    override fun error(code: Int, message: String?) {
                        MateToast.showToast(message)
                    }
                })
    }

    /**
     * Sends the seat-up request with the slice's roundId at confirm time; pvpInfo is not read
     * here. Failures show a toast, and success changes nothing locally.
     */
    @SuppressLint("CheckResult")
    private fun applyConfirmClick(pvpInfo: PvpInfo) {
        //申请参赛，上麦
        RingHouseApi.pvpSeatUp(
            2,
            null,
            getRingHouseDriver(dataBus)?.let { getRoomId(it) },
            getPvpSlice()?.roundId
        )
            .subscribeWith(
                object : HttpSubscriber<RequestResult<Any?>>() {
                    override fun success(t: RequestResult<Any?>?) {
                        if (t == null || !t.result) {
                            MateToast.showToast(t?.resMsg)
                        }
                    }

                    override fun error(code: Int, message: String?) {
                        MateToast.showToast(message)
                    }
                })
    }

    /**
     * 阶段按钮点击，切换到下一阶段
     */
    private fun listenStageButton() {
        // The stage is read from the slice when clicked: 10 goes to 20, 20 to 30 and 40 back to 0.
        // Stage 30 and any other value do nothing.
        binding.tvStageButton.singleClick {
            when (getPvpSlice()?.pvpInfo?.pkRoundInfo?.stage) {
                10 -> switchStage(20)
                20 -> switchStage(30)
                40 -> switchStage(0)
            }
        }
    }

    /**
     * seatInfo.seatNo is 1-based, like leaveSeat. Mic state is set before the card draws. Exit is
     * shown when the seat is this user's but is not hidden for other seats.
     */
    fun takeSeat(seatInfo: SeatInfo) {
        vpLogI(TAG, "takeSeat seatInfo = $seatInfo")
        if (dataBus == null) {
            vpLogE(TAG, "takeSeat failed,dataBus is null,return ")
            return
        }
        val pvpSlice = getPvpSlice()
        val pvpInfo = pvpSlice?.pvpInfo
        // If no card has this seat number, only the exit button and stage button can change.
        for ((index, card) in mCardList.withIndex()) {
            if (index + 1 == seatInfo.seatNo) {
                takeSeatInitMicState(seatInfo)
                card.updateData(seatInfo)
            }
        }
        if (seatInfo.userIdEcpt == DataCenter.getUserIdEcpt()) {
            binding.tvExit.letVisible()
        }
        updateStageButton(pvpInfo?.pkRoundInfo?.stage ?: 0, pvpInfo)
    }

    /*
     * 先初始化麦上数据后展示到UI
     */
    private fun takeSeatInitMicState(seat: SeatInfo?) {
        // Uses the same owner, owner CP, then on-seat-list order as updateCardData, reading the
        // providers at call time.
        val onSeatUsers =
            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ON_SEAT_USERS)?.users
                ?: arrayListOf()
        val roomOwner = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ROOM_OWNER)?.owner
        val ownerCp = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_OWNER_CP)
        if (seat?.seatUserId == roomOwner?.userId) {
            //房主
            PvpHelper.initSeatInfoMicState(roomOwner, seat)
        } else if (seat?.seatUserId == ownerCp?.userId) {
            //房主CP
            PvpHelper.initSeatInfoMicState(ownerCp, seat)
        } else {
            PvpHelper.initSeatInfoMicState(onSeatUsers, seat)
        }
    }

    /**
     * 获取碎片助力配置，助力中时展示碎片助力投入界面
     */
    private fun getPvpAssistanceConfigurationModel(pvpInfo: PvpInfo?, seat: SeatInfo?) {
        // Fetches the patch panel configuration for the seat's user and shows it only if the round
        // is still in stage 20 when the response arrives.
        if (seat == null) return
        if (pvpInfo == null) return
        // Without a LifecycleOwner context no request is made; the request is tied to that
        // lifecycle.
        val owner = context as? LifecycleOwner
        if (owner != null) {
            val roomId =
                getRingHouseDriver(dataBus)?.let { getRoomId(it) } ?: return
            // Without a room id or round id the method returns silently, with no toast.
            val roundId = pvpInfo.pkRoundInfo?.roundId ?: return
            RingHouseApi.pvpAssistanceConfigurationModel(
                mapOf(
                    "roomId" to roomId,
                    "targetUserIdEcpt" to seat.userIdEcpt,
                    "supportMode" to "1",
                    "roundId" to roundId
                )
            )
                .autoBindLifecycle(owner)
                .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<PvpAssistancePanelConfigurationModel?>() {
                    override fun onError(errCode: Int, msg: String?) {
                        super.onError(errCode, msg)
                        ToastUtils.show(msg)
                    }

                    // A null model, or a stage that moved past 20 during the request, leaves the
                    // current screen unchanged.
                    override fun onNext(model: PvpAssistancePanelConfigurationModel?) {
                        model?.let { newModel ->
                            if (getPvpSlice()?.pvpInfo?.pkRoundInfo?.stage == 20) {
                                showPatchAssistanceView(newModel)
                            }
                        }
                    }
                }))
        }
    }

    /**
     * 创建展示的卡牌类型
     */
    private fun createCard(
        numType: Int,
        state: Int,
        callback: SeatCallback, index: Int,
        supportMode: Int
    ): ISeatCard? {
        vpLogI(TAG, "createCard,numType = $numType,stage = $state,index = $index")
        // Stage 10 gives square waiting cards, stage 20 assistance cards, stage 30 result items,
        // and any other stage null. The card number shown is index + 1.
        return when (state) {
            10 -> {
                //等待开始
                SquareSeatView(context, dataBus = dataBus).apply {
                    seatCallback = callback
                    setOrderNum(index + 1)
                }
            }
            20 -> {
                // Only a two-card round uses the rectangle assistance card; 3, 4 or any other
                // count uses the square one.
                if (numType == 2) {
                    //长方形
                    AssistanceRectangleSeatView(context, dataBus).apply {
                        seatCallback = callback
                        role = this.role
                        setOrderNum(index + 1)
                    }
                } else {
                    //正方形
                    AssistanceSquareSeatView(context, dataBus).apply {
                        seatCallback = callback
                        role = this.role
                        setOrderNum(index + 1)
                    }
                }
            }
            30 -> {
                // The boolean tells the result item that the round has two cards.
                PvpResultItemBindingData(
                    dataBus,
                    context,
                    numType == 2
                )
            }
            else -> null
        }
    }

    /**
     * 依据几个卡牌创建PVP区域容器
     */
    private fun createCardContainer(numType: Int) {
        // Returns when cardContainer already has numType direct children. Containers are cached
        // from those children, so each layout needs one direct ViewGroup child per card.
        if (numType == binding.cardContainer.childCount) {
            vpLogE(TAG, "卡片容器已经存在，不需要重复创建 ：$numType")
            return
        }
        binding.cardContainer.removeAllViews()
        // Supported counts are 2, 3 and 4. Any other value leaves cardContainer empty, so no
        // containers are cached and updateCardData tries again on its next call.
        when (numType) {
            2 ->
                LayoutInflater.from(context)
                    .inflate(R.layout.c_vp_pvp_container_two, binding.cardContainer, true)
            3 ->
                LayoutInflater.from(context)
                    .inflate(R.layout.c_vp_pvp_container_three, binding.cardContainer, true)
            4 ->
                LayoutInflater.from(context)
                    .inflate(R.layout.c_vp_pvp_container_four, binding.cardContainer, true)
            else -> {
                vpLogE(TAG, "创建容器失败，不支持的卡片数量：$numType")
            }
        }
        //缓存容器
        mLayoutContainers.clear()
        // Containers are cached in child order, so container index i holds the card for seat i +
        // 1.
        binding.cardContainer.children.forEachIndexed { index, view ->
            (view as? ViewGroup)?.let {
                mLayoutContainers.add(index, it)
            }
        }
    }

    /**
     * 退出比赛按钮逻辑业务
     */
    internal fun exitPKClick() {
        // Without round data no dialog appears; exitConfirmClick receives the pvpInfo read when
        // exit was tapped.
        val pvpInfo = getPvpSlice()?.pvpInfo
        if (pvpInfo == null) return else {
            val config = RingDialog.AttributeConfig()
            config.dialogType = RingDialogType.P12
            config.title = "主动退出比赛"
            config.content = "离开后已消耗的碎片将原路退回"
            config.cancelText = "取消"
            config.confirmText = "退出比赛"
            config.confirmListener = {
                exitConfirmClick(pvpInfo)
            }
            val pvpConfigDialog = RingDialog.build(config)
            // Like onApply, this needs a FragmentActivity context to show the dialog.
            pvpConfigDialog.showDialog(
                (context as FragmentActivity).supportFragmentManager
            )
            PvpTrack.trackExpPvp(dataBus, "querenlikaitanchuang")
        }
    }

    /**
     * Creates each overlay on first use and reuses it after that, except the result-loading view,
     * which is built fresh every time. A non-null target replaces everything in floatContainer.
     * Unknown types leave the container unchanged.
     */
    private fun fillFloatContainer(type: Int) {
        var targetView: View? = when (type) {
            FLOAT_TYPE_CONFIGURATION -> {
                if (configurationView == null) {
                    configurationView = PvpConfigurationView(context).apply {
                        callback = this@PvpView
                    }
                }
                configurationView
            }
            FLOAT_TYPE_RESULT_LOADING -> {
                // The loading overlay attaches itself to floatContainer, so this branch returns
                // null and the shared add step below is skipped.
                binding.floatContainer.removeAllViews()
                PvpResultLoadingBindingData().attachToParent(binding.floatContainer) {
                    showResultView(getPvpSlice()?.pvpInfo)
                }
                null
            }
            FLOAT_TYPE_SETTLE -> {
                if (settleBindingData == null) {
                    settleBindingData = PvpSettleBindingData(dataBus, context)
                }
                // The settle view is created once but is given the slice's current settleInfo on
                // every call.
                settleBindingData?.bindData(getPvpSlice()?.pvpInfo?.settleInfo)
                settleBindingData?.getView()
            }
            FLOAT_TYPE_WAIT_FOR_START -> {
                if (ivWaitForStart == null) {
                    ivWaitForStart = ImageView(context).apply {
                        GlideApp.with(this)
                            .load("https://img.assets.example/app-source-prod/app-1/50/bg_wait.webp")
                            .into(this)
                    }
                }
                ivWaitForStart
            }
            FLOAT_TYPE_CARD_SELECTION -> {
                if (pkCardView == null) {
                    pkCardView = PvpPkCardSelectionView(context)
                }
                pkCardView
            }
            FLOAT_TYPE_ASSISTANCE_PATCH_SELECTION -> {
                if (pkAssistancePatchView == null) {
                    pkAssistancePatchView =
                        PvpAssistancePatchSelectionView(context, dataBus).apply {
                            // Closing the patch panel removes every overlay, not just itself.
                            hideAssistancePatchView = {
                                binding.floatContainer.removeAllViews()
                            }
                        }
                }
                pkAssistancePatchView
            }
            else -> null
        }
        // Removing first keeps at most one overlay in floatContainer and prevents adding a view
        // that already has this parent.
        targetView?.let {
            binding.floatContainer.removeAllViews()
            binding.floatContainer.addView(
                it,
                generateFloatContainerLayoutParams()
            )
        }
    }

    /**
     * Clears both cached lists and the inflated layouts, so the next updateCardData rebuilds
     * containers and cards from scratch.
     */
    private fun clearAllCardAndContainers() {
        vpLogI(TAG, "clearAllCardAndContainers")
        mCardList.clear()
        mLayoutContainers.clear()
        binding.cardContainer.removeAllViews()
    }

    private fun generateFloatContainerLayoutParams(): ConstraintLayout.LayoutParams {
        // Zero width and height with all four edges constrained to the parent makes the overlay
        // fill the panel.
        return ConstraintLayout.LayoutParams(
            0, 0
        ).apply {
            this.topToTop = ConstraintSet.PARENT_ID
            this.bottomToBottom = ConstraintSet.PARENT_ID
            this.startToStart = ConstraintSet.PARENT_ID
            this.endToEnd = ConstraintSet.PARENT_ID
        }
    }

    /**
     * 消除计时器，消除定时
     */
    private fun clearPowerCountDownTimer() {
        // Setting the remaining time to 0 first means a later savePowerCountDownScene stores
        // nothing unless a new timer runs.
        currentPowerRemainTime = 0
        powerCountDownTimer?.cancel()
        powerCountDownTimer = null
    }


    /**
     * 保存pvp现阶段的状态，以便回场景触发
     */
    private fun savePowerCountDownScene() {
        //保存pvp当时的状态，触发熄屏时的时间和剩余时间
        if ((currentPowerRemainTime ?: 0) > 0) {
            // Writes the remaining time and the current timestamp into the slice's round info. The
            // stage-20 branch of renderUI subtracts the elapsed time from them. Nothing is saved
            // when no countdown is active.
            getPvpSlice()?.pvpInfo?.pkRoundInfo?.let { roundInfo ->
                roundInfo.remainTime = currentPowerRemainTime
                roundInfo.zoomOutTime = System.currentTimeMillis()
            }
        }
    }


    /**
     * 清理所有业务数据
     */
    private fun clearData() {
        // The timer is stopped first. The observers are removed from the same provider keys init
        // used, and the flag is reset so init can bind again. dataBus itself is kept.
        clearPowerCountDownTimer()
        //取消监听在麦用户业务逻辑
        getRingHouseDriver(dataBus)?.container?.observeX(ProviderKey.KEY_ON_SEAT_USERS)
            ?.removeObserver(onSeatUserObserver)
        getRingHouseDriver(dataBus)?.container?.observeX(ProviderKey.KEY_ROOM_OWNER)
            ?.removeObserver(ownerObserver)
        isInit = false
    }

    override fun onDetachedFromWindow() {
        //保存倒计时剩余时间和当前时间戳，并清理数据
        super.onDetachedFromWindow()
        // A view that was never initialised has nothing to save or unbind.
        if (dataBus == null) return
        // The countdown is saved before clearData, because clearData sets the remaining time to 0.
        savePowerCountDownScene()
        clearData()
    }

    /**
     * 关闭设置界面，需要选卡牌时展示卡牌选择界面
     */
    override fun onClose() {
        // Closing the configuration view returns to card selection if this user still needs a card
        // (a null cardId counts as -1); otherwise it reveals the cards and removes the overlay.
        if (dataBus == null) {
            vpLogE(TAG, "onClose dataBus==null")
            return
        }
        val pvpInfo = getPvpSlice()?.pvpInfo
        val needPkCard = PvpHelper.findMyPKInfo(pvpInfo)?.let { (it.cardId ?: -1) < 0 } ?: false
        if (needPkCard) {
            showPkCardView(pvpInfo)
        } else {
            binding.cardContainer.letVisible()
            binding.floatContainer.removeAllViews()
        }
    }

    /**
     * 角色变化后刷新界面
     */
    fun updateUIForRoleChanged(targetRole: Int) {
        // Only ROLE_MANAGER gets the configuration view, settings button and owner prompt here;
        // any other target role gets the audience screens. Stages other than 0 and 10 change only
        // the stage button and the empty seats.
        vpLogI(TAG, "updateUIForRoleChanged ,targetRole = $targetRole")
        if (dataBus == null) {
            vpLogE(TAG, "updateUIForRoleChanged dataBus==null")
            return
        }
        val pvpInfo = getPvpSlice()?.pvpInfo
        // A missing stage is treated as 0, as in renderUI.
        val stage = pvpInfo?.pkRoundInfo?.stage ?: 0
        when (stage) {
            0 -> {
                if (targetRole == RoomUser.ROLE_MANAGER) {
                    showPvpConfigurationView(pvpInfo?.pkConfig)
                } else {
                    showPvpWaitInitView()
                }
            }
            10 -> {
                if (targetRole == RoomUser.ROLE_MANAGER) {
                    binding.ivPvpSetting.letVisible()
                    binding.tvStatePrompt.text =
                        context.getString(R.string.c_vp_wait_for_pk_user)
                } else {
                    binding.ivPvpSetting.letGone()
                    binding.tvStatePrompt.text =
                        context.getString(R.string.c_vp_wait_for_owner_start_assistant)
                }
            }
        }
        // The stage button uses the role read from the join-room bean, not targetRole.
        updateStageButton(stage, pvpInfo)
        // Cards whose seat has no encrypted user id are redrawn as empty; other cards are left as
        // they are.
        for (item in mCardList) {
            //刷新麦序
            item?.let {
                if (it.getSeatInfo()?.userIdEcpt.isNullOrEmpty()) {
                    it.showEmptyUI()
                }
            }
        }
    }

    /**
     * The FLOAT_TYPE values are only keys for fillFloatContainer and must be different from each
     * other.
     */
    companion object {
        const val TAG = "PvpView"

        /**
         * 选卡牌
         */
        const val FLOAT_TYPE_CARD_SELECTION = 3
        /**
         * 如果是房间房主，邀请和设置界面
         */
        const val FLOAT_TYPE_CONFIGURATION = 2

        /**
         * 结果加载中
         */
        const val FLOAT_TYPE_RESULT_LOADING = 5
        /**
         * 结算界面
         */
        const val FLOAT_TYPE_SETTLE = 6
        /**
         * PVP等待开始
         */
        const val FLOAT_TYPE_WAIT_FOR_START = 1
        /**
         * 碎片助力投入
         */
        const val FLOAT_TYPE_ASSISTANCE_PATCH_SELECTION = 4

    }
}
