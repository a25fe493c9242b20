/*
 * Shows a full-screen, dimmed recharge prompt for up to two coin packages, using a price list
 * passed in through newInstance before the dialog is shown. initView fills the two price rows from
 * that list. It also shows the video-match price from BillingManager and the two avatars. It then
 * wires buttons that open the recharge page, either for the chosen package's itemIdentity or with
 * default arguments, and dismiss the dialog.
 */
package cn.brarilio.android.match.commonView.dialog

import android.view.View
import android.view.ViewGroup

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.JumpUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.singleClick
import cn.brarilio.android.business.databinding.CWnChargeDialogBinding
import cn.brarilio.android.match.interface_.model.PriceData
import cn.brarilio.android.match.logic.BillingManager

class MatchChargeDialog : BaseBindingDialogFragment<CWnChargeDialogBinding>() {
    /**
     * Set only by newInstance. When it is null, the price rows keep their layout text and both
     * package buttons send an empty item id.
     */
    private var chargePriceBean: List<PriceData>? = null
    private var avatarOther = ""

    companion object {
        /**
         * The list is kept only in this field, not in fragment arguments.
         */
        fun newInstance(chargeBean: List<PriceData>): MatchChargeDialog {
            val dialog = MatchChargeDialog()
            dialog.chargePriceBean = chargeBean
            return dialog
        }
    }

    /**
     * Row one comes from list[0] and row two from list[1], and later items are ignored. An empty
     * list changes nothing, and a one-item list leaves row two as laid out.
     */
    private fun setPrice(list: List<PriceData>) {
        if (list.isEmpty()) {
            return
        }
        binding.tvCoinPrice11.text = list[0].salesUnitValue.toString()
        binding.tvCoinPrice12.text = list[0].giftIntro
        binding.tvCoinPrice13.text = "¥ ${list[0].price}"
        // The first-recharge badge depends only on the first package's corner text.
        if (list[0].cornerContent.isNotEmpty()) {
            binding.tvFirstRechargeSign.visibility = View.VISIBLE
        } else {
            binding.tvFirstRechargeSign.visibility = View.GONE
        }
        if (list.size == 1) {
            return
        }
        binding.tvCoinPrice21.text = list[1].salesUnitValue.toString()
        binding.tvCoinPrice22.text = list[1].giftIntro
        binding.tvCoinPrice23.text = "¥ ${list[1].price}"

    }


    override fun initView() {
        chargePriceBean?.let {
            setPrice(it)
        }
        binding.tvVideoMatchPrice.text = BillingManager.videoMatchPrice
        binding.mivAvatarMine.load(DataCenter.getUser().avatarName)
        binding.mivAvatarOther.load(avatarOther)
        // Each click is throttled by singleClick(500). The size check keeps an empty list from
        // being indexed, so it sends "" instead.
        binding.csFirstChargeButton.singleClick(500) {
            JumpUtil.openRechargePage(
                if ((chargePriceBean?.size ?: 0) > 0) {
                    chargePriceBean?.get(0)?.itemIdentity ?: ""
                } else {
                    ""
                }
            )
            dismiss()
        }
        // For example, with a one-item list the size 1 is not greater than 1, so this button sends
        // "" rather than reading index 1.
        binding.csSecondChargeButton.singleClick(500) {
            JumpUtil.openRechargePage(
                if ((chargePriceBean?.size ?: 0) > 1) {
                    chargePriceBean?.get(1)?.itemIdentity ?: ""
                } else {
                    ""
                }
            )
            dismiss()
        }
        // This call passes no item id.
        binding.tvChargeMore.singleClick(500) {
            JumpUtil.openRechargePage()
            dismiss()
        }
        binding.mivCloseIcon.singleClick(500) {
            dismiss()
        }
    }

    /**
     * MATCH_PARENT in both directions fills the window, and dimAmount darkens what is behind it to
     * 0.8.
     */
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun dimAmount(): Float {
        return 0.8f
    }

}
