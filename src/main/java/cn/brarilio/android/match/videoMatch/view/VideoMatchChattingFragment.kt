/*
 * Runs the on-screen controls and text chat for a one-to-one video match. All call state is read
 * from and written to the shared VideoMatchEngine singleton: camera, mic, speaker, follow state,
 * target user and channel. initView builds the UI and registers four callbacks: an IM message
 * listener, an engine chatting listener, a billing listener and an app-lifecycle listener. Each
 * one feeds back into updateList or the call controls. updateList rebuilds the chat list from the
 * conversation cache, always behind a fixed anti-fraud notice at index 0. Ending the call (through
 * the exit dialog or the countdown), rematching, or switching to a floating window each end in
 * teardown calls on the engine and BillingManager.
 */
package cn.brarilio.android.match.videoMatch.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.widget.image.MateImageView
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
import cn.syvefen.android.client.component.middle.platform.view.NewSACallView
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.singleClick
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
import cn.syvefen.lib.utils.ext.visiable
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.lib_input.util.DensityUtil
import cn.brarilio.android.business.databinding.CWnFragmentVideomatchChattingBinding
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
import cn.brarilio.android.view.ExitReportPopup
import cn.brarilio.android.view.GiftShowingDialog
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.quarolor.ringglide.loadCorner
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.SendGiftMode
import com.syvefen.ringgift.fragment.GiftPanelDialog
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class VideoMatchChattingFragment : BaseKotlinFragment(), BillingManager.BillingListener {
    /**
     * The list given to the adapter. Index 0 always holds the anti-fraud placeholder added in
     * initChatRecyclerView, and updateList replaces everything after it on each refresh.
     */
    private val data = mutableListOf<ImMessage>()
    /**
     * Set first in initView. Every other method reads it, so none of them may run before initView.
     */
    lateinit var binding: CWnFragmentVideomatchChattingBinding
    private var exitReportPopup: ExitReportPopup? = null
    /**
     * Wrapped by BaseWrapperAdapter for the RecyclerView. updateList pushes the rebuilt data list
     * into this inner adapter.
     */
    private var matchChatAdapter: MatchChatAdapter? = null

    private var simpleMsgListener: SimpleMsgListener? = null
    private var lifeListener: AppListenerHelper.ActivityLifeListener? = null
    /**
     * Created once in initCameraOffView and reused by showReplaceRemote. That method re-adds it
     * into mockFrameLayout with new layout params on every camera-off change.
     */
    private var avatarOpposite: MateImageView? = null
    /**
     * Placeholder container handed to saCallView as the custom remote view while the other user's
     * camera is off.
     */
    private var mockFrameLayout: FrameLayout? = null
    /**
     * Stops swipes and the Next button from stacking several "switch" dialogs. Only the dialog's
     * cancel and confirm listeners reset it.
     */
    private var isDialogShowing = false
    /**
     * The IM conversation with the matched user. It is the source of the cached messages that
     * updateList filters.
     */
    private var conversation: Conversation? = null

    /**
     * Order matters here. binding must exist first. initStatusBar creates and registers
     * timeListener. initVideoStatus builds the placeholder views before using them.
     * initChatRecyclerView inserts the anti-fraud placeholder before its own first updateList.
     */
    override fun initView() {
        binding = CWnFragmentVideomatchChattingBinding.bind(rootView)
        initStatusBar()
        initButton()
        if (DataCenter.getUser().gender == Gender.MALE) {
            initMaleView()
        } else {
            initFemaleView()
        }
        initVideoStatus()
        initLifeListener()
        initSimpleInputBar()
        initChatRecyclerView()
        // If saCallView is null, no tap, swap or scroll callbacks are attached.
        VideoMatchEngine.saCallView?.apply {
            setOnActionListener(object : NewSACallView.OnActionListener {
                override fun onScreenClick() {
                    switchAllViewVisibility()
                }

                override fun onSwitchClick() {
                    switchCameraPosition()
                }

                override fun onSoFileReadySuccess() {
                }
            })
            // Only male users get the swipe-to-switch gesture on the large view. For female users,
            // initFemaleView also hides the Next button.
            if (DataCenter.getUser().gender == Gender.MALE) {
                setLargeViewScrollListenerY {
                    showNextDialog()
                }
            }
        }
    }

    /**
     * Female users get the beauty button and no camera toggle or Next button. Video is always
     * turned on here, whatever the engine's previous state.
     */
    private fun initFemaleView() {
        binding.ivVideoIvBeauty.visiable()
        binding.ivVideoMatchCamera.visibility = View.GONE
        VideoMatchEngine.instance?.enableVideo(true, binding.ivVideoMatchCamera)
        binding.ivVideoMatchNext.visibility = View.GONE
    }

    /**
     * Male users get the camera toggle. Video is forced off once when
     * MatchFlowControl.maleAutoMatch is set. Otherwise the engine's current enableVideo value is
     * applied again to the toggle view.
     */
    private fun initMaleView() {
        binding.ivVideoMatchCamera.visibility = View.VISIBLE
        binding.ivVideoIvBeauty.gone()
        if (MatchFlowControl.maleAutoMatch) {
            //用完即焚
            MatchFlowControl.maleAutoMatch = false
            VideoMatchEngine.instance?.enableVideo(false, binding.ivVideoMatchCamera)
        } else {
            VideoMatchEngine.instance?.enableVideo(VideoMatchEngine.instance.enableVideo, binding.ivVideoMatchCamera)
        }
    }

    private fun initSimpleInputBar() {
        binding.simpleInputBar.simpleKeyBoardCallBack = object : SimpleKeyBoardCallBack {
            // Puts the keyboard/emoji fragment into the emoji area container.
            // commitAllowingStateLoss lets the transaction go through even after the fragment's
            // state has been saved.
            override fun add(fragment: Fragment) {
                childFragmentManager.beginTransaction()
                    .replace(cn.brarilio.android.business.R.id.secret_friend_moment_emoji_area_secret, fragment).commitAllowingStateLoss()
            }

            // Empty input is ignored. The message is addressed to the plain user id derived from
            // targetUserIdEcpt and tagged with the channel name. fitRoomMsg later relies on that
            // tag to keep it in this room's list.
            override fun sendMsg(msg: String) {
                if (msg.isNotEmpty()) {
                    MatchMessageSender(object : SendMsgCallBack {
                        override fun onSuccess(isCallBack: Boolean) {
                            // The success callback refreshes the list again and logs a perf event
                            // only when isCallBack is true.
                            if (isCallBack) {
                                updateList()
                                LYBTrack.onPerfEvent(
                                    "im_sendMsg",
                                    "tUid",
                                    VideoMatchEngine.instance.targetUserIdEcpt,
                                    "type",
                                    "txt",
                                    "source",
                                    "VideoMatch"
                                )
                            }
                        }
                    }).sendMatchTextMessage(
                        2,
                        msg,
                        DataCenter.genUserIdFromEcpt(VideoMatchEngine.instance.targetUserIdEcpt),
                        VideoMatchEngine.instance.channelName
                    )
                    // Refreshes at once, without waiting for the send callback, so the just-sent
                    // message can appear from the conversation cache.
                    updateList()
                }
            }

            override fun isKeyBoardEmojiShow(isShow: Int) {
                // A positive value means the keyboard or emoji panel is open. The gift and coin
                // buttons are hidden then and return when the value is zero or negative.
                if (isShow > 0) {
                    binding.ivVoiceMatchGift.visibility = View.GONE
                    binding.ivVoiceMatchCoin.visibility = View.GONE
                } else {
                    binding.ivVoiceMatchGift.visibility = View.VISIBLE
                    binding.ivVoiceMatchCoin.visibility = View.VISIBLE
                }
            }
        }

        binding.simpleInputBar.initEmojiPage() // 需要初始化表情页
    }

    private fun initChatRecyclerView() {
        matchChatAdapter = MatchChatAdapter(this)
        binding.rvVoiceMatchChatting.adapter = BaseWrapperAdapter(matchChatAdapter)
        binding.rvVoiceMatchChatting.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // A first-time contact has no conversation yet. In that case one is created with type 0
        // for the same derived user id.
        conversation =
            ImManager.getInstance().chatManager.getConversation(DataCenter.genUserIdFromEcpt(VideoMatchEngine.instance.targetUserIdEcpt))
                ?: ImManager.getInstance().chatManager
                    .createConversation(0, DataCenter.genUserIdFromEcpt(VideoMatchEngine.instance.targetUserIdEcpt))
        // Marks existing messages as read now that they are shown here. onChatMsgReceive repeats
        // this for each new batch.
        conversation?.clearUnReadCount()
        // 列表首条固定为反诈提示消息
        val chatMessage = ChatMessage().apply {
            // Uses msgType 1, the same type fitRoomMsg treats as text. The placeholder has no
            // content until the anti-fraud request below fills it in.
            msgType = 1
        }
        val imMessage = ImMessage().apply {
            this.chatMessage = chatMessage
        }
        // Inserted before any updateList call, so updateList's keep-the-first-item rule keeps it
        // in place.
        data.add(0, imMessage)


        // 获取反诈文本
        FollowService.getAntiFraud(1, object : SimpleHttpCallback<List<AntiFraudBean>>() {
            override fun onNext(beans: List<AntiFraudBean>?) {
                // Only the first bean is used. With an empty list or blank text, the placeholder
                // stays without content, and onNext triggers no refresh.
                if (!ListUtils.isEmpty(beans)) {
                    // 使用列表中的第一个反诈实体
                    val antiFraudBean = beans?.get(0)

                    // 检查是否有非空的反诈文本
                    if (antiFraudBean?.text.isNotEmpty()) {

                        // 将反诈文本设置为消息内容
                        chatMessage.setMsgContent(TextMsg(antiFraudBean?.text))

                        // 将AntiFraudBean对象作为额外数据添加到消息中
                        chatMessage.putExt("AntiFraudBean", antiFraudBean)

                        StringBuilder().append("获取到反诈文本: ").append(antiFraudBean?.text)

                        // The placeholder object already sits at data[0]. Changing its content in
                        // place and refreshing is enough for it to show.
                        updateList()
                    }
                }
            }
        })

        simpleMsgListener = object : SimpleMsgListener() {
            override fun onChatMsgReceive(msgs: MutableList<ImMessage>?) {
                super.onChatMsgReceive(msgs)
                // Any incoming chat batch triggers a refresh. fitRoomMsg and the gift check in
                // updateList decide what is actually listed.
                updateList()
                if (msgs != null) {
                    // Only msgs[0] is checked. A type-35 JSON message whose messageType is
                    // "gift_notify" opens a GiftShowingDialog for it.
                    if (msgs[0]?.chatMessage?.msgType == 35) {
                        val msgContent: JsonMsg? = msgs[0]?.chatMessage?.getMsgContent<JsonMsg>()
                        val messageType: String? = msgContent?.messageType
                        if ("gift_notify" == messageType) {
                            GiftShowingDialog.newInstance(msgs[0]).show()
                        }
                    }
                }
                conversation?.clearUnReadCount()
            }

            override fun onCmdMsgReceive(msgs: MutableList<ImMessage>?) {
                super.onCmdMsgReceive(msgs)


            }


            override fun onRefreshUi() {
                updateList()
            }
        }

        // Registered on the global ImManager. onDestroy removes it.
        ImManager.getInstance().addMsgListener(simpleMsgListener)
        // 消息发送回调
        ChatManager.getInstance().setOnMessageSendListener { _: ImMessage? ->
            updateList()
            false
        }
        updateList()

    }

    /**
     * When the app goes to the background while VideoMatchActivity is in front and a chat is
     * running, the call moves to a floating window. The listener then unregisters itself. If no
     * chat is running, it stays registered and checks again the next time.
     */
    private fun initLifeListener() {
        lifeListener = object : AppListenerHelper.ActivityLifeListener {
            override fun leaveApp(currentActivity: Activity?) {
                if (isAdded && currentActivity is VideoMatchActivity) {
                    if (MatchStatusManager.isInChatting()) {
                        showSmallWindow()
                        AppListenerHelper.removeActivityLifeListener(lifeListener)
                    }
                }
            }

            override fun back2App(currentActivity: Activity?) {
            }

            override fun onAllActivityDestory(currentActivity: Activity?) {
            }
        }
        AppListenerHelper.addActivityLifeListener(lifeListener)
    }

    /**
     * On API 23 and later, the floating window needs overlay permission. Without it, the user sees
     * a toast and the system overlay settings open for the app's package with request code 1. The
     * call keeps running in that case. Below API 23, a LevitateManager window is used instead, and
     * the engine chatting listener is also removed.
     */
    private fun showSmallWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(CornerStone.getContext())) {
                MateToast.showToast("授权失败,当前无权限，请授权")
                // Calling startActivityForResult on a detached fragment is not possible, so the
                // method stops after the toast.
                if (isDetached) {
                    return
                }
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + "cn.brarilio.android")
                    ), 1
                )
            } else {
                finish()
                // The 1v1 float is started only if FloatingDisplayService is not already running,
                // so a second float is not shown.
                if (!FloatingDisplayService.isServiceRunning()) {
                    MatchFloatHelper.show1V1Float()
                }
                BillingManager.removeBillingListener(this)
            }
        } else {
            finish()
            val instance = LevitateManager.getInstance(1006)
            instance.loadLevitateProvider(VideoMatchLevitate::class.java)
            instance.show()
            VideoMatchEngine.instance.removeChattingListener(timeListener)
            BillingManager.removeBillingListener(this)
        }
    }

    private fun initButton() {
        // Sets the first state of the low-coin bar from the engine. onShowRecharge and
        // handlePayEvent change it later.
        binding.llVideoMatchCoinNotEnough.showOrGone(VideoMatchEngine.instance.showRecharge)
        // singleClick with 500L debounces repeated taps.
        binding.ivVideoMatchNext.singleClick(delayTime = 500L) {
            showNextDialog()
        }

        // Passes the opposite of the view's activated state to the engine. It then reads
        // isActivated again after the call, so the local placeholder follows whatever state the
        // engine left on the view.
        binding.ivVideoMatchCamera.setOnClickListener {
            VideoMatchEngine.instance?.enableVideo(!it.isActivated, it)
            showReplaceLocal(it.isActivated)
        }
        // The speaker, mic and camera-position toggles all follow one pattern: seed activated from
        // the engine, and on click ask the engine for the opposite state.
        binding.ivVideoMatchSpeaker.setActivated(VideoMatchEngine.instance.enableSpeakerphoneOn)
        binding.ivVideoMatchSpeaker.setOnClickListener {
            VideoMatchEngine.instance?.setSpeakState(!it.isActivated, it)
        }
        binding.ivVideoMatchMic.setActivated(VideoMatchEngine.instance.enableMicroPhone)
        binding.ivVideoMatchMic.setOnClickListener {
            VideoMatchEngine.instance?.enableMicroPhone(!it.isActivated, it)
        }
        binding.ivVideoMatchCameraPosition.setActivated(VideoMatchEngine.instance.isFrontCamera)

        binding.ivVideoMatchCameraPosition.setOnClickListener {
            VideoMatchEngine.instance?.switchCameraPosition(!it.isActivated, it)
        }

        binding.ivVoiceMatchGift.singleClick(delayTime = 500L) {
            // Builds the gift panel for the current match target. The panel is shown in SINGLE
            // send mode through childFragmentManager.
            val bean = ImUserBean(VideoMatchEngine.instance?.targetUserIdEcpt)
            val config = GiftDialogConfig(
                bean.userIdEcpt,
                bean.avatarName,
                bean.avatarColor,
                bean.commodityUrl,
                5
            )
            GiftPanelDialog.newInstance(config, SendGiftMode.SINGLE).show(childFragmentManager)

        }
        binding.ivVoiceMatchCoin.singleClick(delayTime = 500L) {
            JumpUtil.openRechargePage()
        }
        binding.tvCoinUpImmediately.singleClick(delayTime = 500L) {
            // Fetches the coin commodity list and opens MatchChargeDialog only for a non-null
            // list. Errors are ignored, so a failed fetch shows nothing.
            MatchApiService().queryCoinCommodityList(object : IHttpCallback<List<PriceData>?> {
                override fun onNext(list: List<PriceData>?) {
                    if (list != null) {
                        MatchChargeDialog.newInstance(list).show(childFragmentManager)
                    }
                }

                override fun onError(errorCode: Int, msg: String?) {
                }
            })
        }

        /**
         * 根据情况展示用户消费等级
         */
        if (!DataCenter.isMan() && VideoMatchEngine.instance.consumptionLevelIcon.isNotBlank()) {
            // Shown only when the current user is not male and the engine holds a non-blank
            // consumption-level icon.
            binding.ivVideoMatchUserConsumeLevel.visibility = View.VISIBLE
            binding.ivVideoMatchUserConsumeLevel.load(VideoMatchEngine.instance.consumptionLevelIcon)
        } else {
            binding.ivVideoMatchUserConsumeLevel.visibility = View.GONE
        }
        /**
         * 打开美颜界面
         */
        binding.ivVideoIvBeauty.singleClick(delayTime = 500L) {
            // Does nothing unless the host activity is a VideoMatchActivity.
            val targetActivity = activity
            if (targetActivity is VideoMatchActivity) {
                targetActivity.showBeautyFragment()
            }
        }

    }

    /**
     * 按双方摄像头状态，在视频区域显示头像占位
     */
    private fun initVideoStatus() {
        // Must run first, because showReplaceRemote uses the mockFrameLayout and avatarOpposite
        // created here.
        initCameraOffView()
        showReplaceRemote(VideoMatchEngine.instance.targetOpenVideo)
        showReplaceLocal(VideoMatchEngine.instance.enableVideo)
    }

    /**
     * Creates a full-size container and loads the target's avatar. Size, radius and background are
     * left to showReplaceRemote, which sets them for the current enlargement state.
     */
    private fun initCameraOffView() {
        mockFrameLayout = FrameLayout(binding.root.context)
        avatarOpposite = MateImageView(binding.root.context)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        mockFrameLayout?.setLayoutParams(layoutParams)
        avatarOpposite?.load(VideoMatchEngine.instance.targetAvatarName)
        StringBuilder().append("load: ")
            .append(VideoMatchEngine.instance.targetAvatarName)

    }

    private fun initStatusBar() {
        // Adds the status-bar height as top margin so the nav bar sits below the system status
        // bar.
        val layoutParams = binding.clVideoMatchNav.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = MateScreenUtil.getStatusBarHeight()
        binding.clVideoMatchNav.layoutParams = layoutParams
        binding.ivVideoMatchAvatarOther.load(VideoMatchEngine.instance?.targetAvatarName)
        // Moves the call into the floating window before opening the target's home page. An empty
        // id is passed when the engine gives none.
        binding.ivVideoMatchAvatarOther.setOnClickListener {
            showSmallWindow()
            JumpUtil.jumpUserHomePage(VideoMatchEngine.instance?.targetUserIdEcpt ?: "")
        }
        // true means "not yet following", which shows the Follow button.
        showToFollow(!VideoMatchEngine.instance.hasFollowed)
        // hasFollowed on the engine and the button swap change only on a successful response. A
        // failed request leaves both as they were.
        binding.tvVideoMatchFollow.setOnClickListener {
            FollowService.followUser(VideoMatchEngine.instance.targetUserIdEcpt,
                object : SimpleHttpCallback<Any>() {
                    override fun onNext(o: Any?) {
                        MateToast.showToast("关注成功")
                        VideoMatchEngine.instance.hasFollowed = true
                        showToFollow(false)
                    }

                })
        }
        /**
         * 取消关注
         */
        binding.tvVideoMatchFollowed.setOnClickListener {
            FollowService.unFollowUser(VideoMatchEngine.instance.targetUserIdEcpt,
                object : SimpleHttpCallback<Any>() {
                    override fun onNext(o: Any?) {
                        MateToast.showToast("取消关注")
                        VideoMatchEngine.instance.hasFollowed = false
                        showToFollow(true)
                    }

                })
        }

        binding.ivSmallWindow.setOnClickListener {
            showSmallWindow()
        }

        binding.ivVideoMatchMore.setOnClickListener {
            createPopupMoreMenu()
        }

        // Created here and registered at the end of this method. finishMatch, and the pre-M path
        // of showSmallWindow, remove it.
        timeListener = object : VideoMatchEngine.OnChattingListener {
            override fun onChattingTime(chattingTime: Int) {
            }

            override fun onRemainTime(remainTime: Int) {
                // UI updates go through lifecycleScope on Dispatchers.Main. They run on the main
                // thread and are cancelled once the fragment's lifecycle is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {

                    binding.tvVideoMatchTime.text = BillingManager.formatTime(remainTime)
                }
            }

            // Shows the seconds left before the call hangs up, e.g. 5 gives "5秒后挂断". Once the
            // value drops below 1, the chat is ended: status set to end, listeners removed through
            // finishMatch, audio service unregistered, showRecharge cleared, engine released.
            override fun onCountdownTime(countdownTime: Int) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.tvTimeCoinNotEnough.text = "${countdownTime}秒后挂断"
                    if (countdownTime < 1) {
                        MatchFlowControl.addMatchRecord("倒计时到了")
                        MatchStatusManager.updateStatus(Status.STATUS_CHAT_END.value)
                        finishMatch()
                        AudioServiceManager.unregister(MatchAudioService.videoMatchAudioService)
                        VideoMatchEngine.getInstance().showRecharge = false
                        VideoMatchEngine.getInstance().release()
                    }
                }
            }

            // Runs on whatever thread the engine calls from; there is no Main dispatch here,
            // unlike the callbacks above.
            override fun onTargetVideoState(open: Boolean) {
                showReplaceRemote(open)
            }
        }
        VideoMatchEngine.instance.addChattingListener(timeListener)
        // Registers this fragment for onShowRecharge callbacks. finishMatch and showSmallWindow
        // remove it.
        BillingManager.addBillingListener(this)


    }

    /**
     * Set in initStatusBar. Both finishMatch and showSmallWindow's pre-M path pass it to
     * removeChattingListener.
     */
    private var timeListener: VideoMatchEngine.OnChattingListener? = null

    /**
     * Builds a new popup on each tap of the More button and keeps a reference so onDestroy can
     * dismiss its menu.
     */
    private fun createPopupMoreMenu() {
        val child1OnClickListener = View.OnClickListener {
            showExitDialog()
        }

        // The report jump passes the source code "35", the target's encrypted id and the channel
        // name.
        val child2OnClickListener = View.OnClickListener {
            JumpUtil.jump2Report(
                "35",
                VideoMatchEngine.instance.targetUserIdEcpt,
                VideoMatchEngine.instance.channelName
            )
        }
        /**
         * 创建功能菜单弹窗，弹窗会有两个点击事件，分别是【结束当前聊天】与【举报用户】
         */
        exitReportPopup =
            ExitReportPopup.newInstance(binding.ivVideoMatchMore, child1OnClickListener, child2OnClickListener)
        exitReportPopup?.createPopupMoreMenu()
    }

    private fun showExitDialog() {
        // Returns early if the fragment is destroyed or detached, or if its child fragment manager
        // has already saved state. In those cases the dialog is not shown.
        if (this.isDestroyed || this.isDetached || childFragmentManager.isStateSaved) return
        val config: RingDialog.AttributeConfig =
            RingDialog.AttributeConfig()
        config.dialogType = RingDialogType.P12
        config.title = "关闭视频"
        config.content = "继续视频，让感情增温。挂断可能会让Ta非常伤心哟～"
        config.confirmText = "狠心离开"
        config.cancelText = "再聊聊"
        // Sets ChatRevenueHelper.isFemaleEndMatch and sends a call message with the mode, target,
        // channel, type and formatted duration. Then it records the hang-up and ends the chat with
        // the same teardown sequence as the countdown path.
        config.confirmListener = {
            ChatRevenueHelper.isFemaleEndMatch = true
            MatchMessageSender().sendCallMsg(
                VideoMatchEngine.instance.curChatMode,
                DataCenter.genUserIdFromEcpt(VideoMatchEngine.instance.targetUserIdEcpt),
                VideoMatchEngine.instance.channelName,
                VideoMatchEngine.instance.channelType, BillingManager.formatTime(VideoMatchEngine.instance.duration)
            )
            MatchFlowControl.addMatchRecord("主动挂断")
            MatchStatusManager.updateStatus(Status.STATUS_CHAT_END.value)
            finishMatch()
            AudioServiceManager.unregister(MatchAudioService.videoMatchAudioService)
            VideoMatchEngine.getInstance().release()
        }
        RingDialog.build(config).showDialog(childFragmentManager)

    }

    /**
     * Confirmation before switching to another match. The isDialogShowing guard stops a second
     * dialog while one is open.
     */
    private fun showNextDialog() {
        if (isDialogShowing) {
            return
        }
        isDialogShowing = true
        val config: RingDialog.AttributeConfig = RingDialog.AttributeConfig()
        config.dialogType = RingDialogType.P12
        config.title = "确认要换一个么？"
        config.content = "你离开后她会很伤心的"
        config.confirmText = "狠心离开"
        config.cancelText = "再聊聊"
        // Unlike the exit dialog, this calls endChat instead of finishMatch/release, and then
        // starts a new match with MatchFlowControl.reMatching.
        config.confirmListener = {
            if (VideoMatchEngine.instance != null) {
                MatchMessageSender().sendCallMsg(
                    VideoMatchEngine.instance.curChatMode,
                    DataCenter.genUserIdFromEcpt(VideoMatchEngine.instance.targetUserIdEcpt),
                    VideoMatchEngine.instance.channelName,
                    VideoMatchEngine.instance.channelType, BillingManager.formatTime(VideoMatchEngine.instance.duration)
                )
                isDialogShowing = false

                VideoMatchEngine.getInstance().endChat()
                MatchFlowControl.addMatchRecord("换一个")
                MatchFlowControl.reMatching()

            }
        }
        config.cancelListener = {
            isDialogShowing = false
        }
        RingDialog.build(config).showDialog(childFragmentManager)
    }

    /**
     * The Follow and Followed buttons are always shown one at a time.
     */
    internal fun showToFollow(unFollow: Boolean) {
        if (unFollow) {
            binding.tvVideoMatchFollow.visibility = View.VISIBLE
            binding.tvVideoMatchFollowed.visibility = View.GONE
        } else {
            binding.tvVideoMatchFollow.visibility = View.GONE
            binding.tvVideoMatchFollowed.visibility = View.VISIBLE
        }
    }
    /**
     * Removes the chatting and billing listeners before releasing the engine, so no more engine
     * callbacks reach this fragment.
     */
    internal fun finishMatch() {
        VideoMatchEngine.instance.removeChattingListener(timeListener)
        BillingManager.removeBillingListener(this)

        VideoMatchEngine.getInstance().release()
    }

    /**
     * Posts the rebuild to the main executor with a delay argument of 100. It keeps data[0], the
     * anti-fraud notice, and replaces the rest with the filtered cache. Example: data [notice, a,
     * b], cache [a, b, c, x] with x from another room, gives [notice, a, b, c].
     */
    fun updateList() {
        LightExecutor.MAIN_EXECUTOR.execute({
            var history: MutableList<ImMessage>? = null
            // With no conversation, history stays null and the list shows only the notice.
            conversation?.getAllCacheMsgs()?.takeIf { conversation != null }?.let {
                history = it.filter {
                    // A cached message is kept if it is a text message for this room, or a type-35
                    // JSON message whose messageType is "gift_notify".
                    if (fitRoomMsg(it)) {
                        return@filter true
                    }
                    if (it.chatMessage.msgType == 35) {
                        val msgContent: JsonMsg? = it?.chatMessage?.getMsgContent<JsonMsg>()
                        val messageType: String? = msgContent?.messageType
                        if ("gift_notify" == messageType) {
                            return@filter true
                        }
                    }
                    return@filter false // 其余消息不展示
                }.toMutableList()
            }
            StringBuilder().append("updateList: ")
                .append(history?.size)
            // Keeps only the first item, the anti-fraud placeholder, before the filtered history
            // is appended again.
            if (data.isNotEmpty()){
                val item: ImMessage = data[0]
                data.clear()
                data.add(item)
            }
            if (history.isNotEmpty() ) {
                history?.let { data.addAll(it) }
            }

            matchChatAdapter?.updateDataSet(data)
            // Scrolls to the last item, or to 0 when the adapter is missing.
            binding.rvVoiceMatchChatting.scrollToPosition(matchChatAdapter?.itemCount?.minus(1) ?: 0)
        }, 100)

    }

    /**
     * All three must hold: msgType 1, CHAT_IM_SOURCE equal to "CHAT_IM_SOURCE_VIDEO", and a roomId
     * equal to the current channel name. A text message with the same user from an earlier match
     * carries a different roomId and is dropped.
     */
    private fun fitRoomMsg(it: ImMessage): Boolean {
        val isText = it.chatMessage.msgType == 1
        val isFromVideoChat = "CHAT_IM_SOURCE_VIDEO" == it.chatMessage?.extMap?.get("CHAT_IM_SOURCE")
        val isThisRoom = it.chatMessage?.extMap?.get("roomId") == VideoMatchEngine.instance.channelName
        StringBuilder().append("fitRoomMsg: ")
            .append(isText).append(' ').append(isFromVideoChat).append(' ').append(isThisRoom)
        return isText && isFromVideoChat && isThisRoom
    }

    override fun getRootLayoutRes(): Int = cn.brarilio.android.business.R.layout.c_wn_fragment_videomatch_chatting

    /**
     * With the remote camera on, the custom remote view is cleared so the video shows. With it
     * off, the shared avatar is placed in mockFrameLayout, sized by layout. An enlarged remote
     * view gets a 128dp avatar, 140dp from the top, radius 8. The small window gets a 48dp avatar,
     * centred, radius 4.
     */
    private fun showReplaceRemote(isVideoOn: Boolean) {

        LYBTrack.onPerfEvent(
            "camera_unShow",
            "isRemoteVideoOn593",
            isVideoOn.toString(),
            "toUserId",
            DataCenter.genUserIdFromEcpt(VideoMatchEngine.instance.targetUserIdEcpt)
        )
        StringBuilder().append("showAvatarReplaceVideo: ").append(isVideoOn)
        // With no call view, there is nowhere to place a placeholder. Only the perf event is
        // logged.
        if (VideoMatchEngine.saCallView == null) {
            LYBTrack.onPerfEvent("camera_unShow", "saCallViewNull596", "true")
            return
        }
        if (isVideoOn) {
            LYBTrack.onPerfEvent("camera_unShow", "iRemotesVideoOn600", "true")
            VideoMatchEngine.saCallView?.setupCustomRemoteView(null)
        } else {
            if (VideoMatchEngine.saCallView?.isRemoteEnlarge() == true) {
                LYBTrack.onPerfEvent("camera_unShow", "isRemoteEnlarge604", "true")
                mockFrameLayout?.setBackgroundResource(cn.brarilio.android.business.R.drawable.c_wn_voice_match_bg)
                avatarOpposite?.setRadius(8)
                val layoutParams = FrameLayout.LayoutParams(
                    DensityUtil.dp2px(128f),
                    DensityUtil.dp2px(128f)
                )
                layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = DensityUtil.dp2px(140f)
                avatarOpposite?.layoutParams = layoutParams
                // A view that already has a parent cannot be added again. Clearing the container
                // first lets the same avatarOpposite be re-added with new params.
                mockFrameLayout?.removeAllViews()
                mockFrameLayout?.addView(avatarOpposite)
            } else {
                LYBTrack.onPerfEvent("camera_unShow", "isRemoteEnlarge617", "false")

                mockFrameLayout?.setBackgroundResource(cn.brarilio.android.business.R.drawable.c_wn_small_window_bg)
                avatarOpposite?.setRadius(4)
                val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    DensityUtil.dp2px(48f),
                    DensityUtil.dp2px(48f)
                )
                layoutParams.gravity = Gravity.CENTER
                avatarOpposite?.layoutParams = layoutParams
                mockFrameLayout?.removeAllViews()
                mockFrameLayout?.addView(avatarOpposite)
            }
            VideoMatchEngine.saCallView?.setupCustomRemoteView(mockFrameLayout)
        }
    }

    /**
     * Called when the user swaps the large and small views. Both placeholders are rebuilt so their
     * sizes match the new enlargement state.
     */
    fun switchCameraPosition() {
        showReplaceRemote(VideoMatchEngine.instance.targetOpenVideo)
        showReplaceLocal(VideoMatchEngine.instance.enableVideo)
    }
    /**
     * A tap on the video toggles the whole overlay. Hiding it also resets the input bar's UI.
     */
    fun switchAllViewVisibility() {
        hideAllButton = !hideAllButton
        binding.root.visibility = if (hideAllButton) View.GONE else View.VISIBLE
        if (hideAllButton) {
            binding.simpleInputBar.resetUIStatus()
        }
    }

    /**
     * false means the overlay is visible. switchAllViewVisibility flips it.
     */
    private var hideAllButton = false
    /**
     * Mirrors showReplaceRemote for the current user's own camera. It builds a fresh container
     * each time and uses the inverse layout test: when the remote view is not enlarged, the local
     * view is the large one and gets the 128dp avatar.
     */
    private fun showReplaceLocal(isVideoOn: Boolean) {
        LYBTrack.onPerfEvent(
            "camera_unShow", "isVideoOn641", isVideoOn.toString(),
            "toUserId", DataCenter.genUserIdFromEcpt(VideoMatchEngine.instance.targetUserIdEcpt)
        )
        StringBuilder().append("showAvatarReplaceVideo: ")
            .append(isVideoOn)
        if (VideoMatchEngine.saCallView == null) {
            LYBTrack.onPerfEvent("camera_unShow", "saCallViewNull646", "true")
            return
        }
        if (isVideoOn) {
            LYBTrack.onPerfEvent("camera_unShow", "isVideoOn650", "true")
            VideoMatchEngine.saCallView?.setupCustomLocalView(null)
        } else {
            val frameLayout = FrameLayout(binding.root.context)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.CENTER
            frameLayout.layoutParams = layoutParams
            val ivLocation = MateImageView(binding.root.context)

            if (VideoMatchEngine.saCallView?.isRemoteEnlarge() == false) {
                LYBTrack.onPerfEvent("camera_unShow", "isRemoteEnlarge660", "false")
                frameLayout.setBackgroundResource(cn.brarilio.android.business.R.drawable.c_wn_voice_match_bg)
                ivLocation.loadCorner(
                    DataCenter.getUser().avatarName,
                    8.dp()
                )

                val layoutParams1 = FrameLayout.LayoutParams(DensityUtil.dp2px(128f), DensityUtil.dp2px(128f))
                layoutParams1.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                layoutParams1.topMargin = DensityUtil.dp2px(140f)

                ivLocation.layoutParams = layoutParams1
                frameLayout.addView(ivLocation)
            } else {
                LYBTrack.onPerfEvent("camera_unShow", "isRemoteEnlarge674", "true")

                frameLayout.setBackgroundResource(cn.brarilio.android.business.R.drawable.c_wn_small_window_bg)
                ivLocation.loadCorner(
                    DataCenter.getUser().avatarName,
                    4.dp()
                )

                val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    DensityUtil.dp2px(48f),
                    DensityUtil.dp2px(48f)
                )
                layoutParams.gravity = Gravity.CENTER
                ivLocation.layoutParams = layoutParams
                frameLayout.addView(ivLocation)
            }

            VideoMatchEngine.saCallView?.setupCustomLocalView(frameLayout)
        }
    }

    /**
     * Dismisses the More popup and removes the IM listener. For female users, it also hides the
     * beauty fragment, which initButton's beauty button may have opened on VideoMatchActivity.
     */
    override fun onDestroy() {
        super.onDestroy()
        exitReportPopup?.menu?.dismiss()

        ImManager.getInstance().removeMsgListener(simpleMsgListener)
        if (DataCenter.getUser().gender == Gender.FEMALE) {
            val targetActivity = activity
            if (targetActivity is VideoMatchActivity) {
                targetActivity.hideBeautyFragment()
            }
        }

    }

    /**
     * Billing callback. It toggles the same bar that initButton set from
     * VideoMatchEngine.showRecharge.
     */
    override fun onShowRecharge(show: Boolean) {
        binding.llVideoMatchCoinNotEnough.showOrGone(show)
    }

    @Subscribe
    fun handleGiftSuccessEvent(giftInfo: HeartfeltGiftEvent) {

        // A successful gift refresh lets the new gift notification show up through updateList's
        // gift filter.
        updateList()
    }

    @Subscribe
    fun handlePayEvent(event: EventMessage) {
        // For action 1001, the engine's showRecharge flag is also cleared. A later initButton then
        // starts with the low-coin bar hidden.
        if (event.action == 1001) {
            VideoMatchEngine.instance.showRecharge = false
            binding.llVideoMatchCoinNotEnough.gone()
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(): VideoMatchChattingFragment {
            // Takes no arguments; the fragment reads all call state from VideoMatchEngine.
            val fragment = VideoMatchChattingFragment()
            val args = Bundle()

            fragment.arguments = args

            return fragment
        }
    }
}
