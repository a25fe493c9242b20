/*
 * Shows a full-screen, dimmed dialog that plays its Lottie animation once and closes itself when
 * the animation ends.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_voiceparty.databinding.CVpFlowCountViewBinding

class FlowCountDialog : BaseBindingDialogFragment<CVpFlowCountViewBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): FlowCountDialog {
            return FlowCountDialog()
        }
    }


    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun initView() {
        binding.lottieFlow.playAnimation()
        // The end listener dismisses the dialog and then clears the view's animation, so the
        // dialog stays open only while the animation runs.
        binding.lottieFlow.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismiss()
                binding.lottieFlow.clearAnimation()
            }
        })
    }
}
