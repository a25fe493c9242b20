/*
 * Turns room block messages into queued full-screen gift animations, level-up prompts, drift
 * notices, red-envelope dialogs and create-room gift views. onReceiveMessage builds a GiftShowInfo
 * and passes it to offerQueue, which puts it in the personal queue or the shared deque and then
 * calls playNext. playNext polls the personal queue first, checks and decorates the gift, and
 * hands it to playMp4Gift; that method downloads the file through Glide and passes it to play,
 * which feeds the SLNGiftView bound to giftPlayer. The shared state is fullAnimIsRunning, which
 * updateFullAnimState writes, and curPlayedGiftInfo: they stop a second gift from starting and let
 * a late download see that it was interrupted, and releaseAnim resets both. Drift notices wait in
 * a priority queue and start only when no gift is running or queued; each notice view's end
 * callback pulls the next one.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import cn.melvono.lib.ring_entity.chat.RoomEnterAnimInfo
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.api.RoomPayApi
import cn.syvefen.cpnt_voiceparty.bean.ActionButtonInfo
import cn.syvefen.cpnt_voiceparty.bean.AuctionBlindBoxGiftBean
import cn.syvefen.cpnt_voiceparty.bean.AvatarGiftBean
import cn.syvefen.cpnt_voiceparty.bean.BarrageInfo
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.bean.DriftNoticeModel
import cn.syvefen.cpnt_voiceparty.bean.FullScreenGiftInfo
import cn.syvefen.cpnt_voiceparty.bean.GiftTransmitInfo
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatGiftMatchBean
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.dialog.FullScreenGiftDialog
import cn.syvefen.cpnt_voiceparty.dialog.HeartBeatPlayGiftDialog
import cn.syvefen.cpnt_voiceparty.dialog.LevelUpTipsView
import cn.syvefen.cpnt_voiceparty.dialog.PlayAvatarGiftDialog
import cn.syvefen.cpnt_voiceparty.event.LevelUpEvent
import cn.syvefen.cpnt_voiceparty.event.PlayEnterMountAnimEvent
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.RedEnvelopeDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getPurchaseTag
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.match.SpeedMatchAnimDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSingerBean
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.showGiftAnimTip
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.FullAnimState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.GiftSoundEffect
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomLevelUpData
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.lib.utils.ext.visiable
import cn.syvefen.cpnt_voiceparty.videoparty.view.CPAvatarLayout
import cn.syvefen.cpnt_voiceparty.widget.DriftAdvancedNoticeView
import cn.syvefen.cpnt_voiceparty.widget.DriftAnimListener
import cn.syvefen.cpnt_voiceparty.widget.DriftNoticeView
import cn.syvefen.cpnt_voiceparty.widget.GiftAvatarNoticeView
import cn.syvefen.cpnt_voiceparty.widget.GiftBottomView
import cn.syvefen.cpnt_voiceparty.widget.GiftNoticeView
import cn.syvefen.cpnt_voiceparty.widget.LevelUpMsgItem
import cn.syvefen.cpnt_voiceparty.widget.LotteryFloatingNoticeView
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvMatchToolAWardsView
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.quarolor.slplayer.slgift.SLNGiftView
import com.syvefen.live.message.LivePushMessage
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftExtraInfo
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import com.syvefen.ringgift.bean.SendInfo
import com.syvefen.ringgift.dialog.ReceiveGuardGiftChatRoomDialog
import com.syvefen.ringgift.util.FileSizeUtil
import com.talnodor.rxretrofit.HttpSubscriber

import app.rx.MainThreadScheduler

import com.syvefen.live.message.LiveMessage

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe

/**
 * A RingHouseBlock that owns the room's full-screen animation layer. Any new way of starting an
 * animation should go through offerQueue and playNext, and any way of ending one should go through
 * updateFullAnimState or releaseAnim, so that the running flag, both queues and the published
 * FullAnimState stay consistent.
 */
class FullScreenAnimBlock(internal val blockContainer: Container) : RingHouseBlock(blockContainer) {
    /**
     * Lottery-style full-screen dialog opened by playNext from fullScreenGiftInfo. It is dismissed
     * before the heart-beat and speed-match animations so that they can take over the screen, and
     * it is dismissed and dropped in onDestroy.
     */
    private var mFullScreenGiftDialog: FullScreenGiftDialog? = null
    /**
     * A deque rather than a plain queue, so offerQueue can push a gift that interrupts the current
     * one to the head with offerFirst while ordinary gifts go to the tail.
     */
    private val giftAnimQueue = LinkedBlockingDeque<GiftShowInfo>()
    /**
     * Holds gifts whose msgFrom equals the current user id and whose playStrategy is not 2.
     * playNext polls this queue before giftAnimQueue, so the user's own gifts play before other
     * people's.
     */
    private val giftPersonalQueue = LinkedBlockingQueue<GiftShowInfo>()
    /**
     * True while a gift animation or a full-screen dialog owns the layer. playNext returns early
     * while it is set, showGiftDriftNotice waits, and handleLevelUpEvent saves the level for later
     * instead of showing it. Write it only through updateFullAnimState, so the provided
     * FullAnimState changes with it.
     */
    private var fullAnimIsRunning = false
    /**
     * Set when a notice view starts and cleared by that view's end callback from initView. While
     * it is true, showGiftDriftNotice leaves the priority queue alone, so only one notice runs at
     * a time.
     */
    private var giftDriftNoticePlaying = false // GiftDriftNotice是否正在播放，播放时将新的GiftDriftNotice放入队列
    /**
     * Reset to false at the start of every playNext pass and set to true when that pass opens a
     * FullScreenGiftDialog. While it is true, the bubble background request for the gift notice is
     * skipped, so the notice is not restyled behind the dialog.
     */
    private var mIsFullScreenGiftDialog = false
    /**
     * A fresh view is created for each KTV tool award playback and added to animFrameLayout.
     * releaseAnimInner resets it and removes it from the frame, but the reference stays until the
     * next playback replaces it.
     */
    private var ktvMatchToolAwardsView: KtvMatchToolAWardsView? = null
    /**
     * Pending lottery dialog data stored by FULL_SCREEN_GIFT_DIALOG. playNext consumes it once and
     * sets it back to null. Its receiveUserId also decides which activity hosts the lottery dialog
     * and the heart-beat dialog.
     */
    private var fullScreenGiftInfo: FullScreenGiftInfo? = null
    /**
     * Drift notices waiting for the layer to go idle. poll returns the head in the element
     * ordering that PriorityBlockingQueue applies to DriftNoticeModel, not in arrival order.
     */
    private var giftDriftNoticePriorityQueue = PriorityBlockingQueue<DriftNoticeModel>()

    /**
     * Interval subscription that reveals the music market avatar views. showMusicMarketGiftInfo
     * disposes any old one before creating a new one, and destroyMusicMarketGiftInfo disposes it
     * when the animation is released.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Set when an auction success map decodes into an AvatarGiftBean. While it is non-null, an
     * auction_finish gift in playNext opens PlayAvatarGiftDialog instead of going to the normal
     * player, and that dialog's dismiss listener clears it.
     */
    private var avatarGiftBean: AvatarGiftBean? = null

    /**
     * The gift now on screen. offerQueue passes it to needBreakCurAnim to decide on an
     * interruption, and playMp4Gift compares its animation URL with the downloaded gift's URL to
     * drop stale downloads. releaseAnim sets it to null.
     */
    internal var curPlayedGiftInfo: GiftShowInfo? = null

    /**
     * Created lazily; in practice initView creates it when animView.prepare receives it. The same
     * instance is looped, stopped, handed to CPAvatarLayout and read for playback progress in
     * showMusicMarketGiftInfo.
     */
    private val giftPlayer : SLNGiftPlayer by lazy {
        SLNGiftPlayer(GiftPlayerSupply(this))
    }

    private val inTranslateAnim: TranslateAnimation by lazy {
        // Slides the level-up message view horizontally from an x offset of 1200 to -1500 over
        // 15000 ms. Because fillAfter is true, the view stays at the end position when the
        // animation finishes.
        TranslateAnimation(1200F, -1500F, 0F, 0F).apply {
            duration = 15000
            this.fillAfter = true
            setAnimationListener(InTranslateAnimListener(this@FullScreenAnimBlock))
        }
    }

    /**
     * Comes from GiftTransmitInfo for the sender's own gifts. It is reset to false for room gifts
     * in MSG_FULL_SCREEN_ANIM and in releaseAnim, and play passes it to giftPlayer.loop when a
     * file is ready.
     */
    internal var needLoop = false // 是否循环播放
    /**
     * Shows animView, sizes it with layout params chosen from the gift's fullScreen flag, sets the
     * downloaded local file path as its data source and applies the loop setting. playMp4Gift
     * calls it only after the file passed the size check and the gift was confirmed as still
     * current.
     */
    fun play(path: String, giftInfo: GiftInfo) {
        // animView is looked up again for each call. If the layout has no such view, the three
        // safe calls do nothing and only the loop flag reaches the player.
        rootView.findViewById<SLNGiftView>(R.id.animView)?.visibility = View.VISIBLE
        rootView.findViewById<SLNGiftView>(R.id.animView)?.layoutParams =
            CommonUtil.getAnmiViewLayoutParams(giftInfo.ext?.fullScreen == true)
        rootView.findViewById<SLNGiftView>(R.id.animView)?.setDatasource(path)
        giftPlayer.loop(needLoop)

        vpLogI("FullScreen_Animation", "准备播放动画:路径path = $path")
    }

    /**
     * Reads the current user's room info. When it returns false, offerQueue drops new gifts,
     * playNext stops before polling, and showLevelUpDialog refuses to open.
     */
    private fun canPlayAnim(): Boolean {
        return blockContainer.getMyInfoInRoom().canPlayAnim
    }

    /**
     * Lists the message types this block accepts. Keep it in step with the branches of
     * onReceiveMessage: a type handled there but left out here has a branch that is not reached
     * through this filter.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_FULL_SCREEN_ANIM ||
                msgType == BlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF ||
                msgType == BlockMessage.MSG_CHECK_LEVEL_UP_MSG ||
                msgType == BlockMessage.MSG_STOP_FULL_SCREEN_ANIM_MYSELF ||
                msgType == BlockMessage.MSG_ENTER_ANIM_MYSELF ||
                msgType == BlockMessage.MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK ||
                msgType == BlockMessage.MSG_REFRESH_GIFT_COMBO_NUM ||
                msgType == BlockMessage.MSG_SHOW_LEVEL_UP_DIALOG_FOR_OTHERS ||
                msgType == BlockMessage.MSG_KEEP_LEVEL ||
                msgType == BlockMessage.FULL_SCREEN_GIFT_DIALOG ||
                msgType == BlockMessage.MSG_PLAY_GIFT_DRIFT_NOTICE_NEW ||
                msgType == BlockMessage.MSG_LEVEL_UP ||
                msgType == BlockMessage.MSG_CTRL_ANIM_STATE ||
                msgType == BlockMessage.HIGH_LEVEL_MSG ||
                msgType == BlockMessage.RED_ENVELOPE_RAIN_MSG ||
                msgType == BlockMessage.MSG_ALL_ROOM_NOTICE ||
                msgType == BlockMessage.HEART_BEAT_MATCH_END||
                msgType == BlockMessage.SPEED_MATCH_HAND_IN_HAND_ANIM||
                msgType == BlockMessage.MSG_AUCTION_SUCCESS||
                msgType == BlockMessage.PLAY_MUSIC_MARKET_GIFT_ANIMATION ||
                msgType == BlockMessage.KTV_TOOL_AWARDS ||
                msgType == BlockMessage.SHOW_CREATE_ROOM_GIFT_VIEW ||  //赠送建房礼物弹窗
                msgType == BlockMessage.SEND_CREATE_ROOM_GIFT_MSG || //赠送建房礼物
                msgType == BlockMessage.CLICK_REWARD_CREATE_ROOM_GIFT
    }

    /**
     * EventBus subscriber; initView registers it. If no animation is running, the dialog opens at
     * once. Otherwise the level is saved for the user, and it opens later when playNext finds both
     * queues empty or when MSG_CHECK_LEVEL_UP_MSG arrives. Medal data is requested in both cases.
     */
    @Subscribe
    fun handleLevelUpEvent(levelUpEvent: LevelUpEvent) {
        vpLogE("FullScreen_Animation", "是否弹出升级弹框：$fullAnimIsRunning")
        if (!fullAnimIsRunning) {
            runOnUIThread {
                showLevelUpDialog(
                    levelUpEvent.consumeLevel
                )
            }
        } else {
            ChatRoomABTestUtil.saveLevelUpInfo(DataCenter.getUserId(), levelUpEvent.consumeLevel)
        }
        //查询用户勋章
        MedalHelper.requestMedalData(blockContainer.dataBus.getRingHouseDriver(), blockContainer.getRoomId())
    }

    /**
     * Registers for EventBus, binds the player to animView, and wires the end callbacks of the
     * three notice views and the action listener of the lottery notice. Each end callback clears
     * giftDriftNoticePlaying before it calls showGiftDriftNotice. Without that call the next
     * notice would wait until some other path, such as an empty playNext, happened to call
     * showGiftDriftNotice.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        this.registerEventBus(this)
        // Passing giftPlayer here forces the lazy player to be created before any gift can play,
        // so later loop and stop calls work on the player the view is bound to.
        rootView.findViewById<SLNGiftView>(R.id.animView)?.prepare(giftPlayer)
        rootView.findViewById<DriftNoticeView>(R.id.driftNoticeView)?.setDriftAnimListener(object : DriftNoticeView.DriftAnimListener {
            override fun onDriftEnd(model: DriftNoticeModel) {
                giftDriftNoticePlaying = false
                showGiftDriftNotice() // 这里需要主动调一次，通知下一个队列
            }
        })
        rootView.findViewById<LotteryFloatingNoticeView>(R.id.lotteryNoticeView)?.driftAnimListener = object : DriftAnimListener {
            override fun onDriftEnd(model: DriftNoticeModel?) {
                giftDriftNoticePlaying = false
                showGiftDriftNotice() // 这里需要主动调一次，通知下一个队列
            }
        }
        rootView.findViewById<DriftAdvancedNoticeView>(R.id.driftAdvancedNoticeView)?.setDriftAnimListener(object : DriftAnimListener {
            override fun onDriftEnd(model: DriftNoticeModel?) {
                giftDriftNoticePlaying = false
                showGiftDriftNotice() // 这里需要主动调一次，通知下一个队列
            }
        })
        // Handles the button of a lottery floating notice by actionType. Type 1 moves the user to
        // another room after a pre-join check. Type 2 opens a report H5 page built from the
        // notice's parameters. Any other value, or a missing buttonInfo, does nothing.
        rootView.findViewById<LotteryFloatingNoticeView>(R.id.lotteryNoticeView)?.actionInfoListener = object :LotteryFloatingNoticeView.ActionListener{
            override fun onAction(model: DriftNoticeModel?) {
                model?.buttonInfo?.actionType?.let {
                    when(it){
                        1->{
                            // A missing or empty roomId and the room the user is already in are
                            // both rejected with a toast. Otherwise joinPreCheck is bound to the
                            // context's lifecycle when the context is a LifecycleOwner, and its
                            // result goes to EnterRoomSubscriber.
                            val roomId = model.buttonInfo?.actionParams?.get("roomId")?.toString()
                            if (roomId.isNullOrEmpty()){
                                MateToast.showToast("目标房间不存在")
                                return
                            }
                            roomId?.takeIf { id -> id == blockContainer.getRoomId() }?.let {
                                MateToast.showToast("你已在此房间啦~")
                                return
                            }
                            val preJoinCheckModelRequest = RingHouseApi.joinPreCheck(roomId)
                            val context = blockContainer.context
                            preJoinCheckModelRequest.autoBindLifecycle(context as? LifecycleOwner)
                                .subscribe(EnterRoomSubscriber(roomId))
                        }

                        2 -> {
                            val uid =  model.buttonInfo?.actionParams?.get("uid")?.toString()
                            val barrage = model.buttonInfo?.actionParams?.get("barrage")?.toString()
                            // The value is read as a Double, the form Gson produces for numbers in
                            // untyped maps, and then truncated; for example 12.0 becomes 12. A
                            // missing value or one of another type becomes -1, and the next check
                            // drops the action.
                            val hornId = (model.buttonInfo?.actionParams?.get("hornId") as? Double ?: -1.0).toInt()
                            // All three values are required and hornId must be positive. The
                            // report page receives the room id, the target uid, the fixed source
                            // 603, the barrage text and hornId, all as strings.
                            if (uid.isNullOrBlank() ||  barrage.isNullOrBlank() || hornId <= 0){
                                return
                            }
                            val params = HashMap<String, String>()
                            params["roomId"] = blockContainer.getRoomId()
                            params["targetUserIdEcpt"] = uid
                            params["source"] = "603"
                            params["content"] = barrage
                            params["hornId"] = hornId.toString()
                            ChatRoomRouter.openH5(H5Helper.buildUrl(Const.H5URL.REPORT_H5, params))
                        }

                    }
                }
            }

        }
    }

    /**
     * 做一些释放
     */
    override fun onDestroy() {
        // The queues, the notice flag and the lottery dialog are cleared before releaseAnim, so
        // nothing already queued can be polled afterwards. releaseAnim then resets the running
        // flag, stops the player and clears the gift sound effect. The EventBus subscription made
        // in initView is removed here.
        super.onDestroy()
        unRegisterEventBus(this)
        giftAnimQueue.clear()
        giftPersonalQueue.clear()
        giftDriftNoticePriorityQueue.clear()
        giftDriftNoticePlaying = false
        mFullScreenGiftDialog?.dismiss()
        mFullScreenGiftDialog = null
        fullScreenGiftInfo = null
        rootView.findViewById<SLNGiftView>(R.id.animView)?.background = null
        vpLogI("FullScreen_Animation", "onDestroy() call releaseAnim()")
        releaseAnim()
    }

    /**
     * Dispatches each accepted message. Gift-like messages build a GiftShowInfo and go through
     * offerQueue; stop and clear messages call releaseAnim; notice messages go to the drift queue;
     * level messages open LevelUpTipsView or the sliding prompt. Branches that touch views run
     * inside runOnUIThread, but several branches queue or release on the calling thread.
     */
    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            // The auction result comes in two shapes. An AuctionBlindBoxGiftBean plays its
            // box-open URL full screen. A map is round-tripped through JSON into an AvatarGiftBean
            // for the avatar dialog. Both gifts carry the auction_finish source and playStrategy
            // 2, so they never go to the personal queue.
            BlockMessage.MSG_AUCTION_SUCCESS->{
                if (data is AuctionBlindBoxGiftBean) {
                    val xdGift = GiftInfo().apply {
                        ext = GiftExtraInfo().apply {
                            animation = data.boxOpenUrl
                            fullScreen = true
                        }
                        extMap=hashMapOf("gift_anim_source" to "auction_finish")
                    }
                    val giftShowInfo = GiftShowInfo(null, null, 0, xdGift, null).apply {
                        playStrategy = 2
                    }
                    offerQueue(giftShowInfo)
                } else if (data is Map<*, *>) {
                    val p= GsonUtils.jsonToEntity(GsonUtils.entityToJson(data),AvatarGiftBean::class.java)
                    // leftUser and rightUser arrive in the map as JSON strings, so they are parsed
                    // separately and overwrite whatever the round trip produced for those fields.
                    // The cast expects String or null values.
                    p?.lUser=GsonUtils.jsonToEntity<AvatarGiftBean.AvatarGiftUserBean?>(data["leftUser"] as String?,AvatarGiftBean.AvatarGiftUserBean::class.java)
                    p?.rUser=GsonUtils.jsonToEntity<AvatarGiftBean.AvatarGiftUserBean?>(data["rightUser"] as String?,AvatarGiftBean.AvatarGiftUserBean::class.java)
                    if (p!=null) {
                        // The bean is stored before the gift is queued because playNext looks for
                        // it when the auction_finish gift reaches the front. Unlike the blind box
                        // branch, this gift does not set fullScreen.
                        avatarGiftBean=p
                        val xdGift = GiftInfo().apply {
                            ext = GiftExtraInfo().apply {
                                animation = p.animationUrl
                            }
                            extMap=hashMapOf("gift_anim_source" to "auction_finish")

                        }
                        val giftShowInfo = GiftShowInfo(null, null, 0, xdGift, null).apply {
                            playStrategy = 2
                        }
                        offerQueue(giftShowInfo)
                    }
                }

            }

            // Builds a full-screen gift from the lottie path, with the title as intro and the
            // sender parsed from the userInfo JSON. Nothing is queued when lottie is missing. The
            // ktv_match_tool source later makes playMp4Gift use playKtvToolLottieGift instead of
            // play. playStrategy 2 keeps the gift in giftAnimQueue.
            BlockMessage.KTV_TOOL_AWARDS -> {
                val data = data as? Map<String, String>
                if (data != null) {
                    data["lottie"]?.let { lottie ->
                        val sendInfo = GsonUtils.jsonToEntity(data["userInfo"], SendInfo::class.java)
                        val xdGift = GiftInfo().apply {
                            ext = GiftExtraInfo().apply {
                                animation = lottie
                                fullScreen = true
                            }
                            commodityIntro = data["title"]
                            extMap=hashMapOf("gift_anim_source" to "ktv_match_tool")
                        }
                        val giftShowInfo = GiftShowInfo(null, null, 1, xdGift, null).apply {
                            this.sendInfo = sendInfo
                            playStrategy = 2
                        }
                        runOnUIThread {
                            offerQueue(giftShowInfo)
                        }
                    }
                }
            }
            // Music market gift. The mp4 URL is the animation, the song name becomes the intro,
            // and giftAmount is parsed into the price, defaulting to 0.0 when absent. The singer
            // profile becomes the single RoomUser that preLoadMusicMarketGiftInfo reads as element
            // 0. playStrategy is 1 when interrupt is the string true and 2 for any other value, so
            // interrupt=false gives 2.
            BlockMessage.PLAY_MUSIC_MARKET_GIFT_ANIMATION -> {
                val data = data as? Map<String, String>
                if (data != null) {
                    data["mp4"]?.let { url ->
                        val sendInfo = GsonUtils.jsonToEntity(
                            data["userModel"],
                            SendInfo::class.java
                        )
                        val singerModel = GsonUtils.jsonToEntity(
                            data["singerModel"],
                            MusicMarketSingerBean::class.java
                        )
                        val xdGift = GiftInfo().apply {
                            ext = GiftExtraInfo().apply {
                                animation = url
                                fullScreen = true
                            }
                            commodityIntro = data["songName"]
                            price = data["giftAmount"]?.toDouble() ?: 0.0
                            extMap=hashMapOf("gift_anim_source" to "music_market_gift")
                        }
                        val giftShowInfo = GiftShowInfo(null, null, 1, xdGift, null).apply {
                            this.sendInfo = sendInfo
                            roomUserList = arrayListOf(
                                RoomUser().apply {
                                    avatarColor = singerModel?.avatarColor
                                    avatarName = singerModel?.avatarName
                                    signature = singerModel?.signature
                                    userId = singerModel?.userId
                                }
                            )
                            playStrategy = (data["interrupt"] == "true").select(1, 2)
                        }
                        runOnUIThread {
                            offerQueue(giftShowInfo)
                        }
                    }
                }
            }
            // Shows a level-up that handleLevelUpEvent saved while an animation was running. Only
            // a stored level above 0 opens the dialog.
            BlockMessage.MSG_CHECK_LEVEL_UP_MSG -> {
                runOnUIThread {
                    val level: Int = ChatRoomABTestUtil.getLevelUpInfo(DataCenter.getUserId())
                    if (level > 0) {
                        showLevelUpDialog(level)
                    }
                }
            }
            // Room gifts never loop. When the gift optimize switch is on and the message is a
            // LivePushMessage, its content is queued directly through enqueueAnim. Otherwise
            // checkGiftInfoByServer has the server verify the gift before it is queued. A payload
            // that is not a LiveMessage is ignored.
            BlockMessage.MSG_FULL_SCREEN_ANIM -> {
                needLoop = false
                val liveMessage = data as? LiveMessage
                if (liveMessage != null) {
                    val commonMessage = CommonMessage.get(liveMessage)
                    if (SwitchUtil.isGiftOptimize() && liveMessage is LivePushMessage) {
                        vpLogI("FullScreen_Animation", "IM改造直接入队,id:${liveMessage.msgId}")
                        enqueueAnim(commonMessage)
                    } else {
                        vpLogI("FullScreen_Animation", "旧版本礼物校验,id:${liveMessage.msgId}")
                        checkGiftInfoByServer(commonMessage)
                    }
                }
            }
            // Stops only the current animation; both queues keep their gifts. No playNext call
            // follows here, so the next gift starts when some later call reaches playNext.
            BlockMessage.MSG_STOP_FULL_SCREEN_ANIM_MYSELF -> {
                runOnUIThread {
                    SLogApi.i("VoiceParty_FullScreen_Animation", "收到MSG_STOP_FULL_SCREEN_ANIM_MYSELF消息 call releaseAnim()")
                    releaseAnim()
                }
            }
            // Notices from this message are tagged msgType 160, which startNoticeAnimation
            // combines with bgType 2 to pick the advanced notice view. A payload that is not a map
            // returns early.
            BlockMessage.MSG_PLAY_GIFT_DRIFT_NOTICE_NEW -> {
                val mapData = data as? Map<String, String>? ?: run {
                   return
                }
                if (mapData != null) {
                    giftDriftNoticePriorityQueue.offer(createDriftNoticeModel(mapData, 160))
                    showGiftDriftNotice()
                }
            }
            // These two message types share one branch, and their notices keep the default msgType
            // 0, so they never use the advanced view.
            BlockMessage.HIGH_LEVEL_MSG,
            BlockMessage.MSG_ALL_ROOM_NOTICE -> {
                val mapData = data as? Map<String, String>?: run{ return }
                if (mapData != null) {
                    giftDriftNoticePriorityQueue.offer(createDriftNoticeModel(mapData))
                    showGiftDriftNotice()
                }
            }
            // The sender's own gift. A null payload returns. needLoop is copied from the transmit
            // info before queueing, so play applies it when the file is ready.
            BlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF -> {
                val transmitInfo = data as GiftTransmitInfo? ?: return
                needLoop = transmitInfo.needLoop
                offerQueue(transmitInfo.giftShowInfo)
            }
            // Entrance mount animation. The event's URL and fullScreen flag go into the gift's
            // ext. Its type and its ext, encoded as JSON, go into extMap, where playNext reads
            // them to start CPAvatarLayout for WITH_USER_AVATAR. msgFrom is set to the event's
            // user id, so the current user's own entrance goes to the personal queue.
            BlockMessage.MSG_ENTER_ANIM_MYSELF -> {
                runOnUIThread {
                    val enterMountAnimEvent = data as PlayEnterMountAnimEvent? ?: return@runOnUIThread
                    val xdGift = GiftInfo().apply {
                        extMap = hashMapOf(
                            "gift_anim_source" to enterMountAnimEvent.giftSource,
                            "gift_enter_consume_level" to enterMountAnimEvent.consumeLevel.toString()
                        )
                        ext.fullScreen = enterMountAnimEvent.fullScreen
                        ext.animation = enterMountAnimEvent.url
                        extMap["CPAnimationType"]= enterMountAnimEvent.type
                        extMap["CPAnimationExt"]= GsonUtils.entityToJson(enterMountAnimEvent.ext)
                    }
                    val giftShowInfo = GiftShowInfo(null, xdGift, null).apply {
                        msgFrom = enterMountAnimEvent.userId
                    }
                    offerQueue(giftShowInfo)
                }
            }
            // The back-key and animation-control messages both drop every queued gift and stop the
            // current one. They then call showGiftDriftNotice, because the layer is now idle and
            // pending notices may run.
            BlockMessage.MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK -> {
                runOnUIThread {
                    giftAnimQueue.clear()
                    giftPersonalQueue.clear()
                    SLogApi.i("VoiceParty_FullScreen_Animation", "收到MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK消息 call releaseAnim()")
                    releaseAnim()
                    showGiftDriftNotice()
                }
            }
            // The new combo count arrives as any object and is shown through toString; a null
            // payload is ignored.
            BlockMessage.MSG_REFRESH_GIFT_COMBO_NUM -> {
                runOnUIThread {
                    data?:return@runOnUIThread
                    rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.refreshGiftNums(data.toString())
                }
            }
            BlockMessage.MSG_CTRL_ANIM_STATE -> {
                runOnUIThread {
                    giftAnimQueue.clear()
                    giftPersonalQueue.clear()
                    SLogApi.i("VoiceParty_FullScreen_Animation", "收到MSG_CTRL_ANIM_STATE消息 call releaseAnim()")
                    releaseAnim()
                    showGiftDriftNotice()
                }
            }

            // Another user's level-up. The level string comes from extMap and defaults to 0 when
            // absent, and showLevelUpDialogOthersScene ignores any level below 5.
            BlockMessage.MSG_SHOW_LEVEL_UP_DIALOG_FOR_OTHERS -> {
                runOnUIThread {
                    val liveMessage = data as? LiveMessage ?: return@runOnUIThread
                    val commonMessage = CommonMessage.get(liveMessage) ?: return@runOnUIThread
                    val levelStr = commonMessage.extMap?.get("level")
                    val level = Integer.parseInt(levelStr ?: "0")
                    showLevelUpDialogOthersScene(commonMessage, level)
                }
            }
            BlockMessage.MSG_KEEP_LEVEL -> {
                runOnUIThread { (data as? Map<String, String>)?.let { showKeepLevelDialog(it) } }
            }
            // Lottery gift dialog. The data is stored and the current gift is released, then
            // playNext opens FullScreenGiftDialog and in the same pass continues with the queues.
            // A null result from createFullScreenGiftInfo still releases the gift and calls
            // playNext, but no dialog opens.
            BlockMessage.FULL_SCREEN_GIFT_DIALOG -> {
                runOnUIThread{
                    val mapData = data as? Map<String, String>?: run{
                        vpLogE("抽奖礼物动画","msg is null")
                        return@runOnUIThread
                    }
                    fullScreenGiftInfo = createFullScreenGiftInfo(mapData)
                    vpLogI("FullScreen_Animation", "开始播放抽奖礼物动画，调用releaseAnim()")
                    releaseAnim()
                    playNext()
                }
            }
            // Shows the sliding level-up message only when the level model has a non-empty
            // background URL and the view exists. The level defaults to 0 when the payload or its
            // data is missing.
            BlockMessage.MSG_LEVEL_UP -> {
                val levelUpData = data as? RoomLevelUpData
                runOnUIThread {
                    val level = levelUpData?.levelUpData?.level ?: 0
                    val levelRealModel = blockContainer.getLevelRealModel(level)
                    if (!TextUtils.isEmpty(levelRealModel.roomLevelUpBgUrl) && rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg) != null) {
                        //这里弹出等级升级弹框
                        val levelUpPromptView = rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg)
                        levelUpPromptView?.visiable()
                        levelUpPromptView?.setLevelUpPromptData(blockContainer.dataBus, levelUpData?.levelUpData)
                        levelUpPromptView?.startAnimation(inTranslateAnim)
                    }
                }
            }

            // Red envelope rain. The notice is queued with msgType 177 first, so it appears even
            // when the dialog cannot open. The grab dialog then opens only when a top activity
            // exists, is not finishing or destroyed, and is either a RingHouseActivity or
            // CommonUtil.isRecommendRealInRoom() is true.
            BlockMessage.RED_ENVELOPE_RAIN_MSG -> {
                runOnUIThread {
                    val params = data as? Map<String, String>
                    if (params != null) {
                        giftDriftNoticePriorityQueue.offer(createDriftNoticeModel(params, 177))
                        showGiftDriftNotice()
                        val activity = AppListenerHelper.getTopActivity()
                        if (activity == null || (activity !is RingHouseActivity && !CommonUtil.isRecommendRealInRoom()) || activity.isFinishing || activity.isDestroyed) {
                            SLogApi.e("VoiceParty_RedEnvelope", "level 8 showRedEnvelopeDialog failed,activity is not exist")
                            return@runOnUIThread
                        }
                        showRedEnvelopeDialog(params)

                    } else {
                        SLogApi.e("VoiceParty_RedEnvelope","send redEnvelope notification failed ,params in msg is null")
                    }
                }
            }

            // Heart-beat match results. The common and high lists are parsed from JSON strings and
            // cast to ArrayList, and the dialog opens only when at least one list has entries. The
            // scene type is reset on every message in this branch, including payloads that are not
            // maps.
            BlockMessage.HEART_BEAT_MATCH_END -> {
                val mapData = data as? Map<String, String>
                if (mapData != null) {
                    val listCommon = GsonUtils.jsonToArrayEntity(
                        mapData["common"],
                        HeartBeatGiftMatchBean::class.java
                    ) as ArrayList<HeartBeatGiftMatchBean>
                    val listHigh = GsonUtils.jsonToArrayEntity(
                        mapData["high"],
                        HeartBeatGiftMatchBean::class.java
                    ) as ArrayList<HeartBeatGiftMatchBean>
                    if (listHigh.isNotEmpty() || listCommon.isNotEmpty()) {
                        runOnUIThread {
                            playHeartBeatMatchGift(
                                listHigh,
                                listCommon
                            )
                        }
                    }
                }
                //恢复到聊天模式
                SALogKit.updateSceneType("聊天模式")
            }

            // Speed match. Stops the current gift and the lottery dialog, then marks the layer as
            // busy so playNext keeps the queues waiting while the dialog is shown on the top
            // activity.
            BlockMessage.SPEED_MATCH_HAND_IN_HAND_ANIM -> {
                vpLogI("speedMatch", "收到播放牵手动画的消息")
                releaseAnim()
                mFullScreenGiftDialog?.dismissAllowingStateLoss()
                //更新动画播放状态为播放中
                updateFullAnimState(true)
                val params = data as? Map<String, String>
                if (params != null) {
                    //播放速配牵手动画
                    runOnUIThread { showSpeedMatchDialog(params) }
                }
            }

            // The create-room gift messages show the overlay, send the gift in response to a
            // message with fromReceiveClick false, or reward a click given as a package id string
            // with fromRewardClick true.
            BlockMessage.SHOW_CREATE_ROOM_GIFT_VIEW->{
                runOnUIThread {
                    (data as? NewFoolishGiftInfo)?.let { showCreateRoomGiftView(it) }
                }
            }

            BlockMessage.SEND_CREATE_ROOM_GIFT_MSG->{
                runOnUIThread {
                    (data as? NewFoolishGiftInfo)?.let { giveCreateGift(it.packageId,false,false) }
                }
            }
            BlockMessage.CLICK_REWARD_CREATE_ROOM_GIFT->{
                runOnUIThread {
                    (data as? String)?.let { giveCreateGift(it,false,true) }
                }
            }

            else -> {
            }
        }
    }

    /**
     * The overlay is shown only for the room owner, only when createGiftConfig exists, and not
     * when the room model's createFrom is 4. The close button plays the shrink animation. The
     * receive button sends the gift with the default flags, which means fromReceiveClick true.
     */
    private fun showCreateRoomGiftView(info: NewFoolishGiftInfo) {
        val myInfoInRoom = blockContainer.getMyInfoInRoom()
        // 只有房主且有建房礼物配置时才显示
        if (!myInfoInRoom.isOwner || myInfoInRoom.createGiftConfig==null || blockContainer.getChatRoomModel()?.createFrom ==4) {
            return
        }

        rootView.findViewById<Group>(R.id.createRoomGroup).letVisible()

        if (!MateActivityUtil.isActivityFinished(context)) {
            Glide.with(context).load(info.image).into(rootView.findViewById<ImageView>(R.id.ivCreateRoomGift))
        }

        rootView.findViewById<ImageView>(R.id.ivRoomGiftClose).singleClick {
            playCreateRoomGiftAnim()
        }

        rootView.findViewById<ImageView>(R.id.ivReceiveGift).singleClick {
            giveCreateGift(info.packageId)
        }
    }

    /**
     * Runs seven animators together. The gift image shrinks to zero scale over 500 ms and moves by
     * its left edge plus dp(22) horizontally and by its bottom minus dp(188) vertically. For
     * example, left 100 and dp(22) 60 end translationX at 160. At the same time the background,
     * the receive button and the close button fade out in 180 ms.
     */
    internal fun playCreateRoomGiftAnim() {
        //计算缩小的动画
        val anim3 = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.ivCreateRoomGift), "scaleX", 1f, 0f)
        anim3.duration = 500
        val anim4 = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.ivCreateRoomGift), "scaleY", 1f, 0f)
        anim4.duration = 500

        val anim5 = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.ivCreateRoomGift), "translationX", 0f,
            (rootView.findViewById<ImageView>(R.id.ivCreateRoomGift).left + dp(22)).toFloat())
        anim5.duration = 500
        val anim6 = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.ivCreateRoomGift), "translationY", 0f,
            (rootView.findViewById<ImageView>(R.id.ivCreateRoomGift).bottom - dp(188)).toFloat())
        anim6.duration = 500
        val anim7 = ObjectAnimator.ofFloat(rootView.findViewById<View>(R.id.createRoomGiftBg), "alpha", 1f, 0f)
        anim7.duration = 180
        val anim8 = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.ivReceiveGift), "alpha", 1f, 0f)
        anim8.duration = 180
        val anim9 = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.ivRoomGiftClose), "alpha", 1f, 0f)
        anim9.duration = 180

        val animatorSet = AnimatorSet()
        // Each with call attaches another animator to the same play node, so all seven start
        // together. The longest, at 500 ms, decides when onAnimationEnd hides the group.
        animatorSet.play(anim7).with(anim8).with(anim9).with(anim3).with(anim4).with(anim5).with(anim6)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                rootView.findViewById<Group>(R.id.createRoomGroup).letGone()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Posts the create-room gift for this room and package. The two flags tell
     * GiveCreateGiftCallback which entry point sent it. A null packageId goes to the API as null
     * but reaches the callback as an empty string. The subscription is registered with the block.
     */
    internal fun giveCreateGift(packageId: String?, fromReceiveClick: Boolean = true, fromRewardClick: Boolean = false) {
        val disposable = RingHouseApi.giveCreateGift(blockContainer.getRoomId(), packageId)
            .subscribeWith(HttpSubscriber.create(GiveCreateGiftCallback(fromRewardClick, fromReceiveClick, this, packageId.orEmpty())))
        register(disposable)
    }

    /**
     * The dialog is hosted on the top activity, and the cast requires that activity to be a
     * FragmentActivity.
     */
    private fun showSpeedMatchDialog(params: Map<String, String>) {
        val dialog = SpeedMatchAnimDialog.newInstance()
        val activity = AppListenerHelper.getTopActivity() as FragmentActivity
        dialog.bindSpeedMatchAnimData(params)
        dialog.show(activity.supportFragmentManager, "SpeedMatchAnimDialog")
    }

    /**
     * Stops the current gift, marks the layer busy and shows the heart-beat dialog; its dismiss
     * listener clears the flag and resumes the queue. The host is the top activity when the
     * pending lottery data names the current user as receiver, and this block's context otherwise.
     * Both hosts are cast to FragmentActivity.
     */
    private fun playHeartBeatMatchGift(
        listHigh: ArrayList<HeartBeatGiftMatchBean>,
        listCommon: ArrayList<HeartBeatGiftMatchBean>
    ) {
        releaseAnim()
        mFullScreenGiftDialog?.dismissAllowingStateLoss()
        //更新动画播放状态为播放中
        updateFullAnimState(true)
        val activity = if (DataCenter.getUserId() == fullScreenGiftInfo?.receiveUserId) {
            AppListenerHelper.getTopActivity() as FragmentActivity
        } else {
            context as FragmentActivity
        }
        val dialog = HeartBeatPlayGiftDialog.createFragment(null)
        dialog.setOnDismissListener{
            updateFullAnimState(false)
            playNext()
        }
        dialog.setCommonGiftList(listCommon)
        dialog.setHighGiftList(listHigh)
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * Opens the current user's own level-up view in mode 0 after three checks: animation is
     * allowed, dialogs are allowed, and the level is not below 0. Closing the view continues the
     * queue through playNext. The saved level is removed only after show is called, so a refused
     * call keeps it for a later retry from playNext or MSG_CHECK_LEVEL_UP_MSG.
     */
    private fun showLevelUpDialog(level : Int) {
        if (!canPlayAnim()) {
            vpLogE("FullScreen_Animation", "无法弹出升级弹框，canPlayAnim is false")
            return
        }
        if (cannotShowDialog()) {
            vpLogE("FullScreen_Animation", "无法弹出升级弹框，cannotShowDialog is true")
            return
        }
        val finalLevel = level
        if (finalLevel < 0) {
            vpLogE("FullScreen_Animation", "无法弹出升级弹框，level < 0")
            return
        }
        val levelUpTipsView: LevelUpTipsView? =
            rootView.findViewById(R.id.level_up_view)
        // 设置 升级数值、空间大小、弹出方式
        levelUpTipsView?.setLevel(finalLevel, 0)
        levelUpTipsView?.setDismissListener { // 升级弹框关闭后，继续播放下一个
            playNext()
        }
        levelUpTipsView?.show()
        vpLogE("FullScreen_Animation", "打开升级弹框")
        ChatRoomABTestUtil.removeLevelUpInfo(DataCenter.getUserId())
    }

    private fun showLevelUpDialogOthersScene(message: CommonMessage, level : Int) {
        val finalLevel = level
        // Other users' level-ups use mode 2 and need level 5 or higher. The avatar, bgColor and
        // nickName come from the message extMap, and the second field is left empty.
        if (finalLevel >= 5 && !cannotShowDialog()) {
            val simpleUserInfo = SimpleUserInfo(
                message.extMap?.get("avatar"),
                "",
                message.extMap?.get("bgColor"),
                null,
                message.extMap?.get("nickName")
            )
            val levelUpTipsView: LevelUpTipsView? =
                rootView.findViewById(R.id.level_up_view)
            // 设置 升级数值、空间大小、弹出方式
            levelUpTipsView?.setLevel(finalLevel, 2)
            levelUpTipsView?.simpleUserInfo = simpleUserInfo
            levelUpTipsView?.show()
        }
    }

    private fun showKeepLevelDialog(map: Map<String, String>) {
        // The keep-level notice uses mode 3. stayLevel must be at least 5, and a missing value
        // counts as 0. The userId from the map is converted with genUserIdEcpt before it is stored
        // in the user info.
        val level = map["stayLevel"]?.let { Integer.parseInt(it) } ?: 0
        if (level < 5 || cannotShowDialog()) {
            return
        }
        val simpleUserInfo = SimpleUserInfo(
            map["avatarName"], "", map["avatarColor"], DataCenter.genUserIdEcpt(map["userId"]), map["signature"]
        )
        val levelUpTipsView: LevelUpTipsView? = rootView.findViewById(R.id.level_up_view)
        // 设置 升级数值、空间大小、弹出方式
        levelUpTipsView?.setLevel(level, 3)
        levelUpTipsView?.simpleUserInfo = simpleUserInfo
        levelUpTipsView?.show()
    }

    /**
     * 服务端校验礼物信息后入队
     */
    private fun checkGiftInfoByServer(message: CommonMessage?) {
        // Parses the content JSON into a GiftShowInfo. It then sends the encoded sender id, the
        // item identity and the purchase code to RoomPayApi.checkRoomGift, and
        // CheckGiftInfoCallback receives the parsed gift, its receivers, the message and this
        // block. Guard gifts, which have a buyProp but no xdGift, skip the server check and go to
        // playGuardGift.
        if (message==null) {
            vpLogE("FullScreen_Animation", "message is null ,return")
            return
        }
        val content = message.extMap?.get("content")
        if (TextUtils.isEmpty(content)) {
            vpLogE(
                "FullScreen_Animation",
                "the content of message is isEmpty ,return"
            )
            return
        }
        val giftShowInfo =
            GsonUtils.jsonToEntity(content, GiftShowInfo::class.java) ?: return
        //兼容userId为空的消息
        if (TextUtils.isEmpty(giftShowInfo.sendInfo.userId)) {
            giftShowInfo.sendInfo.userId = message.extMap?.get("userId")
        }
        if (giftShowInfo.xdGift == null && giftShowInfo.buyProp != null) {
            if (giftShowInfo.sendInfo == null) return
            runOnUIThread {
                playGuardGift(
                    message,
                    giftShowInfo
                )
            }
            return
        }
        val xdGiftInfo = giftShowInfo.xdGift
        if (xdGiftInfo == null) {
            vpLogE("FullScreen_Animation", "the xdGift is null ,return")
            return
        }
        // At least one of priceIconName and purchaseCode must be present. purchaseCode wins when
        // it is non-empty. For example, priceIconName a with purchaseCode b sends b, while an
        // empty purchaseCode sends a.
        if (TextUtils.isEmpty(xdGiftInfo.priceIconName) && TextUtils.isEmpty(xdGiftInfo.purchaseCode)) {
            vpLogE(
                "FullScreen_Animation",
                "the priceIconName and purchaseCode of xdGift isEmpty ,return"
            )
            return
        }
        val receiveGiftUserIds = xdGiftInfo.receiveGiftUserIds
        val userIdEcpt = DataCenter.genUserIdEcpt(message.fromId)
        val itemIdentity = xdGiftInfo.itemIdentity
        val purchaseCode =
            TextUtils.isEmpty(xdGiftInfo.purchaseCode).select(xdGiftInfo.priceIconName, xdGiftInfo.purchaseCode)
        val mDisposable = RoomPayApi.checkRoomGift(
            userIdEcpt,
            itemIdentity,
            purchaseCode
        )
            .subscribeWith(
                HttpSubscriber.create(
                    CheckGiftInfoCallback(
                        giftShowInfo,
                        receiveGiftUserIds, message, this
                    )
                )
            )
        // Registered with the block, like the other requests here, so the pending check belongs to
        // the block.
        register(mDisposable)
    }

    private fun showRedEnvelopeDialog(message: Map<String, String>) {
        // Passes rerId, upUserAvatar and upUserSignature from the message straight to the dialog;
        // a missing key is passed as null.
        RedEnvelopeDialog.newInstance(
            message["rerId"],
            message["upUserAvatar"],
            message["upUserSignature"]
        ).show(
            getFragmentManager(),
            "ChatRoomRedEnvelope"
        )
        SLogApi.i("VoiceParty_RedEnvelope", "level 8 showRedEnvelopeDialog ,map=$message")
    }

    /**
     * The single entry point for queueing. A null gift is logged as client error 100702003 and
     * dropped, and any gift is dropped while animation is blocked. The current user's own gifts go
     * to giftPersonalQueue unless playStrategy is 2. Other gifts either interrupt the running one,
     * which releases it and puts the new gift at the head of giftAnimQueue, or join the tail.
     * playNext then runs and returns at once if something is still playing.
     */
    internal fun offerQueue(giftShowInfo: GiftShowInfo?) {
        if (giftShowInfo == null) {
            vpLogE("FullScreen_Animation", "offerQueue failed ,giftShowInfo is null")
            SLogApi.writeClientError(100702003, "礼物动画入队列失败，礼物信息为空")
            return
        }
        if (!canPlayAnim()) {
            vpLogE("FullScreen_Animation", "offerQueue failed ,屏蔽动画，canPlayAnim is false")
            return
        }
        if (giftShowInfo.msgFrom == DataCenter.getUserId() && giftShowInfo.playStrategy != 2) {
            giftPersonalQueue.offer(giftShowInfo)
        } else {
            if (CommonUtil.needBreakCurAnim(giftShowInfo, curPlayedGiftInfo)) {
                vpLogI("FullScreen_Animation", "打断当前动画")
                releaseAnim()
                giftAnimQueue.offerFirst(giftShowInfo)
            } else {
                vpLogI("FullScreen_Animation", "动画正常入队")
                giftAnimQueue.offer(giftShowInfo)
            }
        }
        playNext()
    }


    private fun playGuardGift(message: CommonMessage, giftShowInfo: GiftShowInfo) {
        // Guard gifts are queued only for chatPushMsgType 37. msgFrom is set to the current user,
        // so they go to the personal queue unless playStrategy is 2.
        if (message.chatPushMsgType == 37) {
            giftShowInfo.msgFrom = DataCenter.getUserId()
            offerQueue(giftShowInfo)
        }
    }

    /**
     * 添加礼物动画
     */
    private fun enqueueAnim(message: CommonMessage?) {
        // Reads animationContent and falls back to content when it is empty, then parses the
        // result into a GiftShowInfo and queues it without a server check. Guard gifts go to
        // playGuardGift inside runOnUIThread, and gifts without an xdGift are dropped with a log
        // entry.
        if (message==null) {
            vpLogE("FullScreen_Animation", "message is null ,return")
            return
        }
        var content = message.extMap?.get("animationContent")
        if (content.isNullOrEmpty()) {
            content = message.extMap?.get("content")
        }
        if (TextUtils.isEmpty(content)) {
            return
        }
        val giftShowInfo: GiftShowInfo =
            GsonUtils.jsonToEntity(content, GiftShowInfo::class.java) ?: return
        if (giftShowInfo.xdGift == null && giftShowInfo.buyProp != null) {
            if (giftShowInfo.sendInfo == null) return
            runOnUIThread { playGuardGift(message, giftShowInfo) }
            return
        }
        val xdGiftInfo = giftShowInfo.xdGift
        if (xdGiftInfo == null) {
            vpLogE("FullScreen_Animation", "the xdGift is null ,return")
            return
        }
        offerQueue(giftShowInfo)
    }

    /**
     * 播放队列礼物动画
     */
    internal fun playNext() {
        // Runs one step of the scheduler. It first opens any pending lottery dialog. Then, if
        // nothing runs and animation is allowed, it polls the personal queue and then the shared
        // one. Gifts that are blocked, have an empty animation URL or fail the double-buff
        // audience check are skipped by calling playNext again. A played gift sets the running
        // flag, becomes curPlayedGiftInfo, updates the tip, bubble, bottom view and overlays, and
        // goes to playMp4Gift or the avatar dialog. Completion paths such as download failure or a
        // dialog dismiss call playNext again.
        vpLogI("FullScreen_Animation", "开始解析礼物信息")

        // Reset on each pass, so only a dialog opened in this pass suppresses the bubble
        // background below.
        mIsFullScreenGiftDialog = false
        //抽奖礼物动画弹窗
        if (fullScreenGiftInfo != null) {
            // The lottery dialog runs alongside the queue: it is shown, its data is cleared, and
            // the method goes on to the running check. If the chosen activity is finishing or
            // destroyed, the whole call returns and fullScreenGiftInfo stays set for the next
            // call.
            val activity =
                if (DataCenter.getUserId() == fullScreenGiftInfo?.receiveUserId) AppListenerHelper.getTopActivity() as FragmentActivity else context as FragmentActivity
            if (activity?.isFinishing == true || activity?.isDestroyed == true) return
            runOnUIThread {
                vpLogI("FullScreen_Animation", "打开抽奖礼物动画")
                mFullScreenGiftDialog = FullScreenGiftDialog.createFragment(fullScreenGiftInfo)
                mFullScreenGiftDialog?.show(activity.supportFragmentManager, "")
            }
            mIsFullScreenGiftDialog = true
            fullScreenGiftInfo = null
        }
        if (fullAnimIsRunning) {
            vpLogE("FullScreen_Animation", "正在播放礼物动画,等待下一次播放")
            return
        } else {
            if (!canPlayAnim()) {
                vpLogE(
                    "FullScreen_Animation",
                    "无法播放礼物动画，canPlayAnim is false,可能因为其他场景需要屏蔽动画"
                )
                return
            }
            // When both queues are empty and nothing runs, pending notices may start. The poll
            // below then finds nothing either, so it also shows any saved level-up before it
            // returns.
            if (giftPersonalQueue.isEmpty() && giftAnimQueue.isEmpty() && !fullAnimIsRunning) {
                showGiftDriftNotice()
            }
            val giftShowInfo =
                giftPersonalQueue.poll() ?: (giftAnimQueue.poll() ?: run {
                    val userId = DataCenter.getUserId()
                    val level = ChatRoomABTestUtil.getLevelUpInfo(userId)
                    if (level > 0) {
                        runOnUIThread {
                            showLevelUpDialog(level)
                        }
                    }
                    vpLogE("FullScreen_Animation", "礼物队列都为空")
                    return
                })

            // A blocked gift is dropped by recursing. Each recursion removes one queued element,
            // so the depth is at most the number of gifts skipped in a row.
            if (CommonUtil.needCloseGiftAnim(blockContainer.dataBus.getRingHouseDriver(), giftShowInfo)) {
                vpLogE("FullScreen_Animation", "礼物动画屏蔽")
                playNext()
                return
            }
            //判断礼物类型是否为空
            val xdGiftInfo = giftShowInfo.xdGift
            if (xdGiftInfo != null) {
                // The gift returned for the combo count is what gets played and named in the tip.
                // Its animation URL, not the raw gift's, decides whether this gift is skipped.
                val comboAnimGiftInfo = DataConvertUtil.getComboAnimGiftInfo(giftShowInfo.comboCount, xdGiftInfo)
                if (TextUtils.isEmpty(comboAnimGiftInfo.ext.animation)) {
                    vpLogE("FullScreen_Animation", " url是空")
                    SLogApi.writeClientError(100702004, "礼物动画异常，url为空")
                    playNext()
                    return
                }

                // The receiver name is the default, but the first room user's nickName replaces it
                // whenever roomUserList has entries.
                var showName = giftShowInfo.sendInfo?.receiverName ?: ""
                if (!giftShowInfo.roomUserList.isNullOrEmpty()) {
                    showName = giftShowInfo.roomUserList[0]?.nickName ?: ""
                }
                if ("910800" == xdGiftInfo.secondCategory) {
                    // 双倍buff礼物
                    val receiveUserIds = xdGiftInfo.receiveGiftUserIds
                    if (receiveUserIds.isNullOrEmpty()) {
                        vpLogE(
                            "FullScreen_Animation",
                            "双倍buff礼物,receiveGiftUserIds is null,playNext()"
                        )
                        SLogApi.writeClientError(100702005, "双倍buff礼物动画异常，接收对象为空")
                        playNext()
                        return
                    } else if (TextUtils.isEmpty(DataCenter.getUserId())) {
                        vpLogE(
                            "FullScreen_Animation",
                            "双倍buff礼物,只有被送礼的用户才播放动画,playNext()"
                        )
                        playNext()
                        return
                    } else {
                        if (receiveUserIds.contains(DataCenter.getUserId()) || TextUtils.equals(DataCenter.getUserId(), giftShowInfo.sendInfo.userId)) {
                            val nameShow =
                                if (receiveUserIds.contains(DataCenter.getUserId())) DataCenter.getUser().signature else showName
                            showDoubleBuffTip(nameShow ?: "", giftShowInfo.xdGift.description)
                        } else {
                            vpLogE(
                                "FullScreen_Animation",
                                "双倍buff礼物,既不是送礼人，也不是收礼人,playNext()"
                            )
                            playNext()
                            return
                        }
                    }
                }

                //更新动画播放状态为播放中
                updateFullAnimState(true)
                //缓存当前礼物动画
                curPlayedGiftInfo = giftShowInfo
                // Receiver status comes from either the receiver id list or
                // sendInfo.receiverUserId. A non-null but empty list counts as one receiver for
                // the tip, and otherwise the count is the list size. For example, three ids give 3
                // and a null list gives 0.
                val receiveGiftUserIds = xdGiftInfo.receiveGiftUserIds
                // 收礼人包含自己，或者当前用户为收礼人
                val isReceiver =
                    (receiveGiftUserIds?.contains(DataCenter.getUserId()) == true) || DataCenter.getUserId() == giftShowInfo.sendInfo?.receiverUserId
                val isFirstClassRoom =
                    receiveGiftUserIds != null && receiveGiftUserIds.isEmpty()
                val showComboCount = isFirstClassRoom.select(1, receiveGiftUserIds?.size ?: 0)

                // The sender shows as 我 when it is the current user, and as the sender's signature
                // otherwise, or an empty string if that is missing.
                val showGiftYouOrMe = if(DataCenter.getUserId() == giftShowInfo.sendInfo?.userId) "我" else giftShowInfo.sendInfo?.signature?:""

                //是否展示礼物消息的提示语
                if (giftShowInfo.showGiftAnimTip()) {
                    runOnUIThread {
                        // 默认为1
                        val comboCnt = (giftShowInfo.comboCount <= 0).select(1, giftShowInfo.comboCount)
                        if (isReceiver) {
                            // 给我赠送
                            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.setContent(
                                blockContainer.dataBus,
                                showGiftYouOrMe,
                                comboCnt.toString(),
                                "我",
                                showComboCount,
                                comboAnimGiftInfo.commodityName,
                                DataCenter.getUserId() != giftShowInfo.sendInfo?.userId,
                                DataConvertUtil.sendInfo2RoomUser(giftShowInfo.sendInfo)
                            )
                            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.showPurchaseTag(getPurchaseTag(giftShowInfo))
                        } else {
                            // 送给其他人 或 公屏展示
                            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.setContent(
                                blockContainer.dataBus,
                                showGiftYouOrMe,
                                comboCnt.toString(),
                                showName,
                                showComboCount,
                                comboAnimGiftInfo.commodityName
                            )
                            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.showPurchaseTag(getPurchaseTag(giftShowInfo))
                        }
                    }
                }

                // BubbleBackgroundCallback receives the item identity and this block, and
                // createTipsBg is the method that applies or hides a background on the notice
                // view.
                if (!mIsFullScreenGiftDialog) {
                    getBubbleBackground(xdGiftInfo.itemIdentity)
                }

                // The bottom view appears when any extMap value of the combo gift equals CPMagic.
                if (shouldShowGiftBottomView(comboAnimGiftInfo)) {
                    //是否需要显示CPMagic
                    showGiftBottomView(giftShowInfo)
                }


                if (shouldShowDreamBubble(giftShowInfo)) {
                    //逐梦泡泡的送礼动画
                    sendMessage(
                        BlockMessage.MSG_DREAM_BUBBLE_ANIM_SHOW,
                        giftShowInfo
                    )
                }

                // With an AvatarGiftBean pending and an auction_finish gift, PlayAvatarGiftDialog
                // takes the place of the player, and this gift never reaches playMp4Gift. The
                // running flag set above stays on until that dialog's dismiss listener clears it.
                if (avatarGiftBean!=null && xdGiftInfo.extMap?.get("gift_anim_source") == "auction_finish") {
                    playActionSuccessGift()
                    return
                }

                // msgType 188 also shows the gift's content text and loads bgUrl into
                // gate_image_bg while the animation plays. releaseAnimInner hides both.
                if (188==giftShowInfo.msgType) {
                    runOnUIThread {
                        rootView.findViewById<TextView>(R.id.gate_text)?.text = giftShowInfo.content
                        rootView.findViewById<TextView>(R.id.gate_text)?.letVisible()

                        if (!GlideUtils.isActivityFinished(activity)) {
                            rootView.findViewById<ImageView>(R.id.gate_image_bg)?.let {
                                GlideApp.with(it)
                                    .load(giftShowInfo.bgUrl)
                                    .into(it)
                                it.letVisible()
                            }
                        }
                    }
                }

                // For WITH_USER_AVATAR entrances, the JSON ext stored by MSG_ENTER_ANIM_MYSELF is
                // decoded, and CPAvatarLayout is started with the avatar delay, both users and the
                // shared player.
                if(comboAnimGiftInfo.extMap?.get("CPAnimationType")=="WITH_USER_AVATAR"){
                    val info = GsonUtils.jsonToEntity(comboAnimGiftInfo.extMap?.get("CPAnimationExt"), RoomEnterAnimInfo.ExtInfo::class.java)
                    if(info!=null){
                        rootView.findViewById<CPAvatarLayout>(R.id.cpAvatarLayout)?.startAnimation(info.avatarDelay.toLong(),info.leftUser,info.rightUser,giftPlayer)
                    }
                }

                // 播放播放动画
                playMp4Gift(giftShowInfo, comboAnimGiftInfo, giftShowInfo.showGiftAnimTip())
            }

            // Runs for any polled gift that has a buyProp, including guard gifts without an
            // xdGift. The same local var is captured by both runOnUIThread blocks, so the one
            // passed 2000L sees the dialog the first block created and dismisses it if it is still
            // showing.
            giftShowInfo.buyProp?.let {
                var receiveGuardDialog: ReceiveGuardGiftChatRoomDialog? = null
                if (canShowDialog()) {
                    runOnUIThread {
                        receiveGuardDialog=playNextGuardDialog(it,giftShowInfo)
                    }
                    runOnUIThread({
                        if (canShowDialog() && receiveGuardDialog?.isShowing ==true) {
                            receiveGuardDialog?.dismiss()
                        }
                    }, 2000L)
                }
            }
        }
    }

    /**
     * Builds the receiver-side guard dialog with the prop, the gift and the receiver's avatar name
     * and colour. Its dismiss calls playNext. It returns null when dialogs cannot be shown.
     */
    private fun playNextGuardDialog(buyProp:BuyProp,
                                    giftShowInfo:GiftShowInfo):ReceiveGuardGiftChatRoomDialog?{
        var dialog: ReceiveGuardGiftChatRoomDialog? = null
        if (canShowDialog()) {
            dialog = ReceiveGuardGiftChatRoomDialog(context)
            dialog.setReceiver(true)
            dialog.setBuyProp(buyProp)
            dialog.setDataType(false, giftShowInfo)
            giftShowInfo.sendInfo.run {
                dialog.setBuyerInfo(receiverAvatarName, receiverBgColor)
            }
            dialog.setDialogDismissListener {
                playNext()
            }
            dialog.show()
        }
        return dialog
    }

    private fun shouldShowDreamBubble(giftInfo: GiftShowInfo): Boolean {
        // Only the exact string 1 in the dreamBubble extMap entry sends the dream bubble message.
        // A missing entry or a null xdGift counts as false.
        val extMap = giftInfo.xdGift?.extMap
        val isDreamBubble = extMap?.get("dreamBubble")
        return isDreamBubble == "1"
    }

    private fun playActionSuccessGift() {
        // Opens the dialog in the room fragment's child fragment manager, found through dataBus.
        // If the bean, the fragment or its manager is missing, the block falls through to playNext
        // instead.
        runOnUIThread {
            if(avatarGiftBean!=null){
                val fragment = blockContainer.dataBus.get(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE)
                if(fragment!=null){
                    val fragmentManager =  fragment.childFragmentManager
                    if (fragmentManager!=null){
                        val dialog = PlayAvatarGiftDialog.createFragment(avatarGiftBean!!)
                        dialog.setOnDismissListener {
                            avatarGiftBean=null
                            updateFullAnimState(false)
                            playNext()
                        }
                        dialog.show(fragment.childFragmentManager)
                        return@runOnUIThread
                    }
                }
            }
            playNext()
        }
    }

    private fun showGiftBottomView(giftInfo: GiftShowInfo) {
        runOnUIThread {
            rootView.findViewById<GiftBottomView>(R.id.giftBottomView)?.run {
                setGiftInfo(giftInfo)
            }
            rootView.findViewById<GiftBottomView>(R.id.giftBottomView)?.visibleOrGone(true)
        }
    }

    private fun shouldShowGiftBottomView(xdGiftInfo: GiftInfo): Boolean {
        // Scans every extMap value, treating a null value as an empty string, and stops at the
        // first CPMagic. A null map returns false.
        val xdExMap = xdGiftInfo.extMap
        var result = false
        xdExMap?.let {
            for (e in xdExMap.entries) {
                val valueStr = e.value ?: ""
                if (valueStr == "CPMagic") {
                    result = true
                    break
                }
            }
        }
        return result
    }

    /**
     * 播放 & 下载 mp4 文件
     */
    private fun playMp4Gift(giftShowInfo: GiftShowInfo, giftInfo: GiftInfo,showTips:Boolean? = false) {
        // Downloads the animation into a file with Glide's downloadOnly, checks the file, and
        // inside runOnUIThread plays it if it is still the current gift. An empty URL or blocked
        // dialogs clear the running flag and return without calling playNext.
        val url = giftInfo.ext.animation
        if (url.isNullOrEmpty()) {
            updateFullAnimState(false)
            vpLogE("FullScreen_Animation", "playMp4Gift failed ,url is null or empty，return")
            SLogApi.writeClientError(100702006, "礼物视频动画播放失败，url为空")
            return
        }
        if (cannotShowDialog()) {
            updateFullAnimState(false)
            vpLogE("FullScreen_Animation", "playMp4Gift failed ,cannotShowDialog is true，return")
            return
        }

        // Fills the music market views before the download finishes; they stay gone until
        // showMusicMarketGiftInfo makes them visible.
        preLoadMusicMarketGiftInfo(curPlayedGiftInfo)

        Glide.with(context).downloadOnly().load(url).into(object : SimpleTarget<File>() {

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                vpLogE("FullScreen_Animation", "download failed,play next")
                SLogApi.writeClientError(100702007, "播放礼物下载失败")
                updateFullAnimState(false)
                // A failed download clears the flag and moves on, so one bad URL does not stall
                // the queue.
                playNext()
            }

            override fun onResourceReady(
                file: File,
                transition: Transition<in File>?
            ) {
                if (!file.exists()) {
                    updateFullAnimState(false)
                    vpLogE(
                        "FullScreen_Animation",
                        "file is not exist，url = $url ,return"
                    )
                    return
                }
                // A size below 1.0, in the unit the second argument selects, treats the file as
                // broken. The file is deleted so the cache does not serve it again, a toast
                // appears, and the layer is released before the next gift.
                val fileSize =
                    FileSizeUtil.getFileSize(file.absolutePath, 2)
                if (fileSize < 1.0) {
                    file.delete()
                    context.getString(com.syvefen.ringgift.R.string.download_gift_file_error).toast()
                    runOnUIThread {
                        vpLogE("FullScreen_Animation", "资源过小， call releaseAnim()")
                        releaseAnim()
                        playNext()
                    }
                    return
                }

                //判断是否可播放
                runOnUIThread {
                    if (cannotShowDialog()) {
                        updateFullAnimState(false)
                        return@runOnUIThread
                    }
                    //是否需要显示tips
                    if (showTips == true) {
                        rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.visibility = View.VISIBLE
                    }
                    // The download is asynchronous, so another gift may have replaced or cleared
                    // curPlayedGiftInfo in the meantime. A URL mismatch drops this file and clears
                    // the running flag.
                    if (curPlayedGiftInfo?.xdGift?.ext?.animation == giftInfo.ext.animation) {
                        if(giftInfo.extMap?.get("gift_anim_source") == "ktv_match_tool"){
                            playKtvToolLottieGift(file.absolutePath,giftInfo,giftShowInfo,url)
                        }else{
                            play(file.absolutePath, giftInfo)
                        }
                    } else {
                        updateFullAnimState(false)
                        vpLogE(
                            "FullScreen_Animation",
                            "下载异步线程，当前播放的礼物被打断"
                        )
                    }
                    // For users who can manage the room, the gift's SoundUrl is provided as the
                    // current sound effect, and the menu message goes out only when a URL exists.
                    // deleteGiftEffect clears it again in releaseAnim.
                    if(blockContainer.canManageRoom()) {
                        val soundUrl = giftInfo.extMap?.get("SoundUrl")
                        provideX(ProviderKey.KEY_GIFT_SOUND_EFFECT, GiftSoundEffect(soundUrl,giftInfo.itemIdentity))
                        if (!soundUrl.isNullOrEmpty()) {
                            sendMessage(BlockMessage.MSG_SHOW_SOUND_EFFECT_MENU)
                        }
                    }
                }
            }
        })
    }



    private fun playKtvToolLottieGift(path:String,ktvMatchToolInfo:GiftInfo,giftShowInfo: GiftShowInfo,url:String) {
        // An empty path skips straight to the next gift. Otherwise a new award view is added for
        // each play, and its end callback releases the layer, which removes the view, then
        // continues the queue.
        if (path.isNullOrEmpty()) {
            playNext()
            return
        }
        ktvMatchToolAwardsView = KtvMatchToolAWardsView(blockContainer.context)
        rootView.findViewById<FrameLayout>(R.id.animFrameLayout)?.addView(ktvMatchToolAwardsView)
        ktvMatchToolAwardsView?.setAnimationEnd(object : KtvMatchToolAWardsView.AnimationEnd{
            override fun onAnimationEnd() {
                releaseAnim()
                playNext()
            }
        })
        ktvMatchToolAwardsView?.playAnimation(path,giftShowInfo.sendInfo, ktvMatchToolInfo.commodityIntro, url)
    }


    /**
     * 根据赠送道具的 itemIdentity 获取气泡弹窗样式，并展示
     * @param itemIdentity
     */
    private fun getBubbleBackground(itemIdentity: String?) {
        // Fetches the bubble styles and hands the result to BubbleBackgroundCallback with the
        // gift's item identity. The request is registered with the block.
        val disposable = ChatRoomApi.getBubbleBackground()
            .subscribeWith(HttpSubscriber.create(BubbleBackgroundCallback(itemIdentity, this)))
        register(disposable)
    }

    internal fun createTipsBg(url: String?) {
        // Loads the notice background and skips the memory cache. A null or empty URL hides the
        // notice view instead of clearing only its background.
        if (url != null && url.isNotEmpty()) {
            Glide
                .with(context)
                .asDrawable()
                .skipMemoryCache(true)
                .load(url)
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        val giftNoticeView =
                            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)
                        giftNoticeView?.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else {
            //隐藏礼物提示View
            val giftNoticeView = rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)
            giftNoticeView?.letGone()
        }
    }

    /**
     * 创建全屏礼物信息
     */
    private fun createFullScreenGiftInfo(map: Map<String, String>?): FullScreenGiftInfo? {
        // Copies eight string fields from the IM map. A null or empty map logs an error and
        // returns null.
        return if (map.isNullOrEmpty()) {
            vpLogE("FullScreen_Animation", "IM参数错误，无法创建全屏礼物弹框")
            null
        } else FullScreenGiftInfo().apply {
            commodityName = map["commodityName"]
            price = map["price"]
            extAttributes = map["extAttributes"]
            receiveUserId = map["receiveUserId"]
            receiveUserName = map["receiveUserName"]
            sceneName = map["sceneName"]
            itemIdentity = map["itemIdentity"]
            sceneId = map["sceneId"]
        }
    }


    /**
     * Publishes FullAnimState as busy while an animation runs or any gift waits. For example, with
     * nothing running and one queued gift, the state is still busy.
     */
    private fun updateFullAnimState(isRunning: Boolean) {
        fullAnimIsRunning = isRunning
        val isEmpty = giftPersonalQueue.isEmpty() && giftAnimQueue.isEmpty() && !fullAnimIsRunning
        provideX(ProviderKey.KEY_FULL_ANIM_STATE, FullAnimState(!isEmpty))
    }

    /**
     * State is reset at once on the calling thread, while views are hidden inside runOnUIThread.
     * curPlayedGiftInfo is nulled so that a download still in flight no longer matches and is
     * discarded.
     */
    internal fun releaseAnim() {
        needLoop = false
        updateFullAnimState(false)
        runOnUIThread { releaseAnimInner() }
        curPlayedGiftInfo = null
        giftPlayer.loop(false)
        giftPlayer.stop()
        deleteGiftEffect()
    }

    private fun releaseAnimInner() {
        // Removes the award view from the frame and hides every overlay that playNext may have
        // shown: the tip, the buff text, the bottom view, the gate text and image, the CP avatars
        // and the music market views.
        ktvMatchToolAwardsView?.let {
            it.reset()
            rootView.findViewById<FrameLayout>(R.id.animFrameLayout)?.removeView(it)
        }
        rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.visibility = View.INVISIBLE
        rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.background = null
        rootView.findViewById<SLNGiftView>(R.id.animView)?.visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tvBuffTip)?.visibleOrGone(false)
        rootView.findViewById<GiftBottomView>(R.id.giftBottomView)?.visibleOrGone(false)
        rootView.findViewById<DriftNoticeView>(R.id.driftNoticeView)?.clearAnimation()
        rootView.findViewById<TextView>(R.id.gate_text)?.letGone()
        rootView.findViewById<ImageView>(R.id.gate_image_bg)?.letGone()
        rootView.findViewById<CPAvatarLayout>(R.id.cpAvatarLayout)?.stopAnimation()
        destroyMusicMarketGiftInfo()
    }

    private fun destroyMusicMarketGiftInfo(){
        rootView.findViewById<GiftAvatarNoticeView>(R.id.noticeAvatarGiftView)?.letGone()
        rootView.findViewById<RingAvatarView>(R.id.giftAvatar)?.letGone()
        // Ends the reveal interval, so a released music market gift cannot make its avatar views
        // visible later.
        countDownDisposable?.dispose()
    }

    /**
     * 清除音效
     */
    private fun deleteGiftEffect() {
        // Only users who can manage the room had an effect provided, so only they get it cleared
        // and the menu hidden.
        if (blockContainer.canManageRoom()) {
            provideX(ProviderKey.KEY_GIFT_SOUND_EFFECT, GiftSoundEffect(null,null))
            sendMessage(BlockMessage.MSG_HIDE_SOUND_EFFECT_MENU)
        }
    }

    private fun showDoubleBuffTip(showName: String, desc: String) {
        runOnUIThread {
            rootView.findViewById<TextView>(R.id.tvBuffTip)?.visibleOrGone(true)
            // The colour span starts at index 2, just after the two-character 恭喜 prefix, and
            // covers showName. For example, a three-character name colours indices 2 to 5,
            // exclusive of 5.
            val showStr = "恭喜${showName}成功开启灵魂力buff模式！${desc}"
            val builder = SpannableStringBuilder(showStr).apply {
                val start = 2
                val end = start + showName.length
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#25D4D0")),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            rootView.findViewById<TextView>(R.id.tvBuffTip)?.text = builder
        }
    }

    private fun preLoadMusicMarketGiftInfo(giftShowInfo: GiftShowInfo?){
        // Acts only on music_market_gift sources with at least one room user. It fills the avatar
        // notice with the sender, the first user and the intro, sets that user's avatar, and loads
        // the notice background without the memory cache.
        giftShowInfo?:return
        val source=giftShowInfo.xdGift?.extMap?.get("gift_anim_source")
        if (source == "music_market_gift"){
            val userList = giftShowInfo.roomUserList
            if (userList.isNullOrEmpty()){
                return
            }
            rootView.findViewById<GiftAvatarNoticeView>(R.id.noticeAvatarGiftView)?.setMusicMarketGiftInfo(giftShowInfo.sendInfo,userList[0],giftShowInfo.xdGift?.commodityIntro)

            userList[0]?.let { user ->
                rootView.findViewById<RingAvatarView>(R.id.giftAvatar)?.also {
                    HeadHelper.setNewAvatar(
                        it,
                        user.avatarName,
                        user.avatarColor
                    )
                }
            }

            Glide
                .with(context)
                .asDrawable()
                .skipMemoryCache(true)
                .load("https://img.cdn.example/android/res/c_vp_bg_gift_music_market.png")
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        val giftAvatarNoticeView =
                            rootView.findViewById<GiftAvatarNoticeView>(R.id.noticeAvatarGiftView)
                        giftAvatarNoticeView?.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * 动画播放一段时间后展示音乐集市礼物信息
     */
    internal fun showMusicMarketGiftInfo() {
        // After 300 ms, polls on the main thread every 50 ms, so the ticks come at 300, 350, 400
        // ms and so on. When the player's current duration reaches 500, it reveals the avatar
        // views and disposes itself. Any earlier interval is disposed first, so only one is
        // active.
        if(!GlideUtils.isActivityFinished(blockContainer.context)){
            countDownDisposable?.dispose()
            countDownDisposable = Flowable.interval(300L,50L,TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    if(!GlideUtils.isActivityFinished(blockContainer.context)){
                        if( giftPlayer.getCurDuration() >= 500){
                            countDownDisposable?.dispose()
                            countDownDisposable=null //置空
                            rootView.findViewById<GiftAvatarNoticeView>(R.id.noticeAvatarGiftView)?.letVisible()
                            rootView.findViewById<RingAvatarView>(R.id.giftAvatar)?.letVisible()
                        }
                    }
                }
        }
    }

    internal fun updateMyRewardGiftCount(count: Int) {
        val userInfoInRoom = blockContainer.getMyInfoInRoom()
        // Each call counts at least one gift: a count of 0 adds 1 and a count of 4 adds 4. Without
        // a config the limit is 3. Once the total reaches the limit and the create-room gift has
        // been received, MSG_GET_ROOM_SCENE_GIFT is sent with 6003, and it is sent again on every
        // later call because the total only grows.
        userInfoInRoom.myRewardGiftCount += (count < 1).select(1, count)
        val myRewardGiftCount = userInfoInRoom.myRewardGiftCount
        val createGiftConfig = userInfoInRoom.createGiftConfig
        val sendGiftCountLimit = createGiftConfig?.sendGiftCountLimit ?: 3
        if (myRewardGiftCount >= sendGiftCountLimit && userInfoInRoom.receivedCreateRoomGift) {
            sendMessage(BlockMessage.MSG_GET_ROOM_SCENE_GIFT, 6003)
        }
    }

    /**
     * 展示跑马灯通知
     */
    private fun showGiftDriftNotice() {
        // Called with 400L. It starts one notice only when no gift runs or waits and no notice is
        // playing, and sets giftDriftNoticePlaying until the view's end callback clears it.
        // Notices of msgType 177 also log their start.
        runOnUIThread({
            if (GlideUtils.isActivityFinished(activity)) {
                return@runOnUIThread
            }
            if (!fullAnimIsRunning && giftPersonalQueue.isEmpty() && giftAnimQueue.isEmpty()) {
                if (giftDriftNoticePlaying) {
                    return@runOnUIThread
                }
                val model = giftDriftNoticePriorityQueue.poll() ?: return@runOnUIThread
                giftDriftNoticePlaying = true
                startNoticeAnimation(model)
                val msgType = model.msgType
                if (msgType != null && msgType == 177) {
                    SLogApi.i("VoiceParty_RedEnvelope", "redEnvelope notice start")
                }
            }
        }, 400L)
    }

    private fun startNoticeAnimation(mode:DriftNoticeModel?){
        // Picks the view. msgType 160 with bgType 2 uses the advanced view, appearanceStyle 2 uses
        // the lottery view, and anything else uses the plain drift view. All three end callbacks
        // are set in initView.
        if(mode?.msgType!=null &&
            mode?.msgType == 160 &&
            mode.bgType == "2"){
            rootView.findViewById<DriftAdvancedNoticeView>(R.id.driftAdvancedNoticeView)?.startAnim(mode)
        } else if (mode?.appearanceStyle == 2 ) {
            rootView.findViewById<LotteryFloatingNoticeView>(R.id.lotteryNoticeView)?.startAnim(mode)
        } else {
            rootView.findViewById<DriftNoticeView>(R.id.driftNoticeView)?.startAnim(mode)
        }
    }

    private fun createDriftNoticeModel(map: Map<String, String>, msgType: Int? = 0):DriftNoticeModel{
        // Prefers a non-empty barrageConfig JSON and tags it with msgType. When that key is absent
        // or empty, the model is built from the separate keys, with priority and bgType defaulting
        // to 1 and the URLs and text to empty strings. msgType defaults to 0.
        return map["barrageConfig"]?.takeIf {
                    it.isNotEmpty()
                }?.run {
                    GsonUtils.jsonToEntity(this, DriftNoticeModel::class.java).apply {
                        this.msgType = msgType
                    }
                } ?: DriftNoticeModel().apply {
                    barrageInfos = GsonUtils.jsonToArrayEntity(
                        map["barrageInfos"],
                        BarrageInfo::class.java
                    )
                    completeBarrage = map["completeBarrage"] ?: ""
                    priority = map["priority"] ?: "1"
                    productUrl = map["productUrl"] ?: ""
                    bgType = map["bgType"] ?: "1"
                    bgUrl = map["bgUrl"] ?: ""
                    // The numeric fields use toIntOrNull, so a missing or non-numeric value
                    // becomes null instead of failing. A null appearanceStyle sends the notice
                    // away from the lottery view.
                    appearanceStyle = map["appearanceStyle"]?.toIntOrNull()
                    buttonInfo = GsonUtils.jsonToEntity(map["buttonInfo"], ActionButtonInfo::class.java)
                    this.msgType = msgType
                    productUrlWidth = map["productUrlWidth"]?.toIntOrNull()
                    productUrlHeight = map["productUrlHeight"]?.toIntOrNull()
                }
    }
}
