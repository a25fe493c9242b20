package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutBombPunishViewBinding

/**
 * Explosion of the number bomb over the seat of the user who hit the bomb. [startAnimation] plays
 * it once and then calls its end action; [stopAnimation] cuts it short without calling it.
 */
class BombPunishView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CVpLayoutBombPunishViewBinding.inflate(LayoutInflater.from(context), this)

    fun startAnimation(animatorEndAction: (() -> Unit)? = null) {
        val lottie = binding.lottieView
        lottie.cancelAnimation()
        lottie.removeAllAnimatorListeners()
        // Without an animation loaded nothing would ever end, so the end action runs at once.
        if (lottie.composition == null) {
            animatorEndAction?.invoke()
            return
        }
        visibility = View.VISIBLE
        lottie.visibility = View.VISIBLE
        lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lottie.removeAllAnimatorListeners()
                lottie.visibility = View.GONE
                animatorEndAction?.invoke()
            }
        })
        lottie.progress = 0f
        lottie.playAnimation()
    }

    fun stopAnimation() {
        binding.lottieView.removeAllAnimatorListeners()
        binding.lottieView.cancelAnimation()
        binding.lottieView.visibility = View.GONE
    }
}
