/*
 * Shows one pushed room invitation as a card with avatar, title, subtitle, an accept button, a
 * close button and a progress bar that drains over eight seconds. bindData fills the views and
 * starts a ValueAnimator whose updates drive the bar and the elapsed-seconds counter. If the
 * animator runs to its end, the push is rejected through the callback with "auto". Accepting,
 * stopCountDown and onDismiss all remove the animator's listeners before cancelling it, so no
 * automatic reject fires after them.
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
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewWolfPushLevitateRelationBinding
import cn.syvefen.lib.utils.ext.singleClick
import kotlin.jvm.JvmOverloads

class PushWolfLevitateRelationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),IPushLevitateView {

    private val binding = CVpViewWolfPushLevitateRelationBinding.inflate(LayoutInflater.from(context), this, true)
    private val countDuration = 8
    /**
     * Whole seconds elapsed since the countdown began; stays -1 until the animator delivers its
     * first update.
     */
    private var mCountTime = -1
    private var mValueAnimator: ValueAnimator? = null
    var callback: PushViewEventCallback? = null
    fun bindData(chatRoomPushBean: ChatRoomPushBean) {
        HeadHelper.setNewAvatar(binding.ivHead,chatRoomPushBean.roomOwnerAvatarName,chatRoomPushBean.roomOwnerAvatarColor)
        binding.tvTitle.text = chatRoomPushBean.topicNew
        binding.tvSubTitle.text = chatRoomPushBean.ownerSignatureShowName

        val imgColor = chatRoomPushBean.windowImageColor
        if(!imgColor.isNullOrEmpty()){
            binding.tvSure.setTextColor(Color.parseColor(imgColor))
        }
        binding.tvSure.singleClick(500){
            handleAccept(chatRoomPushBean)
        }
        binding.ivClose.singleClick(500){
            callback?.onReject(chatRoomPushBean,"button")
        }

        // The bar's range is in milliseconds, 8 * 1000 = 8000, and it starts full.
        binding.pbProgress.maxProgress = countDuration*1000f
        binding.pbProgress.progress = countDuration*1000f
        mValueAnimator = ValueAnimator.ofInt(countDuration*1000,0).apply {
            addUpdateListener {
                (it.animatedValue as? Int)?.let { value ->
                    binding.pbProgress.progress = value.toFloat()
                    // Integer division floors the remaining seconds: value 5500 gives 8 - 5 = 3,
                    // and the starting value 8000 gives 0.
                    mCountTime = countDuration - (value / 1000)
                }
            }
        }
        mValueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                callback?.onReject(chatRoomPushBean,"auto")
            }
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        mValueAnimator?.setDuration(countDuration*1000L)
        mValueAnimator?.start()
    }
    override fun getFinishedCountTime():Int{
        return mCountTime
    }
    override fun onDismiss() {
        binding.lottieWave.cancelAnimation()
        // Listeners are removed first because cancelling a ValueAnimator also calls
        // onAnimationEnd, which here would send an automatic reject.
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
    }

    override fun stopCountDown() {
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
    }


    /**
     * Stops the countdown the same way as stopCountDown, then reports acceptance with the seconds
     * counted so far.
     */
    private fun handleAccept(bean: ChatRoomPushBean){
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
        callback?.onAccept(bean,mCountTime)
    }
}
