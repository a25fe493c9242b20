/*
 * Renders one voice-room seat in a horizontal layout: avatar and pendant, gift-rank crown, level
 * medal, mic-state icon, seat background, a text label and a speaking animation. loadUserInfo is
 * the entry point. It stores the user and dataBus that later calls read, then runs each setter in
 * turn. Label and background choices query room state through getRingHouseDriver(dataBus), so they
 * depend on that bus being set first. The speaking effect has two paths. Users with isCanShowPrime
 * get an animated image that a one-second interval timer clears. All other users get the Lottie
 * soundWaveH, started and stopped through updateMicState.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.callback.RoomHeadClickListener
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp

import app.rx.MainThreadScheduler

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val android.view.View.bgUserStateH: com.google.android.material.imageview.ShapeableImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.bgUserStateH)
/**
 * Each getter runs findViewById on every access and caches nothing, so a method that touches a
 * view several times repeats the lookup each time.
 */
private val android.view.View.iconBottom: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.iconBottom)
private val android.view.View.imgGrade: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.imgGrade)
private val android.view.View.ivAvatarH: cn.melvono.lib.ring_view.userheader.RingAvatarView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivAvatarH)
private val android.view.View.ivCrownH: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivCrownH)
private val android.view.View.ivMedalH: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivMedalH)
private val android.view.View.ivMicStateH: com.google.android.material.imageview.ShapeableImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivMicStateH)
private val android.view.View.soundWaveH: com.airbnb.lottie.LottieAnimationView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.soundWaveH)
private val android.view.View.tvLabelH: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tvLabelH)

class RoomUserHeadViewH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Both dataBus and user stay null until loadUserInfo runs. Before that, isCanShowPrime checks
    // read as false, so playSoundWave, stopAnim and resumeAnim take the Lottie path.
    private var dataBus: DataBus? = null
    private var user: RoomUser? = null
    // Holds the prime-animation timer. While it is non-null and not disposed, playSoundWave treats
    // the prime animation as already running and returns early.
    private var disposable: Disposable? = null
    private var mPendentLoadListener: HeadHelper.OnPendantLoadListener? = null
    // Maps userId to the last consumeLevel seen for that user. An insertion-ordered map is used.
    private val cacheLevelMap = linkedMapOf<String, Int>()
    // Hides soundWaveH when a playback ends, so the wave only shows while it animates.
    private val soundWaveEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            soundWaveH?.letInvisible()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_view_room_user_horizontal, this)
    }

    // The setters run in a fixed order after user and dataBus are stored. setMicIcon can post
    // playSoundWave, which reads this.user, so the fields must be set before any setter runs.
    fun loadUserInfo(
        dataBus: DataBus?,
        user: RoomUser?,
        listener: RoomHeadClickListener? = null
    ) {
        this.user = user
        this.dataBus = dataBus
        // A click handler is attached only when a listener is passed; repeated taps within 500 ms
        // are filtered by singleClick.
        listener?.let {
            ivAvatarH?.singleClick(500) {
                listener.onRoomHeadClick(user)
            }
        }
        CommonUtil.setSpeakingColor(soundWaveH, user?.consumeLevel ?: null)
        setAvatar(user)
        setCrown(user)
        setMedal(user)
        setMicIcon(user)
        setSeatBg(user)
        setLabelText(user)

        // Prime users show the bottom decoration from seatStyle.microBottomUrl. imgGrade starts
        // hidden in both branches and appears only when loadPrimeGradeMicAnim runs.
        if (user?.isCanShowPrime == true) {
            iconBottom?.letVisible()
            imgGrade?.letInvisible()

            GlideApp.with(iconBottom).asGif2().load(user.seatStyle?.microBottomUrl)
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        iconBottom.setImageDrawable(resource)
                        // The drawable arrives through a CustomTarget instead of loading straight
                        // into the view, so an animated WebP has to be started here or it stays on
                        // its first frame.
                        if (resource is WebpDrawable) {
                            resource.start()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else {
            iconBottom?.letInvisible()
            imgGrade?.letInvisible()
        }
        // The same listener is removed and added again on every loadUserInfo call, so a reused
        // view keeps a single listener that hides the wave when the animation ends.
        soundWaveH.removeAnimatorListener(soundWaveEndListener)
        soundWaveH.addAnimatorListener(soundWaveEndListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 开始播放音浪
     */
    fun playSoundWave() {
        //尊享麦位类型
        if (user?.isCanShowPrime == true) {
            // A live timer means the prime animation is already showing, so a second call neither
            // reloads the image nor starts a second timer.
            if (disposable?.isDisposed == false) {
                return
            }
            // The image loads first, then the timer starts; after about four seconds the timer
            // hides imgGrade again.
            loadPrimeGradeMicAnim(user)
            addAnimDisposable()
        } else {
            // If the wave is already playing, the call returns so the animation does not restart
            // from its first frame.
            if (soundWaveH?.isAnimating == true) {
                return
            }
            soundWaveH?.letVisible()
            soundWaveH?.playAnimation()
        }
    }

    /**
     * 加载尊享麦位说话动画
     * @param user
     */
    private fun loadPrimeGradeMicAnim(user: RoomUser?) {
        // The view is made visible before the load completes, so it may briefly show whatever
        // drawable it already held.
        imgGrade?.visibility = View.VISIBLE
        GlideApp.with(imgGrade).asGif2().load(user?.seatStyle?.microSpeakUrl)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    imgGrade?.setImageDrawable(resource)
                    if (resource is WebpDrawable) {
                        resource.start()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    // Prime users are skipped because their speaking effect runs on the interval timer, not on the
    // avatar or Lottie animations.
    fun resumeAnim() {
        if (user?.isCanShowPrime == true) {
            return
        }
        ivAvatarH?.resumeAnim()
        soundWaveH?.resumeAnimation()
    }

    /**
     * 设置标签
     */
    fun setLabelText(user: RoomUser?, position: Int? = 0) {
        // The color is reset to white on every call, so the guest color set further down does not
        // carry over to the next user shown in a reused view.
        tvLabelH?.setTextColor(Color.parseColor("#FFFFFF"))
        if (user == null) return
        // The gaming icon needs all four conditions. microSwitchState must be "0" or "1", so a
        // seat in state "2" never gets it.
        if (user.userIsOnSeat()
            && !user.isPlayKtv
            && user.gaming()
            && ("0" == user.microSwitchState || "1" == user.microSwitchState)
        ) {
            tvLabelH?.text = ""
            tvLabelH?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.c_vp_icon_svg_gaming, 0
            )
        } else {
            tvLabelH?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // The branches are checked in order and only the first match sets the text. For example, a
        // prime owner gets the prime label, never the owner label.
        if (user.isCanShowPrime == true) {
            tvLabelH?.text = "尊享"
        } else if ("2" == user.microSwitchState && user.userIsOnSeat()) {
            tvLabelH?.text = "封麦"
        } else if (!user.isPlayKtv && user.gamePrepare()) {
            tvLabelH?.text = "已准备"
        } else if (!user.isPlayKtv && user.gaming()) {
            tvLabelH?.text = ""
        } else if (user.isOwner) {
            tvLabelH?.text = "群主"
        } else if (user.isManager == true) {
            // This compares the room's playType with 4. The same test picks the background colour
            // in setSeatBg, so the two methods stay in step.
            if (getRingHouseDriver(dataBus)?.getChatRoomModel()?.playType == "4".cast2Int()) {
                tvLabelH?.text = "主持"
            } else {
                tvLabelH?.text = "管理"
            }
        } else if (user.isPlayKtv && user.gaming()) {
            val ktvInfo: MyKtvSongInfo? =
                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
            // The lead-singer label is used only when the chorus list is non-null and non-empty;
            // otherwise the solo-singing label is used.
            if (ktvInfo?.chorusUserList != null && ktvInfo.chorusUserList.isNotEmpty()) {
                tvLabelH?.text = "领唱中"
            } else {
                tvLabelH?.text = "演唱中"
            }
        } else if (user.isPlayKtv && user.inKTVChorus()) {
            tvLabelH?.text = "合唱中"
        } else if (user.isPlayKtv && user.gamePrepare()) {
            tvLabelH?.text = "准备"
        } else if (getRingHouseDriver(dataBus)?.getChatRoomModel()?.playType == "4".cast2Int()) {
            val heartBeatModel: HeartBeatModel? =
                getRingHouseDriver(dataBus)?.getX(ProviderKey.HEART_BEAT_MODE_BEAN)
            if (heartBeatModel?.isOnGuestSeat(user.userId) == true) {
                tvLabelH?.setTextColor(Color.parseColor("#662B00"))
                tvLabelH?.text = "嘉宾"
            } else {
                // The shown number is position plus 2. For example, position 0 (also the default,
                // and the value used for null) gives "2", and position 3 gives "5".
                tvLabelH?.text = ((position ?: 0) + 1 + 1).toString()
            }
        } else {
            tvLabelH?.text = ((position ?: 0) + 1 + 1).toString()
        }
    }

    // Like resumeAnim, this leaves prime users alone. The Lottie wave is paused rather than
    // cancelled, so resumeAnim continues from the same frame.
    fun stopAnim() {
        if (user?.isCanShowPrime == true) {
            return
        }
        ivAvatarH?.stopAnim()
        soundWaveH?.pauseAnimation()
    }

    // Clearing the field after disposing lets the next playSoundWave pass its isDisposed guard and
    // start a fresh timer.
    private fun hiddenGrade() {
        removeAnimDisposable()
        imgGrade?.visibility = View.INVISIBLE
        imgGrade?.setImageDrawable(null)
        disposable = null
    }

    /**
     * 停止播放音浪
     */
    fun stopSoundWave() {
        // Both effects are cleared together, the Lottie wave and the prime image with its timer,
        // so one call stops whichever path was active.
        soundWaveH?.letInvisible()
        soundWaveH?.cancelAnimation()
        hiddenGrade()
    }

    /**
     * 开启每秒计时，计数到3后隐藏尊享声波动画
     */
    fun addAnimDisposable() {
        // Flowable.interval emits 0, 1, 2, 3… one second apart, the first one second after
        // subscribing, and results are observed on the main thread.
        disposable =
            Flowable.interval(1, TimeUnit.SECONDS).observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    // Ticks 0 to 2 are ignored. Tick 3 arrives about four seconds after the start,
                    // disposes the timer and clears the image.
                    if (it < 3) return@subscribe
                    disposable?.dispose()
                    imgGrade?.visibility = View.INVISIBLE
                    imgGrade?.setImageDrawable(null)
                    disposable = null
                }
    }

    // A null or already disposed timer is left as is; only a live one is disposed.
    private fun removeAnimDisposable() {
        if (disposable == null) return
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    fun updateMicState(user: RoomUser?, isOpen: Boolean) {
        // The mic shows as open only when the user is on a seat and isOpen is true. Any other
        // case, including a null user, takes the closed branch and stops the sound wave.
        if (user != null && user.userIsOnSeat() && isOpen) {
            ivMicStateH?.setBackgroundColor(CommonUtil.getConsumeLevelColor(user.consumeLevel))
            ivMicStateH?.setImageResource(R.drawable.c_vp_icon_head_mic_on)
            // Posting defers playSoundWave to a later main-thread message. When this runs from
            // loadUserInfo, the rest of that call, including re-adding the end listener, finishes
            // before the wave starts.
            post { playSoundWave() }
        } else {
            ivMicStateH?.setBackgroundColor(Color.WHITE)
            ivMicStateH?.setImageResource(R.drawable.c_vp_icon_head_mic_off)
            stopSoundWave()
        }
    }

    /**
     * 设置头像
     */
    private fun setAvatar(user: RoomUser?) {
        // The pendant loads at a fixed size of AVATAR_FRAME_SIZE on both sides, and the callback
        // applies the result as the avatar's guardian pendant.
        HeadHelper.setNewAvatar(
            ivAvatarH, user?.avatarName, user?.avatarColor
        )
        HeadHelper.loadAvatarPendantByMMCache(user?.commodityUrl, ivAvatarH, Size(
            ChatRoomConstant.AVATAR_FRAME_SIZE,
            ChatRoomConstant.AVATAR_FRAME_SIZE
        )
        ) {
            ivAvatarH.setGuardianPendant(it)
        }
    }

    /**
     * 设置皇冠
     */
    private fun setCrown(user: RoomUser?) {
        // A missing user or giftRank is treated as 0, which hides the crown. Any rank above 0
        // shows the icon that CommonUtil.getGiftRankIcon picks for it.
        val giftRank = user?.giftRank ?: 0
        if (giftRank > 0) {
            ivCrownH?.let {
                if (it.visibility != View.VISIBLE) {
                    visibleOrInvisible(it, true)
                }
                it.setImageResource(CommonUtil.getGiftRankIcon(giftRank))
            }
        } else {
            ivCrownH?.let {
                visibleOrInvisible(it, false)

            }
        }
    }

    /**
     * 设置勋章
     */
    private fun setMedal(user: RoomUser?) {
        if (user == null) return

        // The entry is written when the user has none yet or when the stored level differs from
        // user.consumeLevel.
        cacheLevelMap[user.userId].let { cacheLevelValue ->
            // null表示key不存在
            if (cacheLevelValue == null || cacheLevelValue != user.consumeLevel) {
                cacheLevelMap[user.userId] = user.consumeLevel
            }
        }
        val levelRealModel = getRingHouseDriver(dataBus)?.getLevelRealModel(user.consumeLevel)

        ivMedalH?.let {
            // The medal needs both a non-empty URL and consumeLevel above 0. A level of 0 with a
            // URL keeps the view gone, although the image load below still runs.
            visibleOrGone(
                it,
                !TextUtils.isEmpty(levelRealModel?.roomUserListMedalUrl) && user.consumeLevel > 0
            )
        }
        if (!TextUtils.isEmpty(levelRealModel?.roomUserListMedalUrl)) {
            (context as? Activity)?.run {
                if (isFinishing || isDestroyed) {
                    return
                }
            }
            Glide.with(context).load(levelRealModel?.roomUserListMedalUrl).into(ivMedalH)
        }
    }

    /**
     * 设置麦克风状态图标
     */
    private fun setMicIcon(user: RoomUser?) {
        if (user == null) return

        // State "1" is the only value passed on as open. Off-seat users lose the mic icon and any
        // running wave.
        if (user.userIsOnSeat()) {
            ivMicStateH?.letVisible()
            updateMicState(user, user.microSwitchState == "1")
        } else {
            ivMicStateH?.letGone()
            stopSoundWave()
        }
    }

    /**
     * 设置麦位背景
     */
    private fun setSeatBg(user: RoomUser?) {
        // The background resource and the foreground image are cleared first, so a reused view
        // drops the previous user's seat art before the branches run.
        bgUserStateH?.setBackgroundResource(0)
        if (user == null) return

        bgUserStateH.setImageDrawable(null)

        // The branches are checked in order: owner, then prime, manager, KTV singing, KTV chorus,
        // then the default. Only the first match applies.
        if (user.isOwner) {
            bgUserStateH?.setBackgroundColor(Color.parseColor("#25D4D0"))
        } else if (user.isCanShowPrime && !GlideUtils.isActivityFinished(tvLabelH.context)) {
            Glide.with(tvLabelH.context).asDrawable().load(user.seatStyle?.microVerticalIcon)
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        bgUserStateH.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else if (user.isManager) {
            val isLiveening: Boolean =
                getRingHouseDriver(dataBus)?.getChatRoomModel()?.playType == "4".cast2Int()
            if (isLiveening) {
                bgUserStateH?.setBackgroundColor(Color.parseColor("#FF61AD"))
            } else {
                bgUserStateH?.setBackgroundColor(Color.parseColor("#FF9A22"))
            }
        } else if (user.isPlayKtv && user.gaming()) {
            val ktvInfo: MyKtvSongInfo? =
                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
            val isSinging: Boolean =
                ktvInfo != null && ktvInfo.chorusUserList != null && ktvInfo.chorusUserList
                    .isNotEmpty()
            if (isSinging) {
                bgUserStateH?.setBackgroundColor(Color.parseColor("#FD649B"))
            } else {
                bgUserStateH?.setBackgroundColor(Color.parseColor("#64B3FD"))
            }
        } else if (user.isPlayKtv && user.inKTVChorus()) {
            bgUserStateH?.setBackgroundColor(Color.parseColor("#64B3FD"))
        } else {
            // For the default case with playType 4, guests on a guest seat get the guest drawable;
            // everyone else gets the same translucent dark colour as the non-playType-4 case.
            val isLiveening: Boolean =
                getRingHouseDriver(dataBus)?.getChatRoomModel()?.playType == "4".cast2Int()
            if (isLiveening) {
                val heartBeatModel: HeartBeatModel? =
                    getRingHouseDriver(dataBus)?.getX(ProviderKey.HEART_BEAT_MODE_BEAN)
                val isGuest = heartBeatModel != null && heartBeatModel.isOnGuestSeat(user.userId)
                if (isGuest) {
                    bgUserStateH?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_guest);
                } else {
                    bgUserStateH?.setBackgroundColor(Color.parseColor("#99000000"))
                }
            } else {
                bgUserStateH?.setBackgroundColor(Color.parseColor("#99000000"))
            }
        }
    }

    fun updateSeatState(user: RoomUser?, isUpSeat: Boolean) {
        // For prime users only the seat image is reloaded, and isUpSeat and the mic icon are left
        // untouched. Other users are routed by isUpSeat.
        if (user?.isCanShowPrime == true && !GlideUtils.isActivityFinished(tvLabelH.context)) {
            val micVerticalIconUrl: String? = user.seatStyle?.microVerticalIcon
            Glide.with(tvLabelH.context).asDrawable().load(micVerticalIconUrl)
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        bgUserStateH.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else if (isUpSeat) {
            ivMicStateH?.letVisible()
            setSeatBg(user)
        } else {
            ivMicStateH?.letGone()
            // Leaving the seat shows only the dark background colour. The foreground image set by
            // an earlier prime load is not cleared here.
            bgUserStateH?.setBackgroundColor(Color.parseColor("#99000000"))
        }
    }
}
