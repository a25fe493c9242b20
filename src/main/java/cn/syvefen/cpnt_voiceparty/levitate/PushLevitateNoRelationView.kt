/*
 * Floating invitation card for a chat room push. bindData fills the title, subtitle, avatars, icon
 * and button colour, then starts an 8-second countdown that drives the progress bar. The confirm
 * button goes through handleAccept, which stops the countdown and reports accept with the seconds
 * elapsed. The close button reports reject with reason "button", and a countdown that runs out
 * reports reject with "auto". onDismiss and stopCountDown both detach and cancel the animator, and
 * onDismiss also stops the avatar rotation.
 */
package cn.syvefen.cpnt_voiceparty.levitate

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomPushBean
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewPushLevitateNoRelationBinding
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.quarolor.ringglide.extension.GlideApp

/**
 * 推送聊天室的悬浮框
 */
class PushLevitateNoRelationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IPushLevitateView {

    private val binding = CVpViewPushLevitateNoRelationBinding.inflate(LayoutInflater.from(context), this, true)
    private var mValueAnimator: ValueAnimator? = null
    /**
     * Seconds elapsed in the countdown; stays -1 until the animator's first update.
     */
    private var mCountTime = -1
    /**
     * Countdown length in seconds; the animator and the progress bar work in milliseconds, 8000.
     */
    private val countDuration = 8

    var callback: PushViewEventCallback? = null

    //接受邀约
    fun handleAccept(pushBean: ChatRoomPushBean) {
        // Listeners are removed before cancel because ValueAnimator.cancel also calls
        // onAnimationEnd, which would otherwise send an extra "auto" reject.
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
        callback?.onAccept(pushBean,mCountTime)
    }

    fun bindData(chatRoomPushBean: ChatRoomPushBean) {
        binding.tvTitle.text = chatRoomPushBean.topicNew

        // Falls back to the room member count when the signature name is null or empty, e.g.
        // roomerNum 12 gives "12人正在热聊".
        binding.tvSubTitle.text = chatRoomPushBean.ownerSignatureShowName.orEmpty().ifEmpty { "${chatRoomPushBean.roomerNum}人正在热聊" }

        binding.multiAvatarView.setData(chatRoomPushBean.getHeadModelList())

        if (chatRoomPushBean.iconUrl.isNullOrEmpty()) {
            letGone(binding.icon)
        } else {
            letVisible(binding.icon)
            GlideApp.with(binding.icon).load(chatRoomPushBean.iconUrl).into(binding.icon)
        }

        if (!chatRoomPushBean.windowImageColor.isNullOrEmpty()) {
            binding.tvSure.setTextColor(Color.parseColor(chatRoomPushBean.windowImageColor))
        }

        binding.tvSure.singleClick(500) {
            handleAccept(chatRoomPushBean)
        }

        binding.ivClose.singleClick(500) {
            callback?.onReject(chatRoomPushBean, "button")
        }

        binding.pbProgress.maxProgress = countDuration * 1000.0f

        // Counts down from 8000 to 0; each update sets progress to the remaining milliseconds and
        // mCountTime to 8 minus the whole remaining seconds, e.g. 5500 gives 8 - 5 = 3.
        mValueAnimator = ValueAnimator.ofInt(countDuration * 1000, 0)
        mValueAnimator?.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue
            (animatedValue as? Int)?.let {
                binding.pbProgress.progress = it.toFloat()
                mCountTime = countDuration - (it / 1000)
            }
        }
        mValueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Runs only when the countdown completes, since every path here that cancels the
                // animator removes its listeners first.
                callback?.onReject(chatRoomPushBean, "auto")
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        mValueAnimator?.duration = countDuration * 1000L
        mValueAnimator?.start()
    }

    /**
     * 获取结束时已倒计时的秒数
     */
    override fun getFinishedCountTime() = mCountTime

    override fun onDismiss() {
        binding.multiAvatarView.release()
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
    }

    override fun stopCountDown() {
        // Leaves mCountTime at its last value, so getFinishedCountTime still reports the elapsed
        // seconds.
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
    }
}
