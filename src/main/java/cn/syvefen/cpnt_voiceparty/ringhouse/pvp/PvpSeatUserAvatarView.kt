/*
 * Custom view showing a seat user's avatar, pendant, mic badge and a sound-wave animation.
 * bindData sets the avatar and pendant, then calls updateMicState. updateMicState shows the badge
 * only for an on-seat user and stops the wave when the mic is off or the seat is empty.
 * refreshMicWaveState starts or stops the wave from the same two fields. Avatar and wave
 * animations pause on detach and resume on attach; showEmptyAvatar resets the view to a
 * placeholder image.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SeatInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewPvpSeatUserAvatarBinding
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

@SuppressLint("ViewConstructor")
class PvpSeatUserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Pendant size passed to HeadHelper.loadAvatarPendant, computed on first use.
     */
    private val commodityWidth by lazy { 56.dp }

    private val binding: CVpViewPvpSeatUserAvatarBinding =
        CVpViewPvpSeatUserAvatarBinding.inflate(LayoutInflater.from(context), this)

    init {
        initView()
    }

    @SuppressLint("ResourceAsColor")
    private fun initView() {
        // The wave hides itself whenever its animation ends; playSoundWave makes it visible again
        // before the next run.
        binding.userSoundWave.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.userSoundWave.letInvisible()
            }
        })
    }

    /**
     * 恢复动画
     */
    private fun resumeAnim() {
        binding.avatarView.resumeAnim()
        binding.userSoundWave.resumeAnimation()
    }

    /**
     * 停止动画
     **/
    private fun stopAnim() {
        binding.avatarView.stopAnim()
        binding.userSoundWave.pauseAnimation()
    }

    @SuppressLint("SetTextI18n")
    fun bindData(info: SeatInfo?) {
        info ?: return
        HeadHelper.setNewAvatar(binding.avatarView, info.avatarName, info.avatarColor)
        HeadHelper.loadAvatarPendant(
            info.commodityUrl,
            binding.avatarView,
            commodityWidth
        )
        updateMicState(info)
    }

    val avatarView: RingAvatarView get() = binding.avatarView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    /**
     * 开启波动效果
     */
    fun playSoundWave() {
        // The early return means repeated calls, such as every refreshMicWaveState, do not restart
        // a wave that is already playing.
        if (binding.userSoundWave.isAnimating) return
        binding.userSoundWave.letVisible()
        binding.userSoundWave.playAnimation()
    }

    /**
     * 检测麦位状态
     */
    fun refreshMicWaveState(info: SeatInfo?) {
        info ?: return
        // The wave plays only when the user is on the seat and microSwitchState is exactly "1".
        // Any other value, null included, stops it.
        if (info.userIsOnSeat() && info.microSwitchState == "1") {
            playSoundWave()
        } else {
            stopSoundWave()
        }
    }

    fun showEmptyAvatar() {
        binding.ivMicState.letGone()
        binding.avatarView.clearState()
        binding.avatarView.setGuardianPendant(null)
        // The avatar_id tag is cleared along with state, pendant and octagon style, so nothing
        // from the previously bound user remains on the view.
        binding.avatarView.setTag(com.syvefen.android.client.component.middle.platform.R.id.avatar_id, null)
        binding.avatarView.isOctagonStyle = false
        binding.avatarView.setImageResource(R.drawable.c_vp_pvp_empty_seat)

        stopSoundWave()
    }

    /**
     * 关闭波动效果
     */
    fun stopSoundWave() {
        binding.userSoundWave.letInvisible()
        binding.userSoundWave.cancelAnimation()
    }

    /**
     * 更新用户麦位状态UI
     */
    fun updateMicState(info: SeatInfo?) {
        info ?: return
        HeadHelper.loadAvatarPendant(info.commodityUrl, binding.avatarView, commodityWidth)
        if (info.userIsOnSeat()) {
            binding.ivMicState.letVisible()
            // With the mic on, the wave colour and badge background follow consumeLevel. This
            // branch does not start the wave; playSoundWave or refreshMicWaveState does that.
            if ("1" == info.microSwitchState) {
                CommonUtil.setSpeakingColor(binding.userSoundWave, info.consumeLevel)
                binding.ivMicState.setBackgroundColor(CommonUtil.getConsumeLevelColor(info.consumeLevel))
                binding.ivMicState.setImageResource(R.drawable.c_vp_icon_head_mic_on)
            } else {
                // -0x1 is 0xFFFFFFFF, opaque white, used as the badge background when the mic is
                // off.
                binding.ivMicState.setBackgroundColor(-0x1)
                binding.ivMicState.setImageResource(R.drawable.c_vp_icon_head_mic_off)
                stopSoundWave()
            }
        } else {
            // An off-seat user gets no badge and no wave.
            binding.ivMicState.letGone()
            stopSoundWave()
        }
    }
}
