/*
 * Shows a full-screen, dimmed dialog that presents a medal. newInstance stores two image URLs and
 * a description in the fragment arguments, and initView reads them back, loads both images with
 * Glide and sets the text. The close button only dismisses the dialog, while the use button runs
 * callback and then dismisses.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.os.Bundle
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_voiceparty.databinding.CVpFlowHotMedalBinding
import cn.syvefen.lib.utils.ext.singleClick
import com.bumptech.glide.Glide

class FlowHotMedal : BaseBindingDialogFragment<CVpFlowHotMedalBinding>() {

    /**
     * Called only from the use button, before the dialog is dismissed; when it is null, that
     * button simply closes the dialog.
     */
    var callback: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(titleIconUrl: String?,
                        centerIconUrl: String?,
                        content: String?): FlowHotMedal {
            val args = Bundle()
            val dialog = FlowHotMedal()
            args.putString(PARAM_TOP_MEDAL_URL, titleIconUrl)
            args.putString(PARAM_CENTER_MEDAL_URL, centerIconUrl)
            args.putString(PARAM_CONTENT, content)
            dialog.arguments = args
            return dialog
        }

        /**
         * These keys are shared by newInstance, which writes the arguments, and initView, which
         * reads them.
         */
        const val PARAM_TOP_MEDAL_URL = "titleIcon"

        const val PARAM_CENTER_MEDAL_URL = "centerIcon"

        const val PARAM_CONTENT = "content"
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
        // Arguments are absent if the dialog was not created through newInstance; all three values
        // are then null and passed to Glide and setText as they are.
        val titleIcon = arguments?.getString(PARAM_TOP_MEDAL_URL)
        val centerIcon = arguments?.getString(PARAM_CENTER_MEDAL_URL)
        val content = arguments?.getString(PARAM_CONTENT)

        Glide.with(binding.ivTopMedal)
                .load(titleIcon)
                .into(binding.ivTopMedal)
        Glide.with(binding.ivCenterMedal)
                .load(centerIcon)
                .into(binding.ivCenterMedal)
        binding.tvDesc.setText(content)
        binding.ivClose.singleClick(500) {
            dismiss()
        }
        binding.tvUseMedal.singleClick(500) {
            callback?.invoke()
            dismiss()
        }
    }
}
