/*
 * Builds a dialog from the condition layout binding that only closes itself when the confirm view
 * is tapped; newInstance takes no arguments, and the overrides return a 0.6 dim amount and -1 for
 * width and height, the numeric value of MATCH_PARENT.
 */
package cn.syvefen.cpnt_voiceparty.ui.hall

import android.annotation.SuppressLint
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogHallFameConditionBinding
import cn.syvefen.cpnt_voiceparty.util.singleClick

/**
 * desc: 点亮门牌条件 dialog
 */
@Suppress("UNREACHABLE_CODE")
@SuppressLint("SetTextI18n")
class HallFameConditionDialog:BaseBindingDialogFragment<CVpDialogHallFameConditionBinding>() {

    companion object {
        fun newInstance():HallFameConditionDialog {
            return HallFameConditionDialog().apply {

            }
        }
    }
    override fun initView() {
        binding.tvConfirm.singleClick {
            dismiss()
        }
    }

    override fun dimAmount(): Float = 0.6f
    override fun getDialogWidth(): Int = -1
    override fun getDialogHeight(): Int = -1

}
