/*
 * Renders the bottom strip of one video party seat: the video count, a TOP rank label, the avatar
 * with its guardian pendant, medals, a signature line, the mic state icon with a speaking-wave
 * animation, and a ViewFlipper of text lines. The layout is inflated and bound once in init, and
 * each public method then updates one part from data the caller pushes in. The wave view hides
 * itself whenever its animation ends, so playMicWave shows it and stopMicWave hides it again.
 * Flipping needs at least two text children and runs every 5 seconds until stopFlipperAnimation
 * resets it to the first child.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.lifecycle.LifecycleObserver
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyItemBottomViewBinding
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserExtInfo
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyCommonUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import java.math.BigDecimal
import java.math.RoundingMode

class RingVideoPartyItemBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private var viewBinding: CVpLayoutVideoPartyItemBottomViewBinding? = null

    /**
     * Converted to pixels once and used as both width and height of the guardian pendant.
     */
    private val  avatarPendantSize = ScreenUtils.dpToPx(28f).toInt()

    init {
        inflate(context, R.layout.c_vp_layout_video_party_item_bottom_view, this)
        viewBinding = CVpLayoutVideoPartyItemBottomViewBinding.bind(this)
        viewBinding?.apply {
            // Hiding the view here when the animation ends means a finished wave leaves no frozen
            // frame on screen.
            ivMicLottie?.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@RingVideoPartyItemBottomView.viewBinding?.ivMicLottie?.letGone()
                }
            })
        }
        viewBinding?.viewFlipper?.apply {
            // Interval in milliseconds between automatic flips, applied once startFlipping runs.
            setFlipInterval(5000)
            setInAnimation(context,R.anim.c_vp_flipper_anim_in2)
            setOutAnimation(context,R.anim.c_vp_flipper_anim_out2)
        }
    }

    private fun showTopValue(topValue: Int? = 0){
        // Null, zero and values above 30 hide the label.
        if (topValue != null && topValue != 0 && topValue <= 30){
            viewBinding?.tvTop?.letVisible()
            viewBinding?.tvTop?.text = "TOP$topValue"
        } else {
            viewBinding?.tvTop?.letGone()
        }
    }

    private fun showVideoCount(videoCount: Long){
        if (videoCount > 0) {
            viewBinding?.tvCount?.letVisible()
            // At 10000 or more the first string is used: the count is divided by 10000, keeping
            // one decimal and truncating, so 12345 gives 1.2万 and 19999 gives 1.9万; below that,
            // 9999 shows as 9999.
            viewBinding?.tvCount?.text = (videoCount >= 10000).select("${BigDecimal.valueOf(videoCount).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN)}万", videoCount.toString())
        } else {
            viewBinding?.tvCount?.letGone()
        }
    }

    fun showUserExtInfo(extInfo: RingVideoPartyUserExtInfo) {
        // A null avatarValue becomes 0, which hides the count.
        showVideoCount(extInfo.avatarValue ?: 0)
    }

    fun showUserInfoSignature(signature: String?) {
        viewBinding?.tvVideoNick?.text = signature
    }

    fun showUserInfoAvatar(avatarName: String?, avatarColor: String?) {
        viewBinding?.avatarView?.let {
            HeadHelper.setNewAvatar(it, avatarName, avatarColor)
        }
    }

    fun showUserInfoDefendUrl(defendUrl: String?) {
        viewBinding?.avatarView?.let {
            HeadHelper.setAvatarGuardianPendant(defendUrl, it, avatarPendantSize, avatarPendantSize)
        }
    }

    fun realStartAnimation() {
        (viewBinding?.viewFlipper?.childCount ?: 1).takeIf { it < 2 }?.let {
            return
        }
        var childText1 = viewBinding?.viewFlipper?.get(0) as? TextView
        var childText2 = viewBinding?.viewFlipper?.get(1) as? TextView
        // Both of the first two children must be TextViews with non-empty text; a child that is
        // not a TextView gives null text and counts as empty.
        val hasChildText = TextUtils.isEmpty(childText1?.text).not() && TextUtils.isEmpty(
            childText2?.text
        ).not()
        // Starts only when not already flipping; a missing flipper makes the elvis yield false, so
        // takeIf gives null and nothing runs. showNext moves to the next line at once, before the
        // timed flips begin.
        if (viewBinding?.viewFlipper?.takeIf { viewBinding?.viewFlipper?.isFlipping?.not() ?: false } != null && hasChildText) {
            viewBinding?.viewFlipper?.showNext()
            viewBinding?.viewFlipper?.startFlipping()
        }
    }

    fun showUserTopValue(extInfo: RingVideoPartyUserExtInfo) {
        showTopValue(extInfo.topValue)
    }

    fun visibleOrGoneAvatarView(isVisible: Boolean) {
        viewBinding?.avatarView?.visibleOrGone(isVisible)
    }

    fun getViewFlipper(): ViewFlipper?{
        return viewBinding?.viewFlipper
    }

    fun resumeAnim() {
        viewBinding?.ivMicLottie?.resumeAnimation()
    }

    fun stopAnim() {
        viewBinding?.ivMicLottie?.cancelAnimation()
    }

    /**
     * 播放说话波纹
     */
    fun playMicWave(microStyleType:Int?){
        // Returns while a wave is already running, so repeated speaking events do not restart it.
        if (viewBinding?.ivMicLottie?.isAnimating == true) return
        viewBinding?.ivMicLottie?.apply {
            letVisible()
            // A null style is passed as 0, and the wave then plays at half speed.
            RingVideoPartyCommonUtil.setSpeakingColor(this,microStyleType?:0)
            speed = 0.5f
            playAnimation()
        }
    }

    /**
     * 停止说话波纹
     */
    fun stopMicWave() {
        viewBinding?.ivMicLottie?.apply {
            letGone()
            cancelAnimation()
        }
    }

    fun bindMicState(isMicOn : Boolean){
        if (isMicOn){
            viewBinding?.ivMicState?.setImageResource(R.drawable.c_vp_icon_video_party_mic_on)
        }else{
            viewBinding?.ivMicState?.setImageResource(R.drawable.c_vp_icon_video_party_mic_off)
            // Switching the mic off also stops and hides any running wave.
            stopMicWave()
        }
    }

    fun clearCacheDataWhenUserOfflineSuccess(userId: String) {
        // Clears only when the id matches the current user; passing 0 to both helpers hides the
        // count and the TOP label.
        if (userId == DataCenter.getUserId()) {
            showVideoCount(0)
            showTopValue(0)
        }
    }

    fun bindMedal(medalIds: List<Int>?) {
        // Medals show only when the list is non-empty and the config flag is true; otherwise the
        // container is gone.
        if (!medalIds.isNullOrEmpty() && RingConfigCenter.getBoolean("video_party_display_metal_on_micro")) {
            viewBinding?.medalContainerView?.letVisible()
            viewBinding?.medalContainerView?.setVideoPartyMedalList(
                MedalHelper.getVideoPartyMedalModelsFromIds(
                    medalIds
                )
            )
        } else {
            viewBinding?.medalContainerView?.letGone()
        }
    }

    fun stopFlipperAnimation() {
        // Acts only while flipping, and resets to child 0 so the next realStartAnimation call
        // moves to child 1.
        if (viewBinding?.viewFlipper?.takeIf { viewBinding?.viewFlipper?.isFlipping == true } != null) {
            viewBinding?.viewFlipper?.stopFlipping()
            viewBinding?.viewFlipper?.displayedChild = 0
        }
    }
}
