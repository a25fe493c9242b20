/*
 * A full-screen dialog fragment with a 0.6 dim behind it, built on a generated view binding.
 * Callers create it through newInstance, which puts a string map into the arguments. Both the
 * cancel view and the mask close it, each behind a 500 ms single-click guard.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.component.chat.databinding.CCtDialogBuyFailedLayoutBinding
import cn.syvefen.android.lib.common.utils.singleClick

class AlertConfigDialog : BaseBindingDialogFragment<CCtDialogBuyFailedLayoutBinding>() {

    companion object {
        private const val PARAMS_ALERT_CONFIG = "params_alert_config"

        /**
         * The map is typed as HashMap because putSerializable needs a Serializable value. It is
         * stored under the companion key.
         */
        fun newInstance(alertConfigMapper: HashMap<String, String>): AlertConfigDialog {
            val fragment = AlertConfigDialog()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS_ALERT_CONFIG, alertConfigMapper)
            fragment.arguments = bundle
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
        arguments?.getSerializable(PARAMS_ALERT_CONFIG)

        binding.tvCancel.singleClick(500) {
            dismiss()
        }

        // 点击蒙层关闭弹窗
        binding.mask.singleClick(500) {
            dismiss()
        }
    }
}
