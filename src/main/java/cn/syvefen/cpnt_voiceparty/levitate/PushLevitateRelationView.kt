/*
 * Shows a floating room push card with an 8-second countdown whose progress bar drains from 8000
 * to 0 ms. bindData fills the views, wires both buttons and starts a ValueAnimator that keeps
 * mCountTime in step. When the timer runs out, the animator's end reports an "auto" reject through
 * callback. Accepting, stopCountDown and onDismiss drop the animator's listeners before cancelling
 * it, so none of them trigger that reject.
 */
package cn.syvefen.cpnt_voiceparty.levitate

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomPushBean
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewPushLevitateRelationBinding
import cn.syvefen.lib.utils.ext.singleClick

class PushLevitateRelationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IPushLevitateView {
    private val binding = CVpViewPushLevitateRelationBinding.inflate(LayoutInflater.from(context), this, true)
    private val countDuration = 8
    private var mValueAnimator: ValueAnimator? = null
    /**
     * Whole seconds elapsed, from 0 to 8; stays -1 until the animator's first update.
     */
    private var mCountTime: Int = -1
    var callback: PushViewEventCallback? = null

    fun bindData(chatRoomPushBean: ChatRoomPushBean) {
        HeadHelper.setNewAvatar(binding.ivHead,chatRoomPushBean.roomOwnerAvatarName,chatRoomPushBean.roomOwnerAvatarColor)
        binding.tvTitle.text = chatRoomPushBean.topicNew
        binding.tvSubTitle.text = chatRoomPushBean.ownerSignatureShowName
        // windowImageColor must be a string Color.parseColor accepts, such as "#RRGGBB", or the
        // call throws.
        if (!chatRoomPushBean.windowImageColor.isNullOrEmpty()){
            binding.tvSure.setTextColor(Color.parseColor(chatRoomPushBean.windowImageColor))
        }
        binding.tvSure.singleClick(500) {
            handleAccept(chatRoomPushBean)
        }
        binding.ivClose.singleClick(500) {
            callback?.onReject(chatRoomPushBean,"button")
        }
        binding.pbProgress.maxProgress = (countDuration * 1000).toFloat()
        binding.pbProgress.progress = (countDuration * 1000).toFloat()
        mValueAnimator = ValueAnimator.ofInt(countDuration * 1000, 0)
        mValueAnimator?.addUpdateListener { animation ->
            (animation.animatedValue as? Int)?.let { value ->
                binding.pbProgress.progress = value.toFloat()
                // Integer division rounds the remaining seconds down, e.g. value 5500 gives 8 - 5
                // = 3, and value 0 gives 8.
                mCountTime = countDuration - value / 1000
            }
        }
        mValueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                callback?.onReject(chatRoomPushBean,"auto")
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        mValueAnimator?.duration = (countDuration * 1000).toLong()
        mValueAnimator?.start()
    }

    internal fun handleAccept(bean: ChatRoomPushBean) {
        // ValueAnimator.cancel() also calls onAnimationEnd, so listeners are removed first to keep
        // a cancel from sending an "auto" reject.
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
        // A tap before the first animation frame reports -1 as finishedTime.
        callback?.onAccept(bean,mCountTime)
    }

    override fun getFinishedCountTime(): Int {
        return mCountTime
    }

    override fun onDismiss() {
        binding.lottieWave.cancelAnimation()
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
    }

    /**
     * Stops the timer without any reject; mCountTime keeps its last value for
     * getFinishedCountTime.
     */
    override fun stopCountDown() {
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
    }
}
