/*
 * Shows a full-screen, dimmed dialog that the user cannot dismiss, and closes it when its Lottie
 * animation finishes. One second after initView, the bottom group is made visible and the
 * animation starts. When the animation ends, dismiss is called. Back presses and outside touches
 * are ignored, so the animation end is the only path in this class that closes the dialog.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.KeyEvent
import android.view.WindowManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogMaskFragmentBinding
import cn.syvefen.lib.utils.ext.letVisible

class RingVideoPartyMaskDialog : BaseBindingDialogFragment<CVpDialogMaskFragmentBinding>() {

    companion object {
        fun newInstance(): RingVideoPartyMaskDialog {
            return RingVideoPartyMaskDialog()
        }
    }

    override fun dimAmount(): Float {
        // Dims the screen behind the dialog to half opacity.
        return 0.5f
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        // Turns off the fragment's own cancel handling as well as the outside-touch setting above.
        isCancelable = false

        binding.lottieView.also { animView ->
            animView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dismiss()
                }
            })
            // The 1000 ms delay keeps the bottom group hidden and the animation idle for the first
            // second.
            animView.postDelayed({
                binding.groupBottom.letVisible()
                animView.playAnimation()
            }, 1000)
        }

        // Returning true for KEYCODE_BACK consumes both its down and up events, so back does
        // nothing. Every other key returns false and passes through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun dismiss() {
        // After closing, the animation is cancelled and its listeners are removed, so no further
        // callbacks reach this fragment.
        super.dismiss()
        binding.lottieView.also {
            it?.cancelAnimation()
            it?.removeAllAnimatorListeners()
        }
    }

}
