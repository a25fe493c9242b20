/*
 * Full-screen dialog that breaks down hot-value scores taken from a HotLuckBagPackModel.
 * newInstance stores the model as a Serializable argument. initView reads the model back, writes
 * the total, yesterday, today-acquired and today-used figures into the text views, and makes a tap
 * on the container close the dialog.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.os.Bundle
import android.widget.LinearLayout

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_voiceparty.bean.HotLuckBagPackModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpHotValueDetailDialogBinding
import cn.syvefen.cpnt_voiceparty.util.singleClick

class HotValueDetailDialog : BaseBindingDialogFragment<CVpHotValueDetailDialogBinding>() {

    private var hotLuckPackModel: HotLuckBagPackModel? = null
    companion object {
        private const val PARAMS_HOT_LUCK_PACK_MODEL = "hotLuckPackModel"
        /**
         * The model travels through the arguments Bundle rather than a setter, so the fragment can
         * read it back when it is recreated.
         */
        fun newInstance(hotLuckPackModel: HotLuckBagPackModel?) = HotValueDetailDialog().apply {
            this.arguments = Bundle().apply {
                putSerializable(PARAMS_HOT_LUCK_PACK_MODEL, hotLuckPackModel)
            }
        }
    }

    /**
     * Removes the container listener and the cached model after the base dismissal; initView reads
     * the model from arguments again each time it runs.
     */
    override fun dismiss() {
        super.dismiss()
        binding.container.setOnClickListener(null)
        hotLuckPackModel = null
    }

    override fun getDialogWidth(): Int = LinearLayout.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = LinearLayout.LayoutParams.MATCH_PARENT

    override fun initView() {
        hotLuckPackModel = arguments?.getSerializable(PARAMS_HOT_LUCK_PACK_MODEL) as? HotLuckBagPackModel
        binding.tvAvailable.text = "可用：${hotLuckPackModel?.totalHotScore}"
        binding.tvYesterdayBalance.text = hotLuckPackModel?.yesterdayHotScore.toString()
        binding.tvTodayAcquire.text = hotLuckPackModel?.todayHotScore.toString()
        binding.tvToDayUse.text = hotLuckPackModel?.todayUseHotScore.toString()
        binding.container.singleClick {
            dismiss()
        }
    }
}
