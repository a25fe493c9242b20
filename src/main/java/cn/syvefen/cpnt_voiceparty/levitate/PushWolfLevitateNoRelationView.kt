/*
 * Shows a floating werewolf room push card with the topic, a subtitle, a row of member avatars, an
 * optional icon and confirm and close buttons. bindData fills the views, wires the buttons and
 * starts an 8-second ValueAnimator. The animator's updates drive the progress bar and mCountTime,
 * and its natural end sends an "auto" reject through callback. handleAccept, stopCountDown and
 * onDismiss remove the animator's listeners before cancelling it, so none of them cause that
 * reject. The events reach the host only if callback has been set.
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
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewWolfPushLevitateNoRelationBinding
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.quarolor.ringglide.extension.GlideApp

class PushWolfLevitateNoRelationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IPushLevitateView {
    private var mValueAnimator: ValueAnimator? = null
    private val binding = CVpViewWolfPushLevitateNoRelationBinding.inflate(LayoutInflater.from(context), this, true)
    private var mCountTime: Int = -1
    private val countDuration = 8
    var callback: PushViewEventCallback? = null

    fun bindData(chatRoomPushBean: ChatRoomPushBean) {
        binding.tvTitle.text = chatRoomPushBean.topicNew
        // With no owner signature, the subtitle falls back to the room's member count, e.g.
        // roomerNum 5 gives "5人正在狼人中".
        binding.tvSubTitle.text = if (chatRoomPushBean.ownerSignatureShowName.isNullOrEmpty()) {
            "${chatRoomPushBean.roomerNum}人正在狼人中"
        } else {
            chatRoomPushBean.ownerSignatureShowName
        }
        binding.multiAvatarView.setData(chatRoomPushBean.getHeadModelList())

        // With no iconUrl the icon is hidden; otherwise it is shown and Glide loads the image into
        // it.
        if(chatRoomPushBean.iconUrl.isNullOrEmpty()){
            binding.icon.letGone()
        }else{
            binding.icon.letVisible()
            GlideApp.with(binding.icon).load(chatRoomPushBean.iconUrl).into(binding.icon)
        }

        // Color.parseColor throws on a string it cannot parse, so windowImageColor must be a valid
        // color such as "#RRGGBB".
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
        mValueAnimator = ValueAnimator.ofInt(countDuration * 1000, 0)
        mValueAnimator?.addUpdateListener { animation ->
            (animation.animatedValue as? Int)?.let { value ->
                binding.pbProgress.progress = value.toFloat()
                // Elapsed whole seconds: value 7999 gives 8 - 7 = 1 and value 0 gives 8; stays -1
                // until the first update.
                mCountTime = countDuration - value / 1000
            }
        }
        mValueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Runs only when the timer finishes, since every other stop path removes this listener
            // before cancelling.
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
        // cancel() would otherwise call onAnimationEnd and report an automatic reject after the
        // accept.
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
        // Passes elapsed seconds, or -1 if the user accepts before the first animation frame.
        callback?.onAccept(bean,mCountTime)
    }

    override fun getFinishedCountTime(): Int {
        return mCountTime
    }

    override fun onDismiss() {
        // Besides stopping the timer, dismissal releases the avatar row.
        binding.multiAvatarView.release()
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
    }

    override fun stopCountDown() {
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null
    }
}
