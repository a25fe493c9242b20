/*
 * A full-screen dialog with a 0.6 dim that shows one image loaded from a URL passed in the
 * arguments. Create it through newInstance so the URL is in the arguments; a missing URL becomes
 * an empty string. Tapping the image runs callback, stores false for a per-user guide flag and
 * closes the dialog.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.os.Bundle
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_voiceparty.databinding.CVpFlowCardBinding
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.quarolor.ringglide.extension.GlideApp

class RingHouseFlowDialog: BaseBindingDialogFragment<CVpFlowCardBinding>() {

    /**
     * This is set by the host and is not in the arguments bundle, so it is null on a fragment the
     * system recreates.
     */
    var callback: (() -> Unit)? = null

    private var flowCardUrl: String = ""

    companion object {
        private const val PARAMS_FLOW_CARD_URL = "flowCardUrl"

        @JvmStatic
        fun newInstance(flowCardUrl: String?): RingHouseFlowDialog {
            val fragment = RingHouseFlowDialog()
            val args = Bundle()
            args.putString(PARAMS_FLOW_CARD_URL, flowCardUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun initView() {
        flowCardUrl = arguments?.getString(PARAMS_FLOW_CARD_URL) ?: ""
        // Loading is skipped when the activity is finishing.
        if (!GlideUtils.isActivityFinished(activity)) {
            GlideApp.with(binding.ivFlowCardBg)
                .load(flowCardUrl)
                .into(binding.ivFlowCardBg)
        }
        binding.ivFlowCardBg.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A tap is accepted only if more than 500 ms have passed. Unlike the banner's close
            // button, the time is recorded only for accepted taps.
            if (currentTime - it.getLastClickTime() > 500L) {
                it.setLastClickTime(currentTime)
                callback?.invoke()
                // The key is prefixed with the encrypted user id, so each user has a separate
                // flag.
                SKV.single().putBoolean("${DataCenter.getUserIdEcpt()}showFlowCardGuide", false)
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Removes the click listener once the dialog is dismissed.
        binding.ivFlowCardBg.setOnClickListener(null)
    }
}
