/*
 * Renders the official stage of a two-user heart-beat ceremony: a left and a right user, each with
 * an avatar, name, mic state, sound wave, medal, role background and gift value, plus a stage
 * indicator, a match total, a progress view and a viewer count. bindOfficialView reads the current
 * model from the DataBus driver, fills both sides through the same per-slot helpers, then
 * re-registers sound-wave end listeners and click handlers. refreshMicWaveState later toggles one
 * side's wave by matching user ids against that model. Detaching runs onRelease, which pauses
 * animations, drops listeners and the callback, so bindOfficialView and setIOfficialCallback must
 * run again after a reattach.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.heart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatUserModel
import cn.syvefen.cpnt_voiceparty.bean.OfficialModel
import cn.syvefen.cpnt_voiceparty.bean.WeddingCandyModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpHeartBeatOfficialViewBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUsers
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

import kotlin.jvm.JvmOverloads

class HeartBeatOfficialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Nullable only by declaration; the init block assigns it, and every access still goes through
     * safe calls.
     */
    private var binding: CVpHeartBeatOfficialViewBinding? = null
    /**
     * Saved by bindOfficialView so bindMedal and refreshMicWaveState can read the driver later; it
     * stays null until the first bind.
     */
    private var dataBus: DataBus? = null
    /**
     * Cleared by onRelease, so clicks after a detach reach nothing until setIOfficialCallback is
     * called again.
     */
    internal var callback: IOfficialCallback? = null
    /**
     * Last seen consumeLevel per userId, written in bindMedal and emptied in onRelease.
     */
    private val cacheLevelMap = mutableMapOf<String, Int>()
    init {
        // Inflating with this as the root attaches the layout directly to the view, and the
        // binding is created over that root.
        binding = CVpHeartBeatOfficialViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.c_vp_heart_beat_official_view, this)
        )
    }

    /**
     * The lambdas capture the model passed in, so each bindOfficialView call replaces the
     * listeners to keep them pointing at fresh user data.
     */
    private fun bindListener(model: HeartBeatModel?) {
        binding?.officialBtn?.let { officialBtn ->
            officialBtn.setOnClickListener {
                val now = System.currentTimeMillis()
                // Throttles double taps: with the last accepted click at 1000 ms, a tap at 1500
                // (500 ≤ 800) is dropped and one at 1900 (900 > 800) passes; a Checkable view
                // skips the throttle entirely.
                if (now - officialBtn.getLastClickTime() > 800 || officialBtn is Checkable) {
                    officialBtn.setLastClickTime(now)
                    callback?.openGiftDialog(model?.officialModel)
                }
            }
        }
        binding?.leftUserAvatar?.let { leftUserAvatar ->
            leftUserAvatar.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - leftUserAvatar.getLastClickTime() > 800 || leftUserAvatar is Checkable) {
                    leftUserAvatar.setLastClickTime(now)
                    callback?.openUserCard(model?.officialModel?.leftUser)
                }
            }
        }
        binding?.rightUserAvatar?.let { rightUserAvatar ->
            rightUserAvatar.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - rightUserAvatar.getLastClickTime() > 800 || rightUserAvatar is Checkable) {
                    rightUserAvatar.setLastClickTime(now)
                    callback?.openUserCard(model?.officialModel?.rightUser)
                }
            }
        }
    }

    /**
     * Shows the consume-level medal for one user, or hides the view when there is no user.
     */
    private fun bindMedal(model: HeartBeatUserModel?, view: ImageView?) {
        if (model == null) {
            view?.letGone()
            return
        }
        val lastLevel = cacheLevelMap[model.userId]
        val currLevel = model.consumeLevel
        // Updates the cache only when the level is new or has changed for this user.
        if (lastLevel == null || lastLevel != currLevel) {
            cacheLevelMap[model.userId] = model.consumeLevel
        }

        //房间分级表
        val levelRealModel = dataBus.getRingHouseDriver()?.getLevelRealModel(model.consumeLevel)
        // Visible only when the level table gives a non-empty medal URL and the level is above
        // zero; level 0 hides it even if a URL exists.
        view?.visibleOrGone(!levelRealModel?.roomUserListMedalUrl.isNullOrEmpty() && model.consumeLevel > 0)
        if (!levelRealModel?.roomUserListMedalUrl.isNullOrEmpty()) {
            // Avoids starting a Glide load against an Activity that is already finishing.
            if (context is Activity && GlideUtils.isActivityFinished(context)) {
                return
            }
            if (view != null) {
                Glide.with(context).load(levelRealModel?.roomUserListMedalUrl).into(view)
            }
        }
    }

    /**
     * With no user, the icon, wave, background and status are all hidden; otherwise the mic icon
     * shows only while the user is on a seat.
     */
    private fun bindMicIcon(
        model: HeartBeatUserModel?,
        micIcon: ShapeableImageView?,
        soundWave: LottieAnimationView?,
        micBg: ShapeableImageView?,
        micStatus: TextView?
    ) {
        if (model == null) {
            micIcon?.letGone()
            stopSoundWave(soundWave)
            micBg?.letGone()
            micStatus?.letGone()
            return
        }
        if (model.userIsOnSeat()) {
            micIcon?.letVisible()
            updateMicState(
                model,
                ("1" == model.microSwitchState),
                micIcon,
                soundWave,
                micBg,
                micStatus
            )
        } else {
            micIcon?.letGone()
            stopSoundWave(soundWave)
        }

    }

    private fun bindPowerValue(model: HeartBeatUserModel?, powerView: TextView?) {
        // A null user or empty amount shows "0" instead of blank text.
        powerView?.text = (
            if (model?.acceptGiftAmount.isNullOrEmpty())
                "0"
            else
                model?.acceptGiftAmount)
    }

    private fun bindUserAvatar(
        model: HeartBeatUserModel?,
        avatar: RingAvatarView?
    ) {
        avatar?.apply {
            // The pendant is sized to 60 dp converted to pixels for the current screen.
            HeadKtHelper.loadAvatarPendant(
                model?.commodityUrl,
                avatar,
                ScreenUtils.dpToPx(60f).toInt()
            )
            HeadHelper.setNewAvatar(
                avatar,
                model?.avatarName,
                model?.avatarColor
            )
        }

    }

    private fun bindUserName(model: HeartBeatUserModel?, nameView: TextView?) {
        nameView?.text = model?.signature
    }

    private fun bindUserSeatBg(model: HeartBeatUserModel?, seatBg: TextView?) {
        seatBg?.setBackgroundResource(
            if (model?.gender == 0)
                R.drawable.c_vp_bg_color_male_corner_7
            else
                R.drawable.c_vp_bg_color_female_corner_7
        )
    }

    /**
     * With isListen true, the old listeners are removed first and one new listener is added that
     * hides the wave when it ends. Passing false removes every animator listener on the view.
     */
    private fun registerListener(soundWave: LottieAnimationView?, isListen: Boolean = true) {
        // Removing first keeps listeners from piling up, since bindOfficialView calls this on
        // every bind.
        if (isListen) {
            soundWave?.let {
                it.removeAllAnimatorListeners()
                it.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        it.letInvisible()
                    }
                })
            }
        } else {
            soundWave?.removeAllAnimatorListeners()
        }
    }


    /**
     * Runs on attach; it resumes animations but does not re-register the wave listeners removed by
     * onRelease.
     */
    private fun resumeAnim() {
        binding?.leftUserAvatar?.resumeAnim()
        binding?.leftUserSoundWave?.resumeAnimation()
        binding?.rightUserAvatar?.resumeAnim()
        binding?.rightUserSoundWave?.resumeAnimation()
    }

    private fun stopAnim() {
        binding?.leftUserAvatar?.stopAnim()
        binding?.leftUserSoundWave?.pauseAnimation()
        binding?.rightUserAvatar?.stopAnim()
        binding?.rightUserSoundWave?.pauseAnimation()
    }


    private fun updateMicState(
        model: HeartBeatUserModel,
        isOpen: Boolean,
        micIcon: ShapeableImageView?,
        soundWave: LottieAnimationView?,
        micBg: ShapeableImageView?,
        micStatus: TextView?
    ) {
        // On seat with an open mic: icon tinted by the user's consume-level colour and the wave
        // started; otherwise white background, mic-off icon and the wave stopped.
        if (model.userIsOnSeat() && isOpen) {
            micIcon?.setBackgroundColor(CommonUtil.getConsumeLevelColor(model.consumeLevel))
            micIcon?.setImageResource(R.drawable.c_vp_icon_head_mic_on)
            playSoundWave(soundWave)
        } else {
            micIcon?.setBackgroundColor(Color.WHITE)
            micIcon?.setImageResource(R.drawable.c_vp_icon_head_mic_off)
            stopSoundWave(soundWave)
        }
        // Background and status text are shown only for switch state "2", independent of the open
        // check above.
        micBg?.visibleOrGone(model.microSwitchState == "2")
        micStatus?.visibleOrGone(model.microSwitchState == "2")
    }

    fun bindOfficialView(dataBus: DataBus?) {
        this.dataBus = dataBus
        // The heart-beat model from the driver drives every slot below; a missing driver or model
        // leaves each helper handling null.
        val model = dataBus.getRingHouseDriver()?.getX(ProviderKey.HEART_BEAT_MODE_BEAN)
        binding?.officialHeartStateView?.updateStage(model?.stage)
        //左用户
        val leftUserModel = model?.officialModel?.leftUser
        bindUserAvatar(leftUserModel, binding?.leftUserAvatar)
        //右用户
        val rightUserModel = model?.officialModel?.rightUser
        bindUserAvatar(rightUserModel, binding?.rightUserAvatar)

        bindUserName(leftUserModel, binding?.tvLeftName)
        bindUserName(rightUserModel, binding?.tvRightName)

        bindMicIcon(
            leftUserModel,
            binding?.ivLeftMicState,
            binding?.leftUserSoundWave,
            binding?.bgLeftMic,
            binding?.tvLeftMicStatus
        )
        bindMicIcon(
            rightUserModel,
            binding?.ivRightMicState,
            binding?.rightUserSoundWave,
            binding?.bgRightMic,
            binding?.tvRightMicStatus
        )
        //更新刷新总人数
        val onlineCount = dataBus.getRingHouseDriver()?.getRoomUsers()
        // The count text is updated only for a non-empty user list, so an empty or missing list
        // keeps the previous text.
        if (onlineCount != null && !onlineCount.users.isNullOrEmpty()) {
            updateOnlineCount(onlineCount.users.size)
        }
        //性别角色图标
        bindUserSeatBg(leftUserModel, binding?.ivLeftRole)
        bindUserSeatBg(rightUserModel, binding?.ivRightRole)

        //用户勋章
        bindMedal(leftUserModel, binding?.ivLeftMedal)
        bindMedal(rightUserModel, binding?.ivRightMedal)
        //用户值
        bindPowerValue(leftUserModel, binding?.tvLeftPowerValue)
        bindPowerValue(rightUserModel, binding?.tvRightPowerValue)

        //监听动画结束
        registerListener(binding?.leftUserSoundWave)
        registerListener(binding?.rightUserSoundWave)

        // Shown as given; a null total leaves the text empty.
        binding?.tvMatchValue?.text = (model?.officialModel?.totalGiftAmount)

        // Both the DataBus and the official model are passed on, so the progress view reads the
        // same source as this view.
        binding?.heartBeatPbView?.updateData(dataBus, model?.officialModel)

        bindListener(model)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releasing on detach stops Lottie and avatar animations while the view is off screen.
        onRelease()
    }

    fun onRelease() {
        stopAnim()
        //声波停止
        stopSoundWave(binding?.leftUserSoundWave)
        stopSoundWave(binding?.rightUserSoundWave)
        registerListener(binding?.leftUserSoundWave, false)
        registerListener(binding?.rightUserSoundWave, false)
        cacheLevelMap.clear()
        callback = null
    }

    fun playSoundWave(view: LottieAnimationView?) {
        // Returning early when already animating keeps repeated open-mic updates from restarting
        // the wave from its first frame.
        if (view?.isAnimating == true) return
        view?.letVisible()
        view?.playAnimation()
    }

    fun refreshMicWaveState(model: HeartBeatUserModel?, isOpen: Boolean) {
        // Reads the model again rather than caching it, so ids are compared against the latest
        // left and right users.
        val mHeartBeatModel = dataBus.getRingHouseDriver()?.getX(ProviderKey.HEART_BEAT_MODE_BEAN)
        val id = model?.userId
        // Ids are compared with the left user first, so if both sides share an id only the left
        // wave changes; an id matching neither does nothing, and a null id matches the first side
        // whose userId is also null.
        when (id) {
            mHeartBeatModel?.officialModel?.leftUser?.userId -> {
                if (isOpen) {
                    playSoundWave(binding?.leftUserSoundWave)
                } else {
                    stopSoundWave(binding?.leftUserSoundWave)
                }
            }
            mHeartBeatModel?.officialModel?.rightUser?.userId -> {
                if (isOpen) {
                    playSoundWave(binding?.rightUserSoundWave)
                } else {
                    stopSoundWave(binding?.rightUserSoundWave)
                }
            }
        }
    }

    fun setIOfficialCallback(callback: IOfficialCallback) {
        this.callback = callback
        // The same callback is handed to the progress view, so both report to one handler.
        binding?.heartBeatPbView?.callback = callback
    }

    fun stopSoundWave(view: LottieAnimationView?) {
        // Hidden before cancelling so the wave disappears at once instead of freezing on its
        // current frame.
        view?.letInvisible()
        view?.cancelAnimation()
    }

    @SuppressLint("SetTextI18n")
    fun updateOnlineCount(onlineCount: Int) {
        // The Chinese text reads "N people are witnessing the ceremony", e.g. 12 gives
        // "12人正在见证仪式".
        binding?.tvCount?.text = "${onlineCount}人正在见证仪式"
    }


    /**
     * Host actions for this view; in this class only openGiftDialog and openUserCard are called,
     * from the official button and the two avatars.
     */
    interface IOfficialCallback {
        //开始抢糖
        fun startGrabWeddingCandy(typeId: String?)
        //抢糖弹窗
        fun openDrabWeddingCandyDialog(model: WeddingCandyModel?)
        //打开送礼
        fun openGiftDialog(model: OfficialModel?)
        fun openUserCard(user:HeartBeatUserModel?)
    }
}
