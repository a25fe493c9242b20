/*
 * Drives the video party room's full-screen effects layer: gift animations, entry mounts, lottery
 * result dialogs, level-up dialogs, drift notices and a countdown gift box. Gift messages go
 * through offerQueue into two deques, and playNext always drains the personal deque before the
 * general one. playMp4Gift downloads the animation file, and play hands it to the shared
 * SLNGiftPlayer. The player callbacks call releaseAnim and then playNext, so the queue moves
 * forward one gift at a time. Drift notices wait until both gift deques are empty and no animation
 * is running. Every change to the running flag is also published through updateFullAnimState.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.widget.image.CDNHelper
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.bean.DriftNoticeModel
import cn.syvefen.cpnt_voiceparty.bean.FullScreenGiftInfo
import cn.syvefen.cpnt_voiceparty.bean.GiftTransmitInfo
import cn.syvefen.cpnt_voiceparty.dialog.FullScreenGiftDialog
import cn.syvefen.cpnt_voiceparty.event.PlayEnterMountAnimEvent
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.RedEnvelopeDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.showGiftAnimTip
import cn.syvefen.cpnt_voiceparty.ui.chatroom.FullAnimState
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyDriftNoticeModel
import cn.syvefen.cpnt_voiceparty.videoparty.dialog.PlanetNightOpenGiftDialog
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyLevelUpDialog
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyReceiveGuardGiftDialog
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogE
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogI
import cn.syvefen.cpnt_voiceparty.videoparty.widget.VideoPartyDriftAnimListener
import cn.syvefen.cpnt_voiceparty.videoparty.widget.VideoPartyDriftNoticeView
import cn.syvefen.cpnt_voiceparty.widget.DriftAnimListener
import cn.syvefen.cpnt_voiceparty.widget.GiftNoticeView
import cn.syvefen.cpnt_voiceparty.widget.LevelUpMsgItem
import cn.syvefen.cpnt_voiceparty.widget.LotteryFloatingNoticeView
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.quarolor.slplayer.slgift.SLNGiftView
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.util.FileSizeUtil
import com.talnodor.rxretrofit.HttpSubscriber
import java.io.File
import java.util.concurrent.LinkedBlockingDeque

/**
 * The constructor container is also copied into a property so later calls can read the local
 * user's room info through it.
 */
internal class RingVideoPartyFullScreenAnimBlock(blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {

    /**
     * Read by getMyInfoInRoom in canPlayAnim and updateMyRewardGiftCount to get the local user's
     * room state.
     */
    private val blockContainer = blockContainer
    /**
     * Holds a lottery result waiting for display; playNext shows it as a dialog and then sets this
     * back to null, so each message produces one dialog.
     */
    private var fullScreenGiftInfo: FullScreenGiftInfo? = null
    //弹框
    private var mFullScreenGiftDialog: FullScreenGiftDialog? = null
    //礼物播放队列
    private val giftAnimQueue = LinkedBlockingDeque<GiftShowInfo>()
    //个人礼物播放队列
    private val giftPersonalQueue = LinkedBlockingDeque<GiftShowInfo>()
    //飘屏队列
    private val giftDriftNoticePriorityQueue = LinkedBlockingDeque<VideoPartyDriftNoticeModel>()

    /**
     * Set from GiftTransmitInfo before a gift is queued and reset by releaseAnim. While true,
     * handleComplete leaves the player running, and play turns looping on for the next file.
     */
    private var needLoop = false
    /**
     * Set by MSG_PLAY_LEVEL_UP_ANIMATION and cleared only when the level-up dialog is dismissed. A
     * pending URL is shown once the gift deques run empty.
     */
    private var levelUpAnimationUrl: String? = null
    /**
     * The gift that currently owns the player. playMp4Gift compares against it after the download
     * finishes, so clearing it in releaseAnim makes any download still in flight skip playback.
     */
    private var curPlayedGiftInfo: GiftShowInfo? = null
    /**
     * Changed only through updateFullAnimState, so that every change is also published to the
     * driver. It blocks new gifts, level-up dialogs and drift notices while true.
     */
    private var fullAnimIsRunning = false
    /**
     * One flag shared by both drift views. It is set when a notice starts and cleared by either
     * view's onDriftEnd listener, so only one notice plays at a time.
     */
    private var giftDriftNoticePlaying = false
    /**
     * Countdown for the gift box. It is replaced on every new box message and cancelled in
     * onDestroy.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Created lazily; initView forces creation when it passes the player to prepare. The callbacks
     * below post their view work with runOnUIThread before touching views or the queue.
     */
    private val giftPlayer: SLNGiftPlayer by lazy {
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply {
            override fun handleComplete() {
                curPlayedGiftInfo = null
                runOnUIThread {
                    videoPartyLogI(this, "FullScreen_Animation", "礼物播放结束 是否需要循环 = $needLoop")
                    // When looping is on, no release happens here, so the same animation keeps
                    // playing until a release message or an interrupting gift calls releaseAnim.
                    if (!needLoop) {
                        releaseAnim()
                        playNext()
                    }
                }
            }

            // The error code is only logged. The gift is dropped and the next queued item is
            // tried.
            override fun handleError(i: Int) {
                videoPartyLogE(this, "FullScreen_Animation", "礼物播放异常$i")
                // The failed gift is released first so the running state is cleared before the
                // queue advances.
                runOnUIThread {
                    releaseAnim()
                    playNext()
                }
            }

            override fun startCallBack() {
                videoPartyLogI(this, "FullScreen_Animation", "礼物开始播放")

            }
        })
    }
    /**
     * Moves the view horizontally from +1200 to -1500 px over 15000 ms. fillAfter keeps the last
     * frame until the end listener clears the animation and hides the level-up item.
     */
    private val inTranslateAnim: TranslateAnimation by lazy {
        TranslateAnimation(1200f, -1500f, 0f, 0f).apply {
            duration = 15000
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg)?.clearAnimation()
                    rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg)?.gone()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    /**
     * 能否播放动画
     */
    private fun canPlayAnim(): Boolean {
        // Checked at enqueue time in offerQueue and again in playNext and showLevelUpAnimation. If
        // the flag flips while gifts are queued, they stay queued but are not played.
        return getMyInfoInRoom(blockContainer).canPlayAnim
    }

    /**
     * The block only gets messages listed here. Listed types without a branch in onReceiveMessage
     * reach its empty else.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_FULL_SCREEN_ANIM
                || msgType == RingVideoPartyBlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF
                || msgType == RingVideoPartyBlockMessage.MSG_STOP_FULL_SCREEN_ANIM_MYSELF
                || msgType == RingVideoPartyBlockMessage.MSG_ENTER_ANIM_MYSELF
                || msgType == RingVideoPartyBlockMessage.MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK
                || msgType == RingVideoPartyBlockMessage.MSG_REFRESH_GIFT_COMBO_NUM
                || msgType == RingVideoPartyBlockMessage.MSG_SHOW_LEVEL_UP_DIALOG_FOR_OTHERS
                || msgType == RingVideoPartyBlockMessage.MSG_KEEP_LEVEL
                || msgType == RingVideoPartyBlockMessage.FULL_SCREEN_GIFT_DIALOG
                || msgType == RingVideoPartyBlockMessage.MSG_CTRL_ANIM_STATE
                || msgType == RingVideoPartyBlockMessage.RED_ENVELOPE_RAIN_MSG
                || msgType == RingVideoPartyBlockMessage.MSG_ALL_ROOM_NOTICE
                || msgType == RingVideoPartyBlockMessage.MSG_FULL_SCREEN_PENDANT_ANIM
                || msgType == RingVideoPartyBlockMessage.MSG_PLAY_LEVEL_UP_ANIMATION
                || msgType == RingVideoPartyBlockMessage.MSG_PLAY_GIFT_DRIFT_NOTICE
                || msgType == RingVideoPartyBlockMessage.SHOW_PLANET_NIGHT_GIFT_BOX
                || msgType == RingVideoPartyBlockMessage.HIDE_PLANET_NIGHT_GIFT_BOX
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // Binds the animation view to the lazily created player. play later only needs to set a
        // data source on this view.
        rootView?.findViewById<SLNGiftView>(R.id.animView)?.prepare(giftPlayer)
        rootView?.findViewById<VideoPartyDriftNoticeView>(R.id.driftNoticeView)
            ?.setDriftAnimListener(object :
                VideoPartyDriftAnimListener {
                // Frees the single drift slot and tries the next queued notice.
                // showGiftDriftNotice still waits while gifts are queued or running.
                override fun onDriftEnd(model: VideoPartyDriftNoticeModel?) {
                    giftDriftNoticePlaying = false
                    showGiftDriftNotice()
                }
            })
        rootView?.findViewById<LotteryFloatingNoticeView>(R.id.lotteryNoticeView)
            ?.driftAnimListener = (object :
                DriftAnimListener {
                // Same hand-off as the drift view above, for the lottery notice view. Both views
                // release the same flag.
                override fun onDriftEnd(model: DriftNoticeModel?) {
                    giftDriftNoticePlaying = false
                    showGiftDriftNotice()
                }
            })

    }


    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled first so its onFinish cannot touch views after the block is gone.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        giftAnimQueue.clear()
        giftPersonalQueue.clear()
        giftDriftNoticePriorityQueue.clear()
        giftDriftNoticePlaying = false
        fullAnimIsRunning = false
        videoPartyLogI(this, "FullScreen_Animation", "onDestroy() call releaseAnim()")
        // Queues and flags are cleared before the release, so the publish inside
        // updateFullAnimState reports an idle state.
        releaseAnim()
    }


    /**
     * 接收上报
     */
    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, o: Any?) {
        // Each branch posts its work with runOnUIThread, so queue changes and view updates from
        // messages run on the UI thread.
        when (msgType) {
            // Stops the current animation only. Queued gifts stay in place, and nothing here calls
            // playNext.
            RingVideoPartyBlockMessage.MSG_STOP_FULL_SCREEN_ANIM_MYSELF -> {
                runOnUIThread {
                    SLogApi.i(
                        "VideoParty_FullScreen_Animation",
                        "收到MSG_STOP_FULL_SCREEN_ANIM_MYSELF消息 call releaseAnim()"
                    )
                    releaseAnim()
                }
            }
            RingVideoPartyBlockMessage.MSG_PLAY_GIFT_DRIFT_NOTICE -> {
                runOnUIThread {
                    (o as? MutableMap<String, String>)?.let {
                        // Each map becomes one model; missing keys turn into empty strings in
                        // createDriftNoticeModel.
                        giftDriftNoticePriorityQueue.offer(createDriftNoticeModel(it))
                        showGiftDriftNotice()
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_FULL_SCREEN_PENDANT_ANIM -> {
                runOnUIThread {
                    if (o is GiftShowInfo) {
                        // Pendant animations never loop. This resets any loop flag left by an
                        // earlier own gift before queuing.
                        needLoop = false
                        offerQueue(o)
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF -> {
                runOnUIThread {
                    if (o is GiftTransmitInfo) {
                        // The loop flag is global, not stored per gift, so it applies to whichever
                        // animation plays next.
                        needLoop = o.needLoop
                        offerQueue(o.giftShowInfo)
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_ENTER_ANIM_MYSELF -> {
                runOnUIThread {
                    // A null payload ends the branch. Any other type fails the cast and throws.
                    val playEnterMountAnimEvent = o as PlayEnterMountAnimEvent? ?: return@runOnUIThread
                    val giftInfo = GiftInfo().apply {
                        extMap = hashMapOf("gift_anim_source" to playEnterMountAnimEvent.giftSource)
                        ext.fullScreen = playEnterMountAnimEvent.fullScreen
                        ext.animation = playEnterMountAnimEvent.url
                    }
                    // The entry mount becomes a queue item with msgFrom set to the entering user.
                    // If that user is the local user, offerQueue sends it to the personal deque.
                    offerQueue(GiftShowInfo(null, giftInfo, null).apply {
                        msgFrom = playEnterMountAnimEvent.userId
                    })
                }
            }
            // Drops everything queued and the current animation, then gives the drift notices a
            // chance to play now that the gift side is idle.
            RingVideoPartyBlockMessage.MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK -> {
                runOnUIThread {
                    giftAnimQueue.clear()
                    giftPersonalQueue.clear()
                    SLogApi.i(
                        "VideoParty_FullScreen_Animation",
                        "收到MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK消息 call  ()"
                    )
                    releaseAnim()
                    showGiftDriftNotice()
                }
            }
            // Passes the payload's string form to the notice view so its combo count refreshes.
            // The current animation is not touched.
            RingVideoPartyBlockMessage.MSG_REFRESH_GIFT_COMBO_NUM -> {
                runOnUIThread {
                    if (o != null) {
                        rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)
                            ?.refreshGiftNums(
                                o.toString()
                            )
                    }
                }
            }
            // Same reset as the back-key branch: both deques emptied, player released, drift
            // notices retried.
            RingVideoPartyBlockMessage.MSG_CTRL_ANIM_STATE -> {
                runOnUIThread {
                    giftAnimQueue.clear()
                    giftPersonalQueue.clear()
                    SLogApi.i(
                        "VideoParty_FullScreen_Animation",
                        "收到MSG_CTRL_ANIM_STATE消息 call releaseAnim()"
                    )
                    releaseAnim()
                    showGiftDriftNotice()
                }
            }
            RingVideoPartyBlockMessage.FULL_SCREEN_GIFT_DIALOG -> {
                runOnUIThread {
                    (o as? MutableMap<String, String>)?.let {
                        fullScreenGiftInfo = createFullScreenGiftInfo(it)
                        videoPartyLogI(this, "FullScreen_Animation", "开始播放抽奖礼物动画，调用releaseAnim")
                        // The current animation is released before playNext so the lottery dialog
                        // is not delayed by a running gift. playNext then also starts the next
                        // queued gift.
                        releaseAnim()
                        playNext()
                    } ?: kotlin.run {
                        videoPartyLogE(this, "抽奖礼物动画", "msg is null")
                    }
                }
            }
            // Stores the URL before trying to show it. If showLevelUpAnimation refuses now,
            // playNext shows it later once the deques are empty.
            RingVideoPartyBlockMessage.MSG_PLAY_LEVEL_UP_ANIMATION -> {
                runOnUIThread {
                    if (o is String) {
                        levelUpAnimationUrl = o
                        showLevelUpAnimation()
                    }
                }
            }
            RingVideoPartyBlockMessage.RED_ENVELOPE_RAIN_MSG -> {
                runOnUIThread {
                    (o as? MutableMap<String, String>)?.let {
                        giftDriftNoticePriorityQueue.offer(createDriftNoticeModel(it))
                        showGiftDriftNotice()

                        // The drift notice is always queued. The dialog needs a live top activity
                        // that is a RingHouseActivity or passes isRecommendRealInRoom.
                        val fragmentActivity = AppListenerHelper.getTopActivity()
                        if (fragmentActivity != null
                            && (fragmentActivity is RingHouseActivity || CommonUtil.isRecommendRealInRoom())
                            && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed
                        ) {
                            showRedEnvelopeDialog(it)
                        } else {
                            SLogApi.e(
                                "VideoParty_RedEnvelope",
                                "level 8 showRedEnvelopeDialog failed,activity is not exist"
                            )
                        }
                    } ?: kotlin.run {
                        SLogApi.e(
                            "VideoParty_RedEnvelope",
                            "send redEnvelope notification failed ,params in msg is null"
                        )
                    }
                }
            }
            RingVideoPartyBlockMessage.SHOW_PLANET_NIGHT_GIFT_BOX -> {
                runOnUIThread {
                    if (GlideUtils.isActivityFinished(activity)) {
                        return@runOnUIThread
                    }
                    (o as? Map<String, String>)?.let {
                        // A missing or non-numeric end time goes through cast2Long. The result is
                        // then used in the remaining-time check below.
                        val boxEndTime = cast2Long(it["boxEndTime"])
                        // A zero remaining count hides the box, but only when the key is present.
                        // Without the key, the time check alone decides.
                        if (it.containsKey("surplusGiftCnt")) {
                            val surplusGiftCnt = cast2Int(it["surplusGiftCnt"])
                            if (surplusGiftCnt == 0) {
                                rootView.findViewById<FrameLayout>(R.id.giftBoxContainer)?.letGone()
                                return@runOnUIThread
                            }
                        }
                        // Boxes with under one second left are hidden instead of shown. For
                        // example, an end time 800 ms ahead hides the box; one 5000 ms ahead shows
                        // it.
                        if (boxEndTime - System.currentTimeMillis() < 1000) {
                            rootView.findViewById<FrameLayout>(R.id.giftBoxContainer)?.letGone()
                            return@runOnUIThread
                        }
                        //开启倒计时
                        startBoxCountDown(o)
                        rootView.findViewById<FrameLayout>(R.id.giftBoxContainer)?.apply {
                            letVisible()
                            // The listener is replaced on each box message, so a click always
                            // opens the latest box data.
                            setOnClickListener {
                                val end = System.currentTimeMillis()
                                // Clicks within 800 ms of the last accepted one are ignored. A
                                // Checkable container skips this throttle.
                                if (end - this.getLastClickTime() > 800 || this is Checkable) {
                                    this.setLastClickTime(end)
                                    showGiftBox(o)
                                }
                            }
                        }
                        // The icon URL is resized through CDNHelper to 28dp converted to pixels
                        // with the system display metrics, once for width and once for height.
                        rootView.findViewById<ImageView>(R.id.giftBoxIcon)?.let { iv ->
                            val cdnUrl = CDNHelper.getCDNUrl(
                                it["boxUrl"],
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    28f,
                                    Resources.getSystem().displayMetrics
                                ).toInt(),
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    28f,
                                    Resources.getSystem().displayMetrics
                                ).toInt()
                            )
                            GlideApp.with(iv).load(cdnUrl).into(iv)
                        }
                        // The shake repeats without end. Hide messages and the countdown end clear
                        // it.
                        startShakeAnimation()
                    }
                }
            }
            // The box is hidden and its shake cleared. The countdown timer keeps running until
            // onFinish or onDestroy.
            RingVideoPartyBlockMessage.HIDE_PLANET_NIGHT_GIFT_BOX -> {
                runOnUIThread {
                    rootView.findViewById<FrameLayout>(R.id.giftBoxContainer)
                        ?.letGone()
                    rootView.findViewById<FrameLayout>(R.id.giftBoxContainer)
                        ?.clearAnimation()
                }
            }
            else -> {}
        }
    }

    /**
     * Opens the gift box dialog for a box payload, except for boxes opened by the local user.
     */
    private fun showGiftBox(o: Any?) {
        if (GlideUtils.isActivityFinished(activity)) {
            return
        }
        val map = o as? Map<String, String>
        map?.let {
            // The boxId is split on underscores, and the third part is compared with the local
            // user id. For "a_b_123", "123" is compared, and a match shows a toast instead of the
            // dialog.
            val boxId = it["boxId"]
            val split = boxId?.split("_")
            if (split?.size ?: 0 > 2) {
                val userId = split?.get(2)
                if (userId == DataCenter.getUserId()) {
                    MateToast.showToast("不可以领取自己开启的宝箱礼物哦")
                    return
                }
            }
            // The raw boxId and boxUrl go to the dialog even when the id has two parts or fewer.
            val dialog = PlanetNightOpenGiftDialog.newInstance(boxId, it["boxUrl"])
            dialog.show(activity?.supportFragmentManager)
        }

    }

    /**
     * Pulls at most one drift notice per call, and only when the gift side is fully idle.
     */
    private fun showGiftDriftNotice() {
        // Runs after a 400 delay, so the checks below see the state at that later time.
        runOnUIThread({
            if (GlideUtils.isActivityFinished(activity)) {
                return@runOnUIThread
            }
            // Gift animations take priority. A notice waits while anything is running or queued,
            // and a later playNext or release message retries it.
            if (fullAnimIsRunning || !giftPersonalQueue.isNullOrEmpty() || !giftAnimQueue.isNullOrEmpty()) {
                return@runOnUIThread
            }
            // Only one notice at a time; the drift view listeners clear this flag and call back
            // here.
            if (giftDriftNoticePlaying) {
                return@runOnUIThread
            }
            // The flag is set only once a model was actually taken, so an empty queue leaves the
            // slot free.
            val model = giftDriftNoticePriorityQueue.poll() ?: return@runOnUIThread
            giftDriftNoticePlaying = true
            startNoticeAnimation(model)
        }, 400)
    }

    /**
     * Shows the stored level-up URL as a dialog when no gift is running and dialogs are allowed.
     * Otherwise it returns and keeps the URL for a later playNext.
     */
    private fun showLevelUpAnimation() {
        if (fullAnimIsRunning) {
            videoPartyLogE(this, "FullScreen_Animation", "正在播放礼物动画")
            return
        }
        if (!canPlayAnim()) {
            videoPartyLogE(this, "FullScreen_Animation", "无法弹出升级弹框，canPlayAnim is false")
            return
        }
        if (cannotShowDialog()) {
            videoPartyLogE(
                this,
                "FullScreen_Animation",
                "无法弹出升级弹框，cannotShowDialog is true"
            )
            return
        }

        // A null URL shows nothing. Each stored URL leads to at most one dialog, because dismissal
        // clears it.
        levelUpAnimationUrl?.let {
            val dialog = RingVideoPartyLevelUpDialog.newInstance()
            dialog.setLevelAnimationUrl(it)
            dialog.setDismissListener(object :
                RingVideoPartyLevelUpDialog.OnDialogDismissListener {
                // On dismissal the URL is cleared before playNext, so playNext does not show the
                // same level-up again when the deques are empty.
                override fun onDialogDismiss() {
                    levelUpAnimationUrl = null
                    playNext()
                }
            })
            dialog.show(getFragmentManager(this))
        }

    }


    /**
     * Missing map keys pass null through to the dialog factory. The tag is the same on every call.
     */
    private fun showRedEnvelopeDialog(o: MutableMap<String, String>?) {
        RedEnvelopeDialog.newInstance(
            o?.get("rerId"),
            o?.get("upUserAvatar"),
            o?.get("upUserSignature")
        )
            .show(getFragmentManager(this), "VideoPartyRedEnvelope")
        SLogApi.i("VideoParty_RedEnvelope","level 8 showRedEnvelopeDialog ,map=$o")
    }


    /**
     * 播放动画
     */
    @Suppress("UNCHECKED_CAST")
    private fun playNext() {
        // Called after every enqueue, release, dismissal and failure, so it must return quietly
        // when busy. Recursive calls skip items that cannot be played.
        videoPartyLogE(this, "FullScreen_Animation", "开始解析礼物信息，准备播放")
        //抽奖入口---播放抽奖礼物动画
        if (fullScreenGiftInfo != null) {
            // 中奖人在最顶部页面弹框，其他人在当前页面弹框
            val activity: FragmentActivity = if (DataCenter.getUserId() == fullScreenGiftInfo?.receiveUserId) {
                AppListenerHelper.getTopActivity() as FragmentActivity
            } else {
                context as FragmentActivity
            }
            runOnUIThread {
                videoPartyLogI(
                    this,
                    "FullScreen_Animation",
                    "打开抽奖礼物动画"
                )
                mFullScreenGiftDialog =
                    FullScreenGiftDialog.createFragment(fullScreenGiftInfo)
                mFullScreenGiftDialog?.show(activity.supportFragmentManager, "")
            }
            // Cleared right after posting the dialog, so a later playNext does not show it again.
            // The rest of the method continues in the same call.
            fullScreenGiftInfo = null
        }
        // Only one gift at a time; the player callbacks or a download failure call playNext again
        // when the current one ends.
        if (fullAnimIsRunning) {
            videoPartyLogE(this, "FullScreen_Animation", "正在播放礼物动画")
            return
        }

        // When the local user cannot play animations, nothing is polled, so queued gifts wait
        // until this allows play again.
        if (!canPlayAnim()) {
            videoPartyLogE(this, "FullScreen_Animation", "无法播放礼物动画，canPlayAnim is false")
            return
        }
        // This check runs before polling, so it sees the current gift still queued. When the
        // deques are empty, showGiftDriftNotice's own delayed check decides.
        if (giftPersonalQueue.isNullOrEmpty() && giftAnimQueue.isNullOrEmpty() && !fullAnimIsRunning) {//没有礼物要播放时，才能播放飘屏动画
            showGiftDriftNotice()
        }
        // Personal items always win. For example, with one item in each deque, the personal one
        // plays first and the general one plays on the next playNext.
        val giftShowInfo = giftPersonalQueue.poll() ?: giftAnimQueue.poll()
        if (giftShowInfo == null) {
            // A level-up dialog is shown only when there is no gift left to play.
            if (levelUpAnimationUrl != null) {
                showLevelUpAnimation()
            }
            return
        } else {
            // Only items with a gift are animated. Items without one go on to the buyProp check
            // below without changing the running flag.
            giftShowInfo.xdGift?.let { gift ->
                val comboAnimGiftInfo =
                    DataConvertUtil.getComboAnimGiftInfo(
                        giftShowInfo.comboCount,
                        gift
                    )
                // The combo variant built from comboCount and the gift must have an animation URL.
                // Without one the item is dropped and the next is tried.
                if (TextUtils.isEmpty(comboAnimGiftInfo.ext.animation)) {
                    videoPartyLogE(this, "FullScreen_Animation", " url是空")
                    playNext()
                    return
                }

                // The first entry of roomUserList overrides the single receiver name from
                // sendInfo.
                var receiverName = giftShowInfo.sendInfo?.receiverName ?: ""
                if (!giftShowInfo.roomUserList.isNullOrEmpty()) {
                    receiverName = giftShowInfo.roomUserList[0]?.nickName ?: ""
                }

                //双倍buff礼物，只对收礼人和送礼人播放
                if ("910800" == gift.secondCategory) {
                    //先通过 gift.receiveGiftUserIds 判断自己是否是收礼人

                    val receiveGiftUserIds = gift.receiveGiftUserIds
                    // Gifts in this category need a list of receivers. With an empty list the gift
                    // is skipped for everyone.
                    if (receiveGiftUserIds.isNullOrEmpty()) {
                        videoPartyLogE(
                            this,
                            "FullScreen_Animation",
                            "双倍buff礼物,receiveGiftUserIds is null,playNext()"
                        )
                        playNext()
                        return
                    }
                    // Without a local user id, no one can be matched as sender or receiver, so the
                    // gift is skipped.
                    if (TextUtils.isEmpty(DataCenter.getUserId())) {
                        videoPartyLogE(
                            this,
                            "FullScreen_Animation",
                            "双倍buff礼物,只有被送礼的用户才播放动画,playNext()"
                        )
                        playNext()
                        return
                    }

                    // Plays only for a listed receiver or the sender. Receivers see their own
                    // signature in the tip, while the sender sees the receiver name.
                    if (receiveGiftUserIds.contains(DataCenter.getUserId())
                        || TextUtils.equals(DataCenter.getUserId(), giftShowInfo.sendInfo.userId)
                    ) {
                        val showName =
                            if (receiveGiftUserIds.contains(DataCenter.getUserId())) DataCenter.getUser().signature else receiverName
                        showDoubleBuffTip(showName.orEmpty(), gift.description)
                    } else {
                        videoPartyLogE(
                            this,
                            "FullScreen_Animation",
                            "双倍buff礼物,既不是送礼人，也不是收礼人,playNext()"
                        )
                        playNext()
                        return
                    }

                }
                // The running flag is set before the download starts, so messages arriving
                // meanwhile are queued instead of starting a second animation.
                updateFullAnimState(true)

                // Recorded so playMp4Gift can check after the download that this gift was not
                // interrupted, and so offerQueue can decide whether to interrupt it.
                curPlayedGiftInfo = giftShowInfo
                // The local user counts as a receiver when listed in receiveGiftUserIds or named
                // as the single receiver. This picks the "我" variant of the notice below.
                val myself = gift.receiveGiftUserIds?.contains(DataCenter.getUserId()) == true
                        || DataCenter.getUserId() == giftShowInfo.sendInfo?.receiverUserId
                // Defaults to one receiver. A non-empty roomUserList gives the count, so three
                // users give receiverNum 3.
                var receiverNum = 1
                if (!giftShowInfo.roomUserList.isNullOrEmpty()) {
                    receiverNum = giftShowInfo.roomUserList.size
                }

                // The sender shows as "我" for the local user and as the sender's signature for
                // everyone else.
                val sender =
                    if (DataCenter.getUserId() == giftShowInfo.sendInfo?.userId) {
                        "我"
                    } else {
                        giftShowInfo.sendInfo?.signature.orEmpty()
                    }

                //顶部菜单
                if (giftShowInfo.showGiftAnimTip()) {
                    runOnUIThread {
                        // Combo counts of zero or below display as 1. For example, comboCount 0
                        // shows "1", and comboCount 5 shows "5".
                        val cnt = select(giftShowInfo.comboCount <= 0, 1, giftShowInfo.comboCount)
                        // The local-receiver variant passes "我" as the receiver, a false flag and
                        // the sender converted to a room user. The other variant passes the
                        // receiver name with the remaining parameters left at their defaults.
                        if (myself) {
                            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)
                                ?.setContent(
                                    null,
                                    sender,
                                    cnt.toString(),
                                    "我",
                                    receiverNum,
                                    comboAnimGiftInfo.commodityName,
                                    false,
                                    DataConvertUtil.sendInfo2RoomUser(giftShowInfo.sendInfo)
                                )
                        } else {
                            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)
                                ?.setContent(
                                    null,
                                    sender,
                                    cnt.toString(),
                                    receiverName,
                                    receiverNum,
                                    comboAnimGiftInfo.commodityName
                                )
                        }
                    }
                }
                //气泡
                getBubbleBackground(gift.itemIdentity)
                //礼物动画
                playMp4Gift(comboAnimGiftInfo, giftShowInfo.showGiftAnimTip())
            }

        }
        // A guard prop is handled separately from the animation. Its dialog's dismissal also calls
        // playNext.
        giftShowInfo.buyProp?.let { prop ->
            if (canShowDialog()){
                // The dialog reference is captured by both posted blocks. The first creates and
                // shows the dialog, and the second closes it if still showing.
                var giftWindow: RingVideoPartyReceiveGuardGiftDialog? = null
                runOnUIThread {
                    if (canShowDialog()){
                        giftWindow = RingVideoPartyReceiveGuardGiftDialog(context)
                        giftWindow?.setShowAnim(true)
                        giftWindow?.setGuardProp(prop)
                        giftWindow?.setShowGiftNotice(true, giftShowInfo)
                        giftWindow?.setAvatarData(
                            giftShowInfo.sendInfo.receiverAvatarName,
                            giftShowInfo.sendInfo.receiverBgColor
                        )
                        giftWindow?.setDismissListener {
                            //关闭后播放下一个动画
                            playNext()
                        }
                        giftWindow?.show()
                    }

                }
                // Posted with a 2000 delay, so the dialog closes itself unless dismissed earlier.
                // canShowDialog is checked again at that time.
                runOnUIThread({
                    if (canShowDialog()){
                        if (giftWindow != null && giftWindow!!.isShowing) {
                            giftWindow?.dismiss()
                        }
                    }
                }, 2000)
            }
        }

    }

    /**
     * Copies the lottery fields one to one from the IM map. Keys that are absent become null
     * fields, and a null or empty map gives null.
     */
    private fun createFullScreenGiftInfo(msg: Map<String, String>?): FullScreenGiftInfo? {
        if (msg == null || msg.isEmpty()) {
            videoPartyLogE(this, "FullScreen_Animation", "IM参数错误，无法创建全屏礼物弹框")
            return null
        }
        val fullScreenGiftInfo = FullScreenGiftInfo()
        fullScreenGiftInfo.commodityName = msg["commodityName"]
        fullScreenGiftInfo.price = msg["price"]
        fullScreenGiftInfo.extAttributes = msg["extAttributes"]
        fullScreenGiftInfo.receiveUserId = msg["receiveUserId"]
        fullScreenGiftInfo.receiveUserName = msg["receiveUserName"]
        fullScreenGiftInfo.sceneName = msg["sceneName"]
        fullScreenGiftInfo.itemIdentity = msg["itemIdentity"]
        fullScreenGiftInfo.sceneId = msg["sceneId"]
        return fullScreenGiftInfo
    }

    /**
     * Each missing key becomes an empty string, so the drift view always gets non-null text and
     * URLs.
     */
    private fun createDriftNoticeModel(o: MutableMap<String, String>): VideoPartyDriftNoticeModel {
        val model = VideoPartyDriftNoticeModel()
        model.bgUrl = o["bgUrl"].orEmpty()
        model.iconUrl = o["iconUrl"].orEmpty()
        model.content = o["content"].orEmpty()
        return model
    }

    /**
     * Shows the buff tip, with the name drawn in a highlight color.
     */
    private fun showDoubleBuffTip(showName: String, desc: String) {
        runOnUIThread {
            rootView.findViewById<TextView>(R.id.tvBuffTip)?.visibleOrGone(true)

            val spanStr = "恭喜${showName}成功开启灵魂力buff模式！$desc"
            val span = SpannableStringBuilder(spanStr)
            // The span starts at 2, after the two-character "恭喜" prefix. A name of length 3 gets
            // colored over indices 2 to 5.
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#25D4D0")),
                2,
                2 + showName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            rootView.findViewById<TextView>(R.id.tvBuffTip)?.text = span
        }
    }

    /**
     * Fetches a map from gift identity to bubble image and uses it as the notice background.
     */
    private fun getBubbleBackground(giftId: String) {
        val bubbleBackground = ChatRoomApi.getBubbleBackground()
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Map<String, String>>() {
                override fun onNext(t: Map<String, String>?) {
                    t?.let {
                        if (t.isNullOrEmpty()) return@let
                        // The gift's own entry is used first, then the "img" entry, then empty. An
                        // empty result makes createTipsBg hide the notice view.
                        val bgUrl = t[giftId] ?: t["img"] ?: ""
                        createTipsBg(bgUrl)
                    }
                }
            }))
        // The subscription is passed to register, tying it to this block.
        register(bubbleBackground)
    }

    /**
     * Adds the received count to the local user's reward tally. When the configured limit is
     * reached, it asks for the room scene gift.
     */
    private fun updateMyRewardGiftCount(receiveNum: Int) {
        val myInfoInRoom = getMyInfoInRoom(blockContainer)
        // Counts below 1 add 1. For example, receiveNum 0 adds 1 and receiveNum 4 adds 4.
        myInfoInRoom.myRewardGiftCount = myInfoInRoom.myRewardGiftCount + select(receiveNum < 1, 1, receiveNum)

        // The limit defaults to 3 when no config exists. A tally of 2 plus 1 reaches 3 and sends
        // the message, but only if receivedCreateRoomGift is true.
        if (myInfoInRoom.myRewardGiftCount >= (myInfoInRoom.createGiftConfig?.sendGiftCountLimit ?: 3) && myInfoInRoom.receivedCreateRoomGift) {
            sendMessage(
                RingVideoPartyBlockMessage.MSG_GET_ROOM_SCENE_GIFT,
                6003
            )
        }
    }

    /**
     * update当前动画播放状态
     */
    private fun updateFullAnimState(animIsRunning: Boolean) {
        // Shows or hides gift animations by setting the running flag and publishing the combined
        // busy state to the driver.
        fullAnimIsRunning = animIsRunning
        // Idle means nothing running and both deques empty. The driver gets FullAnimState(true)
        // whenever any gift is running or waiting.
        val showAnim = giftPersonalQueue.isNullOrEmpty() && giftAnimQueue.isNullOrEmpty() && !fullAnimIsRunning
        // getInstance may return null, and then the state is simply not published.
        RingVideoPartyDriver.getInstance()?.provide(FullAnimState(!showAnim))
    }

    /**
     * 开始播放动画
     */
    fun play(path: String, isFullScreen: Boolean) {

        // The view is shown and sized for full screen or not before the file path is set as its
        // source.
        rootView.findViewById<SLNGiftView>(R.id.animView)?.apply {
            visibility = View.VISIBLE
            layoutParams = CommonUtil.getVideoPartyAnmiViewLayoutParams(isFullScreen)
        }?.setDatasource(path)

        // The loop flag is read when play is called, so a later change to needLoop does not reach
        // an animation already playing.
        giftPlayer.loop(needLoop)
        videoPartyLogI(this, "FullScreen_Animation", "准备播放动画:路径path = $path")
    }

    /**
     * 播放MP4礼物
     */
    private fun playMp4Gift(giftInfo: GiftInfo, showTips: Boolean? = false) {
        // The URL comes from the combo variant built in playNext. An empty one clears the running
        // flag right away, since no player callback will.
        val url = giftInfo.ext.animation
        if (url.isNullOrEmpty()) {
            updateFullAnimState(false)
            videoPartyLogE(this, "FullScreen_Animation", "playMp4Gift failed ,url is null or empty，return")
            return
        }
        // Failure exits here clear the running flag but do not call playNext, so queued gifts wait
        // for the next enqueue or release.
        if (cannotShowDialog()) {
            updateFullAnimState(false)
            videoPartyLogE(this, "FullScreen_Animation", "playMp4Gift failed ,cannotShowDialog is true，return")
            return
        }
        // Glide downloads or reuses the cached file. Both callbacks below either start playback or
        // clear the running state.
        Glide.with(context).downloadOnly().load(url).into(object : SimpleTarget<File>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                videoPartyLogE(this, "FullScreen_Animation", "download failed,play next")
                updateFullAnimState(false)
                playNext()
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                // A missing file clears the running state and advances the queue.
                if (!resource.exists()) {
                    videoPartyLogE(this, "FullScreen_Animation", "file is not exist，url = $url ,return")
                    updateFullAnimState(false)
                    playNext()
                    return
                }
                //文件过小
                if (FileSizeUtil.getFileSize(resource.absolutePath, 2) < 1) {
                    // Files below the size threshold are deleted so the next attempt downloads
                    // again. A toast is shown, the gift is dropped and the queue moves on.
                    resource.delete()
                    toast(context.getString(com.syvefen.ringgift.R.string.download_gift_file_error))
                    runOnUIThread {
                        videoPartyLogE(this, "FullScreen_Animation", "资源过小， call releaseAnim()")
                        releaseAnim()
                        playNext()
                    }
                    return
                } else {
                    runOnUIThread {
                        if (cannotShowDialog()) {
                            updateFullAnimState(false)
                            return@runOnUIThread
                        }
                        if (showTips == true) {
                            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.visibility = View.VISIBLE
                            videoPartyLogI(this, "FullScreen_Animation", "礼物信息顶部显示")
                        }
                        // If releaseAnim or another gift replaced curPlayedGiftInfo during the
                        // download, this result is discarded without playing.
                        if (curPlayedGiftInfo?.xdGift?.ext?.animation == giftInfo.ext.animation) {
                            updateFullAnimState(true)
                            play(resource.absolutePath, giftInfo.canFullScreenPlay())
                        } else {
                            videoPartyLogE(this, "FullScreen_Animation", "下载异步线程，当前播放的礼物被打断")
                        }
                    }
                }
            }

        })
    }

    /**
     * 释放当前动画/恢复当前队列状态
     */
    private fun releaseAnim() {
        // Loop mode is turned off first, so the stop below and any late completion callback cannot
        // restart the animation.
        needLoop = false
        updateFullAnimState(false)
        runOnUIThread {
            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.visibility = View.INVISIBLE
            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.background = null
            rootView.findViewById<SLNGiftView>(R.id.animView)?.visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tvBuffTip)?.visibleOrGone(false)
            rootView.findViewById<VideoPartyDriftNoticeView>(R.id.driftNoticeView)?.clearAnimation()
            videoPartyLogI(this, "FullScreen_Animation", "call releaseAnim")
        }
        // Clearing the current gift makes downloads still in flight fail their check in
        // playMp4Gift.
        curPlayedGiftInfo = null
        // Looping is switched off on the player as well, then playback is stopped. The view
        // changes above are posted and may run after these calls.
        giftPlayer.loop(false)
        giftPlayer.stop()
    }

    /**
     * Loads the bubble image as the notice view background, or hides the view when there is no
     * URL.
     */
    private fun createTipsBg(bgUrl: String?) {
        if (bgUrl.isNullOrEmpty()) {
            rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.apply {
                letGone()
            }
            return
        }

        // Memory caching is skipped for this load. onLoadCleared does nothing, so the last
        // drawable stays as the background until releaseAnim sets it to null.
        Glide.with(context)
            .asDrawable()
            .skipMemoryCache(true)
            .load(bgUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    rootView.findViewById<GiftNoticeView>(R.id.noticeGiftView)?.apply {
                        background = resource
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * 队列添加数据
     */
    private fun offerQueue(giftShowInfo: GiftShowInfo?) {
        // Sorts one gift into a deque, interrupting the current animation when needed, and then
        // tries to play.
        giftShowInfo ?: run {
            videoPartyLogE(this, "FullScreen_Animation", "offerQueue failed ,giftShowInfo is null")
            return
        }
        // Gifts arriving while animations are blocked are dropped, not kept for later.
        if (!canPlayAnim()) {
            videoPartyLogE(this, "FullScreen_Animation", "offerQueue failed ,屏蔽动画，canPlayAnim is false")
            return
        }
        when {
            // The local user's own gifts interrupt another user's animation and jump to the front
            // of the personal deque. Otherwise they wait in order behind earlier own gifts.
            giftShowInfo.msgFrom == DataCenter.getUserId() -> {
                if (curPlayedGiftInfo != null && curPlayedGiftInfo?.msgFrom != DataCenter.getUserId()) {
                    videoPartyLogI(this, "FullScreen_Animation", "自己视角打断当前动画")
                    releaseAnim()
                    giftPersonalQueue.offerFirst(giftShowInfo)
                } else {
                    giftPersonalQueue.offer(giftShowInfo)
                }
            }
            // CommonUtil.needBreakCurAnim compares the new gift with the current one. When it says
            // so, the current animation is released and the new gift goes to the front of the
            // general deque.
            CommonUtil.needBreakCurAnim(giftShowInfo, curPlayedGiftInfo) -> {
                videoPartyLogI(this, "FullScreen_Animation", "他人视角打断当前动画")
                releaseAnim()
                giftAnimQueue.offerFirst(giftShowInfo)
            }
            else -> {
                // Plain gifts are added to the end of the general deque, behind everything already
                // waiting.
                videoPartyLogI(this, "FullScreen_Animation", "动画正常入队")
                giftAnimQueue.offer(giftShowInfo)
            }
        }
        // Always called, even after an interrupting release, so the item just queued starts at
        // once when nothing else blocks it.
        playNext()
    }


    /**
     * Hands the model to the drift view. Its end listener clears giftDriftNoticePlaying and calls
     * for the next notice.
     */
    private fun startNoticeAnimation(model: VideoPartyDriftNoticeModel?) {
        rootView.findViewById<VideoPartyDriftNoticeView>(R.id.driftNoticeView)?.apply {
            startAnim(model)
        }
    }

    /**
     * The gift box rocks between -3.6 and 3.6 degrees around its center. Each swing takes 300 ms
     * and reverses without end until cleared.
     */
    private fun startShakeAnimation() {
        val mShakeAnimation = RotateAnimation(-3.6f, 3.6f,  RotateAnimation.RELATIVE_TO_SELF, 0.5f,  RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        mShakeAnimation.duration = 300
        mShakeAnimation.repeatMode = Animation.REVERSE
        mShakeAnimation.repeatCount = -1
        rootView.findViewById<FrameLayout>(R.id.giftBoxContainer)?.startAnimation(mShakeAnimation)
    }

    /**
     * Runs a timer up to the box end time, and its onFinish hides the box and stops its shake.
     */
    private fun startBoxCountDown(o: Any?) {
        val map = o as? Map<String, String>
        map?.let {
            var timeStamp = cast2Long(it["boxEndTime"])
            // Same one-second threshold as the caller, so a box that is about to expire gets no
            // timer.
            if (timeStamp - System.currentTimeMillis() < 1000) {
                return
            }

            // Converted from an absolute end time to the time left. An end 5000 ms ahead gives a
            // 5000 ms timer with ticks every 1000 ms.
            timeStamp -= System.currentTimeMillis()
            mCountDownTimer?.cancel()
            // Any earlier timer is cancelled first, so only the latest box's countdown can hide
            // the container.
            mCountDownTimer = object : CountDownTimer(timeStamp, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    SLogApi.dOnlyPrint("countdown_debug", "long$millisUntilFinished")
                }

                // The box is hidden when time runs out, even if a hide message already did so.
                override fun onFinish() {
                    //倒计时完成时隐藏收礼物动画，取消动画
                    rootView.findViewById<FrameLayout>(R.id.giftBoxContainer)?.clearAnimation()
                    rootView.findViewById<FrameLayout>(R.id.giftBoxContainer)?.letGone()
                }
            }

            mCountDownTimer?.start()
        }
    }

}
