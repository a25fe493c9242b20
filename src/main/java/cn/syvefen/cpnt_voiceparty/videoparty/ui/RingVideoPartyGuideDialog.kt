/*
 * Shows a full-screen, centered video party guide whose background image is loaded by Glide and
 * placed on mainBg once it is ready. The close icon dismisses the dialog and then records a
 * close-click event. The start button dismisses and then runs the callback stored by
 * setStartCallBack, so that setter must be called before the user taps start for anything beyond
 * dismissal to happen. The back key and outside touches are both blocked, which leaves the two
 * buttons as the only ways to close it.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.cpnt_voiceparty.databinding.CVpVideoPartyDialogGuideBinding
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.lib.utils.ext.singleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class RingVideoPartyGuideDialog : BaseVmDialogFragment<CVpVideoPartyDialogGuideBinding, RingVideoPartyAvatarVM>() {

    /**
     * Stays null until setStartCallBack supplies one; while it is null, tapping start only
     * dismisses the dialog.
     */
    private var callback: (() -> Unit)? = null

    override fun initView() {

        // The drawable goes into mainBg through a custom target rather than an ImageView target,
        // so the background stays empty until Glide delivers the finished resource.
        Glide.with(binding.mainBg).asDrawable()
            .load("https://img.media.example/android/res/c_vp_img_video_party_guide.png")
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.mainBg.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        binding.iconClose.singleClick(500) {
            dismiss()
            RingVideoPartyEventUtils.trackClickUserGuideClose_click()
        }

        binding.btnStart.singleClick(500) {
            dismiss()
            callback?.invoke()
        }

        // Swallow the back key so the guide cannot be dismissed with it
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun gravity(): Int = Gravity.CENTER

    override fun canceledOnTouchOutside(): Boolean = false

    override fun dimAmount(): Float = 0.9f

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    fun setStartCallBack(callback: (() -> Unit)?) {
        this.callback = callback
    }

    companion object {

        fun newInstance(): RingVideoPartyGuideDialog = RingVideoPartyGuideDialog()
    }
}
