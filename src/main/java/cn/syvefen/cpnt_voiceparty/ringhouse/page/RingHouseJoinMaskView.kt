/*
 * Overlay over a slide room preview that fills its views from a ClassifySlideVoList and wires the
 * join, follow and silence buttons to debounced listeners. Joining, following and room creation
 * are forwarded to callback, so nothing happens until the host sets it. startCountDown runs a 17 s
 * timer that animates join progress in its last 8 s and then joins mRoomInfo's room.
 * cancelCountDown stops both the timer and the animation, and runs on detach and before room
 * creation. Silence state is kept in SKV keys, so the first-time animation and the cancel-silence
 * step each happen at most once across sessions.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ClassifySlideVoList
import cn.syvefen.cpnt_voiceparty.bean.RoomPlayType
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpJoinMaskViewBinding
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.SlideRoomRecomendTabBottomView
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.quarolor.ringglide.extension.GlideApp

class RingHouseJoinMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewBinding: CVpJoinMaskViewBinding by lazy { CVpJoinMaskViewBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Null when the context is not a ViewModelStoreOwner, in which case refresh requests from the
     * bottom view are dropped.
     */
    private val viewModel by lazy { (context as? ViewModelStoreOwner)?.let { ViewModelProvider(it).get(ChatRoomListViewModel::class.java) } }
    /**
     * Every use goes through ?., so a null callback silently ignores join, follow and create
     * requests.
     */
    var callback: IMaskCallback? = null
    private var mValueAnimator: ValueAnimator? = null
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Set by bindRoomTitle and read when joining from RealJoinClickListener and from the
     * countdown's onFinish.
     */
    var mRoomInfo: ClassifySlideVoList? = null

    private fun bindFollowUserInfo(info: SimpleUserInfo?) {
        // Role 1 shows only ivFollowMaster, any other role shows the avatar and its background,
        // and null info hides all three.
        viewBinding.followAvatar.visibleOrGone(info != null && info.role != 1)
        viewBinding.ivFollowUserBg.visibleOrGone(info != null && info.role != 1)
        viewBinding.ivFollowMaster.visibleOrGone(info != null && info.role == 1)
        HeadHelper.setNewAvatar(viewBinding.followAvatar, info?.avatarName, info?.avatarColor)
    }

    private fun bindOwnerUserInfo(info: SimpleUserInfo?) {
        HeadHelper.setNewAvatar(viewBinding.ownerAvatar, info?.avatarName, info?.avatarColor)
        viewBinding.tvOwnerName.text = "@${info?.signature}"
        // An explicit false shows the follow button; true or null hides it.
        viewBinding.tvFollow.visibleOrGone(info?.hasFollow == false)
        viewBinding.tvFollow.setOnClickListener(FollowUserClickListener(viewBinding.tvFollow, 800, this, info))
    }

    private fun bindPlayInfo(type: RoomPlayType?) {
        viewBinding.ivPlayIcon.visibleOrGone(type != null)
        GlideApp.with(viewBinding.ivPlayIcon).load(type?.previewIconUrl).into(viewBinding.ivPlayIcon)
    }

    private fun bindRoomTag(list: ClassifySlideVoList) {
        // Flags are compared with == true, so a null flag hides the badge.
        viewBinding.ivHot.visibleOrGone(list.hot == true)
        viewBinding.ivHighQuality.visibleOrGone(list.highQuality == true)
    }

    private fun bindRoomTitle(mRoomInfo: ClassifySlideVoList) {
        viewBinding.tvRoomName.text = mRoomInfo.topic
        this.mRoomInfo = mRoomInfo
        viewBinding.tvUsedVisit.visibleOrGone(mRoomInfo.recentVisit == true)
        // bindMaskData overwrites this listener when room creation is turned off in config, so
        // bindRoomTitle must run before that branch.
        viewBinding.tvJoin.setOnClickListener(JoinButtonClickListener(viewBinding.tvJoin, 2000, this, mRoomInfo))
    }

    private fun hideRecommendBottomView() {
        // Stops any countdown first, so auto-join cannot fire while the join button is gone.
        cancelCountDown()
        viewBinding.recomendBottmView.letGone()
        viewBinding.tvJoin.letGone()
    }

    private fun showLottieSilence() {
        if (viewBinding.lottieSilence.isAnimating) {
            vpLogI(this,"ringHouse","showLottieSilence 无效的调用，return")
            return
        }
        // On the first call ever (the flag defaults to true) the full animation plays and the flag
        // is cleared; later calls only show the final frame by setting progress to 1.
        if (SKV.single().getBoolean("key_first_show_silence_animation", true)) {
            viewBinding.lottieSilence.letVisible()
            vpLogI(this,"ringHouse","lottieSilence 展示1,thread = " + Thread.currentThread().name)
            viewBinding.lottieSilence.playAnimation()
            SKV.single().putBoolean("key_first_show_silence_animation", false)
        } else {
            // Only a hidden view is changed, so a visible one keeps its current frame.
            if (!viewBinding.lottieSilence.isVisiable()) {
                viewBinding.lottieSilence.letVisible()
                viewBinding.lottieSilence.progress = 1f
                vpLogI(this,"ringHouse","lottieSilence 展示2,thread = " + Thread.currentThread().name)
            }
        }
    }

    private fun showRecommendBottomView() {
        viewBinding.recomendBottmView.letVisible()
        viewBinding.tvJoin.letVisible()
    }

    private fun startProgressAnimation(duration: Long) {
        vpLogI(this,"ringHouse","startProgressAnimation duration = $duration")
        // Both the maximum and the animated range equal the duration in ms, so the bar fills in
        // step with the remaining time; for example, 7990 gives max 7990 and values from 0 to 7990
        // over 7.99 s.
        viewBinding.tvJoin.maxProgress = duration.toInt()
        mValueAnimator = ValueAnimator.ofInt(0, duration.toInt())
        mValueAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as? Int
            value?.let {
                viewBinding.tvJoin.progress = it
            }
        }
        mValueAnimator?.duration = duration
        mValueAnimator?.start()
    }


    fun bindMaskData(slideRoom: ClassifySlideVoList?) {
        vpLogI(this, "ringHouse", "bindMaskData,slideRoom = $slideRoom")
        // A null room leaves every view and listener as it was.
        slideRoom?.let {
            bindRoomTag(slideRoom)
            bindFollowUserInfo(it.followUserModel)
            bindOwnerUserInfo(slideRoom.ownerUserModel)
            bindPlayInfo(slideRoom.playTypeModel)
            bindRoomTitle(slideRoom)
            // When this flag is set, the bottom view and join button are hidden and the join
            // listener becomes RealJoinClickListener.
            val closeCreateRoom = RingConfigCenter.getBoolean("close_slide_room_create_room")
            if (closeCreateRoom) {
                hideRecommendBottomView()
                viewBinding.tvJoin.setOnClickListener(RealJoinClickListener(viewBinding.tvJoin, 2000, this@RingHouseJoinMaskView))
            } else {
                showRecommendBottomView()
                viewBinding.recomendBottmView.setActionCallBack(object : SlideRoomRecomendTabBottomView.ActionCallBack {
                    override fun createRoom() {
                        // Cancels the countdown before forwarding, so auto-join cannot fire while
                        // the user creates a room.
                        cancelCountDown()
                        callback?.createRoom()
                    }

                    override fun refresh() {
                        // Signals a refresh through the ChatRoomListViewModel; this does nothing
                        // when the view model is null.
                        viewModel?.refreshLiveData?.value = true
                    }
                })
            }
            viewBinding.lottieSilence.setOnClickListener(CancelSilenceClickListener(viewBinding.lottieSilence, 800, this@RingHouseJoinMaskView))
        }
    }

    fun bindOwnerFollowState(hasFollow: Boolean) {
        // Lets the host update the follow button without rebinding the whole room.
        viewBinding.tvFollow.visibleOrGone(!hasFollow)
    }

    fun cancelCountDown() {
        vpLogI(this, "ringHouse", "取消自动进房倒计时")
        // Both calls use ?., so this also works when nothing is running; nulling the fields lets
        // startCountDown build a new timer.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        mValueAnimator?.cancel()
        mValueAnimator = null
    }

    fun cancelSilence() {
        // The key persists, so silence is cancelled at most once; later calls only log.
        val hasCancelEnterSilence = SKV.single().getBoolean("key_cancel_enter_silence", false)
        vpLogI(this,"ringHouse","cancelSilence ,hasCancel = $hasCancelEnterSilence")
        if (!hasCancelEnterSilence) {
            SKV.single().putBoolean("key_cancel_enter_silence", true)
            if (viewBinding.lottieSilence.isAnimating) {
                viewBinding.lottieSilence.cancelAnimation()
            }
            viewBinding.lottieSilence.letGone()
            vpLogI(this,"ringHouse","cancelSilence ,恢复拉流, thread = " + Thread.currentThread().name)
            RingRtcEngine.getInstance().subscribeRemoteStream(true)
        }
    }

    fun checkSilenceBtn() {
        // The button shows only while the switch is true and silence has not been cancelled; both
        // keys default to false, so a missing switch hides it.
        val switchEnableRecSilenceBtn = SKV.single().getBoolean("switch_rec_enter_silence", false)
        val hasCancelEnterSilence = SKV.single().getBoolean("key_cancel_enter_silence", false)
        vpLogI(this,"ringHouse","是否需要展示取消静音按钮 switch =$switchEnableRecSilenceBtn ,hasCancel = $hasCancelEnterSilence ,thread=${Thread.currentThread().name}} ")
        if (switchEnableRecSilenceBtn && !hasCancelEnterSilence) {
            vpLogI(this,"ringHouse","播放静音按钮的lottie动画")
            showLottieSilence()
        } else {
            viewBinding.lottieSilence.letGone()
        }
    }

    /**
     * 直接mock用户点击进房按钮
     */
    fun mockEnterRoomBtnClick() {
        // No click is simulated while ZoomOutManager.showLevitate is true.
        if (ZoomOutManager.showLevitate) {
            return
        }else {
            // performClick runs whatever listener tvJoin currently has, including its debounce.
            viewBinding.tvJoin.performClick()
        }
    }

    fun onDestroy() {
        viewBinding.lottieLoading.clearAnimation()
        viewBinding.lottieLoading.background = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer on detach, so onFinish cannot join a room from a view that is no longer
        // attached.
        cancelCountDown()
        viewBinding.lottieLoading.cancelAnimation()
    }

    fun playLottieLoading(show: Boolean) {
        if (show) {
            // Skips playAnimation while the animation is already running, so it is not restarted.
            if (!viewBinding.lottieLoading.isAnimating) {
                viewBinding.lottieLoading.playAnimation()
            }
        } else {
            viewBinding.lottieLoading.cancelAnimation()
        }
        viewBinding.lottieLoading.visibleOrGone(show)
    }

    fun startCountDown() {
        // Clears any earlier timer, so the null check below always passes and each call restarts
        // the full 17 s countdown.
        cancelCountDown()
        viewBinding.tvJoin.text = "点击进入派对"
        // Compound drawables need explicit bounds; here 20 dp square.
        val handDrawable = ContextCompat.getDrawable(context, R.drawable.c_vp_finger_touch)?.apply {
            setBounds(0, 0, 20.dp(), 20.dp())
        }
        viewBinding.tvJoin.setCompoundDrawables(handDrawable, null, null, null)
        if (mCountDownTimer == null) {
            mCountDownTimer = object : CountDownTimer(17000, 1000) {
                var hasAnimationStart = false
                override fun onTick(millisUntilFinished: Long) {
                    //剩余8s开启动画
                    if (millisUntilFinished < 8 * 1000) {
                        // The animation starts only at the first tick under 8000 ms; for instance,
                        // a tick reporting 7990 ms starts a 7990 ms animation.
                        if (!hasAnimationStart) {
                            hasAnimationStart = true
                            startProgressAnimation(millisUntilFinished)
                        }
                        viewBinding.tvJoin.setCompoundDrawables(null, null, null, null)
                        // Division rounds down, so 7990 ms shows as 7s.
                        viewBinding.tvJoin.text = "自动进入派对(${millisUntilFinished / 1000}s)"
                    }
                }

                override fun onFinish() {
                    vpLogI(this,"ringHouse","倒计时结束，准备调用joinRoom进房，roomId = ${mRoomInfo?.roomId}")
                    // Joins the room stored by the last bindRoomTitle; a null mRoomInfo passes a
                    // null id.
                    callback?.joinRoom(mRoomInfo?.roomId)
                }
            }.apply {
                vpLogI(this@RingHouseJoinMaskView,"ringHouse", "startCountDown , 开始自动进房倒计时")
                start()
            }
        }
    }

    fun updateMaskContentState(show: Boolean) {
        viewBinding.maskContainer.visibleOrGone(show)
        // The bottom view again follows the config flag here, whatever the value of show.
        val closeCreateRoom = RingConfigCenter.getBoolean("close_slide_room_create_room")
        if (closeCreateRoom) {
            hideRecommendBottomView()
        } else {
            showRecommendBottomView()
        }
    }

    interface IMaskCallback {
        fun joinRoom(roomId: String?)
        fun followUser(userId: String?)
        /**
         * Has an empty default body, so implementers need only joinRoom and followUser.
         */
        fun createRoom() {

        }
    }
}
