/*
 * Plays a level-up animation from a URL in a transparent, full-screen dialog. The dialog closes
 * itself when the animation ends, when the main view is tapped or when the user touches outside.
 * The URL must be handed to setLevelAnimationUrl before initView runs; if it is still null then,
 * no animation starts and the dialog waits for a tap. On every dismissal, onDismiss drops the
 * animator listeners and then notifies the listener set through setDismissListener.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.view.Gravity
import android.view.WindowManager
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.cpnt_voiceparty.databinding.CVpVideoPartyDialogLevelUpBinding
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarVM

class RingVideoPartyLevelUpDialog : BaseVmDialogFragment<CVpVideoPartyDialogLevelUpBinding, RingVideoPartyAvatarVM>() {

    private var onDialogDismissListener: OnDialogDismissListener? = null
    /**
     * Read only once, in initView, so changing it after the view is initialized does not affect
     * the dialog being shown.
     */
    private var animationUrl: String? = null

    companion object {
        fun newInstance() = RingVideoPartyLevelUpDialog()
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun dimAmount(): Float {
        return 0F
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        animationUrl?.let {
            binding.levelAnimationView.setAnimationFromUrl(it)
            binding.levelAnimationView.playAnimation()
        }

        // Registered whether or not an animation was started; the end of playback is what closes
        // the dialog without user input.
        binding.levelAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismiss()
            }
        })

        binding.mainView.singleClick { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.levelAnimationView.removeAllAnimatorListeners()
        onDialogDismissListener?.onDialogDismiss()
    }

    fun setDismissListener(listener: OnDialogDismissListener) {
        this.onDialogDismissListener = listener
    }

    fun setLevelAnimationUrl(animationUrl: String) {
        this.animationUrl = animationUrl
    }

    interface OnDialogDismissListener {
        fun onDialogDismiss()
    }
}
