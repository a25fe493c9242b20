/*
 * Runs the voice-match call screen: a top bar with the peer's avatar, follow toggle, remaining
 * time and a hang-up countdown, a row of call controls, a text chat list for the current call, and
 * a keyboard bar. initView binds the layout and then wires each part in order. The engine chatting
 * listener and the billing listener are added in initStatusBar and removed together by finishMatch
 * or by minimizing. The IM listeners added in initChatRecyclerView stay until onDestroy. All chat
 * rows pass through the shared data list, whose first slot holds a pinned notice that updateList
 * keeps while it refills the rest from the conversation cache.
 */
package cn.brarilio.android.match.voiceMatch.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AntiFraudBean
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.event.square.HeartfeltGiftEvent
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.ChatRevenueHelper
import cn.syvefen.android.client.component.middle.platform.utils.JumpUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.square.view.simpleInput.SimpleKeyBoardCallBack
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.listener.SimpleMsgListener
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.TextMsg
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.showOrGone
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.lib_input.util.DensityUtil
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnFragmentVoicematchChattingBinding
import cn.brarilio.android.match.MatchAudioService
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.commonView.adapter.MatchChatAdapter
import cn.brarilio.android.match.commonView.dialog.MatchChargeDialog
import cn.brarilio.android.match.interface_.MatchApiService
import cn.brarilio.android.match.interface_.model.PriceData
import cn.brarilio.android.match.levitate.FloatingDisplayService
import cn.brarilio.android.match.levitate.MatchFloatHelper
import cn.brarilio.android.match.logic.BillingManager
import cn.brarilio.android.match.logic.MatchFlowControl
import cn.brarilio.android.match.logic.MatchMessageSender
import cn.brarilio.android.match.logic.MatchStatusManager
import cn.brarilio.android.match.logic.SendMsgCallBack
import cn.brarilio.android.match.logic.Status
import cn.brarilio.android.match.videoMatch.view.VideoMatchLevitate
import cn.brarilio.android.view.ExitReportView
import cn.brarilio.android.view.GiftShowingDialog

import com.quarolor.component.componentlib.service.user.cons.Gender
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.SendGiftMode
import com.syvefen.ringgift.fragment.GiftPanelDialog
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class VoiceMatchChattingFragment : BaseKotlinFragment(), BillingManager.BillingListener {

    /**
     * Flipped by switchAllViewVisibility; true means the container is hidden.
     */
    private var hideAllButton = false
    /**
     * Stops showNextDialog from stacking dialogs: it is set after the dialog is shown and cleared
     * in its confirm and cancel listeners.
     */
    private var isDialogShowing = false

    /**
     * Kept in a field so onDestroy can remove this same instance from ImManager.
     */
    private var simpleMsgListener: SimpleMsgListener? = null

    /**
     * Kept in a field so finishMatch and the minimize button can remove this same instance from
     * the engine.
     */
    private var timeListener: VideoMatchEngine.OnChattingListener? = null
    /**
     * Null until initChatRecyclerView looks up or creates the conversation with the target user;
     * updateList reads its cached messages through it.
     */
    private var conversation: Conversation? = null
    private var matchChatAdapter: MatchChatAdapter? = null
    /**
     * Index 0 holds the placeholder notice message added in initChatRecyclerView; updateList keeps
     * that slot and replaces everything after it.
     */
    private val data = ArrayList<ImMessage>()

    /**
     * Kept so onDetach can dismiss the popup if it is still open.
     */
    private var menu: ExitReportView? = null

    /**
     * Only the exit dialog is stored here for dismissal in onDetach; the dialog built in
     * showNextDialog is not kept.
     */
    private var ringDialog: RingDialog? = null

    /**
     * Held in a field so leaveApp can pass the same instance to removeActivityLifeListener.
     */
    private var lifeListener: AppListenerHelper.ActivityLifeListener? = null

    /**
     * Assigned first in initView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CWnFragmentVoicematchChattingBinding

    companion object {
        /**
         * Attaches an empty Bundle, so no arguments are read; all call data comes from
         * VideoMatchEngine.instance.
         */
        @JvmStatic
        fun newInstance(): VoiceMatchChattingFragment {
            val args = Bundle()
            val fragment = VoiceMatchChattingFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getRootLayoutRes(): Int = R.layout.c_wn_fragment_voicematch_chatting

    /**
     * binding must be set before every init step, because each one reads views from it. The
     * low-balance banner starts from the engine's showRecharge flag, and later changes arrive
     * through onShowRecharge and handlePayEvent.
     */
    override fun initView() {
        binding = CWnFragmentVoicematchChattingBinding.bind(rootView)
        initStatusBar()
        initButton()
        initGenderDifferView()
        initSimpleInputBar()
        initChatRecyclerView()
        binding.llVoiceMatchCoinNotEnough.showOrGone(VideoMatchEngine.instance.showRecharge)
        initLifeListener()
    }

    /**
     * 状态栏 通话时长 挂断状态 定时器
     */
    private fun initStatusBar() {
        (binding.clVoiceMatchNav.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Pushes the nav bar below the status bar; assigning layoutParams back is what applies
            // the new margin.
            topMargin = MateScreenUtil.getStatusBarHeight()
            binding.clVoiceMatchNav.layoutParams = this
        }
        binding.ivVoiceMatchAvatarOther.load(VideoMatchEngine.instance.targetAvatarName)

        // Tapping the peer's avatar minimizes the call first and then opens that user's home page.
        binding.ivVoiceMatchAvatarOther.setOnClickListener {
            showSmallWindow()
            val userIDEcpt = VideoMatchEngine.instance.targetUserIdEcpt
            //跳转到对方截面
            JumpUtil.jumpUserHomePage(userIDEcpt)
        }
        // The follow and followed buttons start from the engine's hasFollowed flag, so the state
        // carries over when this screen is recreated during the same match.
        showToFollow(!VideoMatchEngine.instance.hasFollowed)
        // Only onNext is overridden, so a failed follow request leaves both the button and the
        // engine flag as they were.
        binding.tvVoiceMatchFollow.setOnClickListener {
            FollowService.followUser(
                VideoMatchEngine.instance.targetUserIdEcpt,
                object : SimpleHttpCallback<Any>() {
                    override fun onNext(o: Any?) {
                        MateToast.showToast("关注成功")
                        VideoMatchEngine.instance.hasFollowed = true
                        showToFollow(false)
                    }
                })
        }

        // Mirror of the follow handler: a successful unfollow clears the engine flag and shows the
        // follow button again.
        binding.tvVoiceMatchFollowed.setOnClickListener {
            FollowService.unFollowUser(
                VideoMatchEngine.instance.targetUserIdEcpt,
                object : SimpleHttpCallback<Any>() {
                    override fun onNext(result: Any?) {
                        MateToast.showToast("取消关注")
                        VideoMatchEngine.instance.hasFollowed = false
                        showToFollow(true)
                    }
                })
        }

        // 最小化
        binding.ivSmallWindow.setOnClickListener {
            // After minimizing, this fragment no longer receives countdown, remaining-time or
            // recharge callbacks, since both listeners are removed here.
            showSmallWindow()
            VideoMatchEngine.instance.removeChattingListener(timeListener)
            BillingManager.removeBillingListener(this@VoiceMatchChattingFragment)
        }
        // 更多
        binding.ivVoiceMatchMore.setOnClickListener {
            createPopupMoreMenu()
        }

        /**
         * 语音监听
         */
        timeListener = object : VideoMatchEngine.OnChattingListener {
            // Drives the hang-up banner text. When the reported time drops below 1 (for example
            // 0), it ends the call from the client side.
            @SuppressLint("SetTextI18n")
            override fun onCountdownTime(time: Int) {
                // Runs on the main dispatcher in the fragment's lifecycleScope, so the view update
                // is dropped once that scope is cancelled.
                this@VoiceMatchChattingFragment.lifecycleScope.launch(Dispatchers.Main) {
                    // 更新保时器
                    binding.tvTimeCoinNotEnough.setText("${time}秒后挂断")
                    // 时间到
                    if (time < 1) {
                        // End sequence in order: record the reason, mark the chat ended, clear the
                        // recharge flag, detach this screen's engine and billing listeners,
                        // unregister the audio service, then release the engine last.
                        MatchFlowControl.addMatchRecord("倒计时到了")
                        MatchStatusManager.updateStatus(Status.STATUS_CHAT_END.value)
                        VideoMatchEngine.instance.showRecharge = false
                        finishMatch()
                        AudioServiceManager.unregister(MatchAudioService.voiceMatchAudioService)
                        VideoMatchEngine.getInstance().release()
                    }

                }
            }

            override fun onChattingTime(time: Int) {

            }

            // Shows the remaining call time as formatted by BillingManager.formatTime.
            override fun onRemainTime(time: Int) {

                this@VoiceMatchChattingFragment.lifecycleScope.launch(Dispatchers.Main) {
                    binding.tvVoiceMatchTime.setText(
                        BillingManager.formatTime(time)
                    )
                }

            }

            override fun onTargetVideoState(canVideo: Boolean) {
                super.onTargetVideoState(canVideo)
            }

        }

        // These two registrations are the pair that finishMatch and the minimize button undo.
        VideoMatchEngine.instance.addChattingListener(timeListener)
        BillingManager.addBillingListener(this)

    }


    /**
     * 聊天部分 切换 免提 麦克风 礼物 充值
     */
    private fun initButton() {
        // 换一个
        val ivVoiceMatchNext = binding.ivVoiceMatchNext
        // Debounce: every tap, accepted or not, stamps lastClickTime. With a prior tap long
        // before, taps at 0, 300 and 900 ms fire at 0, are blocked at 300 (300 < 500), and fire
        // again at 900 (900 − 300 = 600).
        ivVoiceMatchNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - ivVoiceMatchNext.lastClickTime >= 500) {
                    showNextDialog()
                }
                ivVoiceMatchNext.lastClickTime = now
            }
        })

        // Voice mode turns video off and passes no view for it.
        VideoMatchEngine.instance.enableVideo(false, null)
        // 免提
        VideoMatchEngine.instance.enableMicroPhone(
            VideoMatchEngine.instance.enableMicroPhone,
            binding.ivVoiceMatchMic
        )
        // Applies the engine's stored microphone and speaker states to their buttons, so a
        // recreated screen matches the current audio state.
        VideoMatchEngine.instance.setSpeakState(
            VideoMatchEngine.instance.enableSpeakerphoneOn,
            binding.ivVoiceMatchSpeaker
        )

        // The requested state is the inverse of the button's activated flag, so that flag is
        // treated as the current speaker state.
        binding.ivVoiceMatchSpeaker.setOnClickListener {
            VideoMatchEngine.instance.setSpeakState(!it.isActivated, it)
        }
        binding.ivVoiceMatchMic.setOnClickListener {
            VideoMatchEngine.instance.enableMicroPhone(!it.isActivated, it)
        }


        //点击礼物
        val ivVoiceMatchGift = binding.ivVoiceMatchGift
        // Same 500 ms debounce as the next button; it opens the single-send gift panel for the
        // target user.
        ivVoiceMatchGift.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val now = System.currentTimeMillis()
                if (now - ivVoiceMatchGift.lastClickTime >= 500) {
                    // The bean is built from the encrypted id alone; avatar, color and commodity
                    // fields are whatever ImUserBean holds for that constructor, and the final
                    // argument 4 is passed as is.
                    val bean = ImUserBean(VideoMatchEngine.instance.targetUserIdEcpt)
                    val config = GiftDialogConfig(
                        bean.userIdEcpt, bean.avatarName, bean.avatarColor,
                        bean.commodityUrl, 4
                    )
                    GiftPanelDialog.newInstance(config, SendGiftMode.SINGLE)
                        .show(childFragmentManager)
                }
                ivVoiceMatchGift.lastClickTime = now
            }
        })
        //点击钻石
        val ivVoiceMatchCoin = binding.ivVoiceMatchCoin
        // Debounced by 500 ms like the other buttons; it opens the recharge page.
        ivVoiceMatchCoin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - ivVoiceMatchCoin.lastClickTime >= 500) {
                    JumpUtil.openRechargePage()
                }
                ivVoiceMatchCoin.lastClickTime = now
            }
        })
        //点击充值
        val tvCoinUpImmediately = binding.tvCoinUpImmediately
        // Fetches the commodity list before showing the charge dialog. Errors are ignored, and a
        // null result shows nothing.
        tvCoinUpImmediately.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - tvCoinUpImmediately.lastClickTime >= 500) {
                    MatchApiService().queryCoinCommodityList(object : IHttpCallback<List<PriceData>?> {
                        override fun onError(errorCode: Int, msg: String?) {
                        }

                        override fun onNext(result: List<PriceData>?) {
                            result?.let {
                                MatchChargeDialog.newInstance(it).show(childFragmentManager)
                            }
                        }

                    })
                }

                tvCoinUpImmediately.lastClickTime = now
            }

        })

        // Fills the chat-area avatars: the peer's avatar and signature, then the current user's
        // avatar with a fixed label.
        binding.otherAvatarImg.load(VideoMatchEngine.instance.targetAvatarName)
        binding.otherAvatarText.setText(VideoMatchEngine.instance.targetSignature)
        binding.meAvatarImg.load(DataCenter.getUser().avatarName)
        binding.meAvatarText.setText("我")
    }


    // 显示更多弹窗
    @SuppressLint("SetTextI18n")
    private fun createPopupMoreMenu() {
        // Insertion order sets the positions handled below: index 0 is exit and index 1 is report.
        val menuItems = ArrayList<ExitReportView.MenuItem>()
        menuItems.add(ExitReportView.MenuItem("退出", R.drawable.c_wn_exit_icon))
        menuItems.add(ExitReportView.MenuItem("举报", R.drawable.c_wn_report_icon))
        // With no context, menu becomes null and every later menu?. call is skipped, so nothing is
        // shown.
        menu = context?.let {
            ExitReportView(it, menuItems, object : ExitReportView.OnMenuItemClickListener {
                // The image variant of the callback is left empty; only the item variant reacts.
                override fun onMenuItemClick(
                    parent: View?,
                    images: List<String>?
                ) {

                }

                override fun onMenuItemClick(
                    view: View?,
                    item: ExitReportView.MenuItem?,
                    position: Int
                ) {
                    when (position) {
                        0 -> {
                            showExitDialog()
                        }
                        1 -> {
                            // Opens the report page with the fixed category string "34", the
                            // target's encrypted id and the current channel name.
                            JumpUtil.jump2Report(
                                "34",
                                VideoMatchEngine.instance.targetUserIdEcpt,
                                VideoMatchEngine.instance.channelName
                            )
                        }
                    }
                }
            })
        }
        menu?.animationStyle = R.style.popupWindowBottomAnim
        menu?.setIsRightTop(true)
        // Anchored above the more button and shifted 8 dp left; setIsRightTop(true) is set before
        // show.
        menu?.show(
            binding.ivVoiceMatchMore, Gravity.TOP,
            -DensityUtil.dp2px(8f), 0
        )

        // The dismiss listener does nothing; menu still references the closed popup until the next
        // open replaces it.
        menu?.setOnDismissListener {

        }
    }

    //点击退出，显示挂断确认dialog
    private fun showExitDialog() {
        // Confirming sets the female-end flag and sends a call message with the formatted
        // duration. It then records the hang-up, marks the chat ended, detaches listeners and
        // unregisters audio. Unlike the countdown path, it does not release the engine or reset
        // showRecharge.
        ringDialog = RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P12
            title = "挂断语音"
            content = "继续语音通话，让感情增温。挂断可能会让Ta非常伤心哟～"
            confirmText = "狠心离开"
            cancelText = "再聊聊"
            confirmListener = {
                ChatRevenueHelper.isFemaleEndMatch = true
                MatchMessageSender().sendCallMsg(
                    VideoMatchEngine.instance.curChatMode,
                    DataCenter.genUserIdFromEcpt(
                        VideoMatchEngine.instance.targetUserIdEcpt
                    ),
                    VideoMatchEngine.instance.channelName,
                    VideoMatchEngine.instance.channelType,
                    BillingManager.formatTime(VideoMatchEngine.instance.duration)
                )
                MatchFlowControl.addMatchRecord("主动挂断")
                MatchStatusManager.updateStatus(Status.STATUS_CHAT_END.value)
                finishMatch()
                AudioServiceManager.unregister(MatchAudioService.voiceMatchAudioService)
            }
            cancelListener = {
            }
        })
        ringDialog?.showDialog(childFragmentManager)
    }

    //点击切换挂断聊天，显示dialog
    fun showNextDialog() {
        // Returns early while a "next" dialog is already up, so repeated taps cannot stack
        // confirmations.
        if (isDialogShowing) return
        val build = RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P12
            title = "确认要换一个么？"
            content = "你离开后她会很伤心的"
            confirmText = "狠心离开"
            cancelText = "再聊聊"
            // Confirming sends the call message, ends the call and starts matching again.
            // finishMatch is not called, so this screen's engine and billing listeners stay
            // registered.
            confirmListener = {
                isDialogShowing = false
                MatchMessageSender().sendCallMsg(
                    VideoMatchEngine.instance.curChatMode,
                    DataCenter.genUserIdFromEcpt(
                        VideoMatchEngine.instance.targetUserIdEcpt
                    ),
                    VideoMatchEngine.instance.channelName,
                    VideoMatchEngine.instance.channelType,
                    BillingManager.formatTime(VideoMatchEngine.instance.duration)
                )
                MatchFlowControl.callEnd()
                MatchFlowControl.addMatchRecord("换一个")
                VideoMatchEngine.getInstance().endChat()
                MatchFlowControl.reMatching()

            }

            // Clears the guard flag; the trailing null is only the lambda's value.
            cancelListener = {
                isDialogShowing = false
                null
            }

        })
        build.showDialog(childFragmentManager)
        // The guard is set only after showDialog returns.
        isDialogShowing = true
    }

    /**
     * 按性别调整切换按钮和消费等级图标
     */
    private fun initGenderDifferView() {
        // Female users get no "next" button, and the level icon is shown on the peer's side. All
        // other users see it on their own side. In both cases a blank icon URL hides the view.
        if (DataCenter.getUser().gender == Gender.FEMALE) {
            binding.ivVoiceMatchNext.visibility = View.GONE
            //刷新当前用户consumption_level_icon
            if (VideoMatchEngine.instance.consumptionLevelIcon.isNotBlank()) {
                binding.mivConsumeLevel.visibility = View.VISIBLE
                binding.mivConsumeLevel.load(VideoMatchEngine.instance.consumptionLevelIcon)
            } else {
                binding.mivConsumeLevel.visibility = View.GONE
            }
        } else {
            //刷新当前消费等级图标
            if (VideoMatchEngine.instance.consumptionLevelIcon.isNotBlank()) {
                binding.mivConsumeLevelMe.visibility = View.VISIBLE
                binding.mivConsumeLevelMe.load(VideoMatchEngine.instance.consumptionLevelIcon)
            } else {
                binding.mivConsumeLevelMe.visibility = View.GONE
            }
        }
    }

    /**
     * 聊天记录
     */
    private fun initChatRecyclerView() {
        // The adapter is wrapped in BaseWrapperAdapter, and a vertical, non-reversed layout places
        // the newest rows at the bottom.
        matchChatAdapter = MatchChatAdapter(this);
        binding.rvVoiceMatchChatting.setAdapter(BaseWrapperAdapter(matchChatAdapter))
        binding.rvVoiceMatchChatting.setLayoutManager(
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        )
        // The conversation is keyed by the plain user id derived from the encrypted one; if none
        // exists, one is created with type 0.
        conversation = ImManager.getInstance().getChatManager()
            .getConversation(DataCenter.genUserIdFromEcpt(VideoMatchEngine.instance.targetUserIdEcpt))
        if (conversation == null) {
            conversation = ImManager.getInstance().getChatManager().createConversation(
                0,
                DataCenter.genUserIdFromEcpt(VideoMatchEngine.instance.targetUserIdEcpt)
            )
        }
        // Clears unread here and after each received batch, because messages are shown on this
        // screen as they arrive.
        conversation?.clearUnReadCount()
        // Builds the pinned first row as an empty msgType 1 message. Its text is filled in later
        // if the anti-fraud request returns any.
        val imMessage = ImMessage()
        val chatMessage = ChatMessage()
        chatMessage.msgType = 1
        imMessage.chatMessage = chatMessage
        data.add(0, imMessage)
        // Only the first bean's text is used. With an empty list or empty text, the placeholder
        // stays in the list without content.
        FollowService.getAntiFraud(1, object : SimpleHttpCallback<List<AntiFraudBean>>() {
            override fun onNext(result: List<AntiFraudBean>?) {
                val it = result as List<AntiFraudBean>?
                if (!ListUtils.isEmpty(it)) {
                    val antiFraudBean: AntiFraudBean? = it?.get(0)
                    if (antiFraudBean?.text.isNotEmpty()) {
                        chatMessage.setMsgContent(TextMsg(antiFraudBean?.text))
                        chatMessage.putExt("AntiFraudBean", antiFraudBean)
                        updateList()
                    }
                }
            }
        })

        // 消息监听
        simpleMsgListener = object : SimpleMsgListener() {
            // Every incoming batch refreshes the list. Only the first message is checked for a
            // msgType 35 gift_notify JSON payload, which opens the gift showing dialog.
            override fun onChatMsgReceive(imMessages: List<ImMessage>?) {
                super.onChatMsgReceive(imMessages)
                updateList()

                if (imMessages != null && imMessages.get(0).chatMessage?.msgType == 35) {
                    if ((imMessages?.get(0)?.chatMessage?.getMsgContent<JsonMsg>())?.messageType == "gift_notify") {
                        GiftShowingDialog.newInstance(imMessages[0]).show()
                    }
                }

                conversation?.clearUnReadCount()
            }

            override fun onRefreshUi() {

            }
        }

        ImManager.getInstance().addMsgListener(simpleMsgListener)

        // Refreshes after each send from anywhere in the IM chat manager; returning false is the
        // listener's result value.
        ChatManager.getInstance().setOnMessageSendListener { _ ->
            updateList()
            false
        }

        updateList()

    }

    /**
     * Posts a rebuild to the main executor with a delay argument of 100. Cached messages are
     * filtered to this room's voice text messages or gift notices, data[0] is kept, and the rest
     * is replaced. Example: data [notice, a, b] with cache matches a, b, c becomes [notice, a, b,
     * c] and scrolls to index 3.
     */
    fun updateList() {
        LightExecutor.MAIN_EXECUTOR.execute({
            val imMessages = conversation?.allCacheMsgs?.let {
                it.filter {
                    fitRoomMsg(it) || (it.chatMessage.msgType == 35 && (it.chatMessage?.getMsgContent<JsonMsg>())?.messageType == "gift_notify")
                }
            }
            // Keeps only the pinned notice row before the filtered messages are appended, so rows
            // are never duplicated.
            if (data.isNotEmpty()) {
                val imMessage = data[0]
                data.clear()
                data.add(imMessage)
            }
            // A null conversation or an empty filter result leaves only the notice row.
            if (imMessages.isNotEmpty() && imMessages != null) {
                data.addAll(imMessages)
            }
            matchChatAdapter?.updateDataSet(data)
            // Scrolls to the last row; with no adapter, it falls back to position 0.
            binding.rvVoiceMatchChatting.scrollToPosition(matchChatAdapter?.itemCount?.minus(1) ?: 0)
        }, 100)
    }

    /**
     * A message counts only when all three hold: msgType 1, a voice-chat source extra, and a
     * roomId equal to the current channel. A text message with the voice source but an earlier
     * channel's roomId is excluded.
     */
    private fun fitRoomMsg(it: ImMessage): Boolean {
        val isTextMsg = it.chatMessage.msgType == 1
        val isVoiceMsg =
            it.chatMessage?.extMap?.get("CHAT_IM_SOURCE") == "CHAT_IM_SOURCE_VOICE"
        val isSameRoom = it.chatMessage?.extMap?.get("roomId") == VideoMatchEngine.instance.channelName
        return isTextMsg && isVoiceMsg && isSameRoom
    }

    /**
     * A successful gift send refreshes the list so that gift notices in the cache appear.
     */
    @Subscribe
    fun handleGiftSuccessEvent(giftInfo: HeartfeltGiftEvent) {
        updateList()
    }

    /**
     * 键盘
     */
    private fun initSimpleInputBar() {
        binding.simpleInputBar.simpleKeyBoardCallBack = object : SimpleKeyBoardCallBack {
            // commitAllowingStateLoss lets the emoji page swap in without throwing after the
            // fragment's state has been saved.
            override fun add(fragment: Fragment) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.secret_friend_moment_emoji_area_secret, fragment)
                    .commitAllowingStateLoss()
            }

            // Any positive keyboard or emoji-panel height hides the gift and coin buttons; a
            // height of 0 shows them again.
            override fun isKeyBoardEmojiShow(height: Int) {
                if (height > 0) {
                    binding.ivVoiceMatchGift.visibility = View.GONE
                    binding.ivVoiceMatchCoin.visibility = View.GONE
                } else {
                    binding.ivVoiceMatchGift.visibility = View.VISIBLE
                    binding.ivVoiceMatchCoin.visibility = View.VISIBLE
                }
            }

            // Empty input is ignored. A send that reports success refreshes the list and logs a
            // perf event tagged with the target and the voice-match source.
            override fun sendMsg(msg: String) {
                if (msg.isNotEmpty()) {
                    val sendMsgCallBack = object : SendMsgCallBack {
                        override fun onSuccess(isSuccess: Boolean) {
                            if (isSuccess) {
                                updateList()
                                LYBTrack.onPerfEvent(
                                    "im_sendMsg", "tUid",
                                    VideoMatchEngine.instance.targetUserIdEcpt,
                                    "type",
                                    "txt",
                                    "source",
                                    "VoiceMatch"
                                )
                            }
                        }
                    }
                    MatchMessageSender(sendMsgCallBack).sendMatchTextMessage(
                        1, msg,
                        DataCenter.genUserIdFromEcpt(
                            VideoMatchEngine.instance.targetUserIdEcpt
                        ),
                        VideoMatchEngine.instance.channelName
                    )
                }
            }
        }
        // Runs after the callback is set, so the emoji page can reach add() when it installs its
        // fragment.
        binding.simpleInputBar.initEmojiPage()
    }


    //切换所有按钮和聊天历史信息容器的显隐
    fun switchAllViewVisibility() {
        hideAllButton = !hideAllButton
        val visibility = if (hideAllButton) View.GONE else View.VISIBLE
        binding.container.visibility = visibility
        if (hideAllButton) {
            binding.simpleInputBar.resetUIStatus()
        }
    }

    /**
     * Detaches only the engine and billing listeners; the IM message and send listeners stay until
     * onDestroy.
     */
    fun finishMatch() {
        VideoMatchEngine.instance.removeChattingListener(timeListener)
        BillingManager.removeBillingListener(this)
    }

    /**
     * 通话中离开应用时切换为小窗
     */
    private fun initLifeListener() {
        // On leaving the app, the call is minimized only when this fragment is added, the top
        // activity is alive and is a VoiceMatchActivity, and a chat is in progress. The listener
        // then removes itself, so this happens at most once.
        lifeListener = object : AppListenerHelper.ActivityLifeListener {
            override fun onAllActivityDestory(topActivity: Activity?) {

            }

            override fun leaveApp(topActivity: Activity?) {
                if (isAdded && topActivity != null && !topActivity.isDestroyed) {
                    if (topActivity !is VoiceMatchActivity) {
                        return
                    }
                    if (!MatchStatusManager.isInChatting()) {
                        return
                    }
                    showSmallWindow()
                    AppListenerHelper.removeActivityLifeListener(lifeListener)
                }
            }

            override fun back2App(activity: Activity?) {

            }
        }
        AppListenerHelper.addActivityLifeListener(lifeListener)
    }

    /**
     * Only action 1001 is handled: it clears the engine's recharge flag and hides the low-balance
     * banner.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe
    fun handlePayEvent(event: EventMessage) {
        if(event.action == 1001){
            //充值刷新金额
            VideoMatchEngine.instance.showRecharge = false
            binding.llVoiceMatchCoinNotEnough.gone()
        }
    }

    /**
     * On API 23+, the overlay permission is required. Without it, the code shows a toast, opens
     * the overlay settings screen with request code 1, and returns without finishing. With it, the
     * code calls finish and starts the float only if the display service is not already running.
     * Older versions use LevitateManager with the VideoMatchLevitate provider.
     */
    private fun showSmallWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(CornerStone.getContext())) {
                MateToast.showToast("授权失败,当前无权限，请授权")
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:cn.brarilio.android")
                    ), 1
                )
                return
            }
            finish()
            if (!FloatingDisplayService.isServiceRunning()) {
                MatchFloatHelper.show1V1Float()
            }
        } else {
            finish()
            val levitateWindow = LevitateManager.getInstance(1006)
            levitateWindow.loadLevitateProvider(VideoMatchLevitate::class.java)
            levitateWindow.show()
        }
    }

    /**
     * true shows the follow button, false shows the followed button; exactly one of the two is
     * visible.
     */
    fun showToFollow(show: Boolean) {
        if (show) {
            binding.tvVoiceMatchFollow.visibility = View.VISIBLE
            binding.tvVoiceMatchFollowed.visibility = View.GONE
        } else {
            binding.tvVoiceMatchFollow.visibility = View.GONE
            binding.tvVoiceMatchFollowed.visibility = View.VISIBLE
        }
    }

    /**
     * Registers the voice-match audio service on every resume; the end and exit paths unregister
     * it.
     */
    override fun onResume() {
        super.onResume()
        AudioServiceManager.register(MatchAudioService.voiceMatchAudioService)
    }

    /**
     * Billing callback: toggles the low-balance banner directly from the flag passed in.
     */
    override fun onShowRecharge(show: Boolean) {
        binding.llVoiceMatchCoinNotEnough.showOrGone(show)
    }

    /**
     * Removes the IM message listener and clears the chat manager's send listener, which were
     * registered in initChatRecyclerView.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImManager.getInstance().removeMsgListener(simpleMsgListener)
        ChatManager.getInstance().setOnMessageSendListener(null)
    }

    /**
     * Dismisses the more popup and the exit dialog if either is still open when the fragment
     * detaches.
     */
    override fun onDetach() {
        super.onDetach()
        menu?.dismiss()
        ringDialog?.dialog?.dismiss()
    }

}
