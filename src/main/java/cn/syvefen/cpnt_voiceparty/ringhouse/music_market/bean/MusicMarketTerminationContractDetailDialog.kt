/*
 * Full-screen dialog that shows a gift sent to end a contract. newInstance puts the gift bean into
 * the fragment arguments under DATA. initView reads the bean back, and bindData fills in the
 * avatar, a two-colour signature line, the gift image, price and name, and the termination date.
 * The confirm button only dismisses the dialog. The dataBus passed to the constructor is kept as a
 * property.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import android.graphics.Color
import android.os.Bundle
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.databinding.CVpTerminationContractDetailDialogBinding
import cn.syvefen.lib.utils.ext.formatLength
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.quarolor.ringglide.extension.GlideApp
import java.util.Date

class MusicMarketTerminationContractDetailDialog(var dataBus: DataBus?) : BaseBindingDialogFragment<CVpTerminationContractDetailDialogBinding>() {
    override fun getDialogWidth(): Int = -1

    override fun getDialogHeight(): Int = -1

    override fun initView() {
        arguments?.run {
            // If the arguments have no bean under DATA, bindData is skipped and the views keep
            // their layout defaults.
            val data = this.getParcelable<MusicMarketContractGiftBean>(DATA)
            data?.run {
                bindData(data)
            }
        }
    }

    private fun bindData(bean: MusicMarketContractGiftBean) {
        HeadHelper.setNewAvatar(binding.avatar, bean.avatarName, bean.avatarColor)
        SpanUtils.with(binding.signature)
            .append(bean.signature.formatLength(10))
            .setForegroundColor(Color.parseColor("#282828"))
            .append("送你" + bean.data?.giftName + "并解除合约")
            .setForegroundColor(Color.parseColor("#888888"))
            .create()
        GlideApp.with(binding.giftImage)
            .load(bean.data?.giftUrl)
            .into(binding.giftImage)

        // For example, a giftAmount of 66 shows as "66 Ring币".
        binding.giftPrice.text = "" + bean.data?.giftAmount + " Ring币"
        binding.giftName.text = bean.data?.giftName

        val tvConfirm = binding.tvConfirm
        tvConfirm.setOnClickListener {
            val currentTimeStamp = System.currentTimeMillis()
            // Clicks within 500 ms of the last accepted one are ignored. For example, after an
            // accepted click at 1000 ms, a click at 1300 ms does nothing.
            if ((currentTimeStamp - tvConfirm.getLastClickTime()) > 500L) {
                tvConfirm.setLastClickTime(currentTimeStamp)
                dismiss()
            }
        }

        // A null createTime falls back to 0, which is the epoch date.
        binding.tips.text = "-解约日期：${DateUtil.date2yyyyMMDD(Date(bean.createTime ?: 0L))}-"
    }


    companion object {
        const val DATA = "data"
        /**
         * Use this factory instead of the constructor: it attaches the bean to the arguments, and
         * without it initView has nothing to bind.
         */
        fun newInstance(dataBus: DataBus?, musicMarketContractGiftBean: MusicMarketContractGiftBean) =
            MusicMarketTerminationContractDetailDialog(dataBus).apply {
                arguments = Bundle().apply {
                    putParcelable(DATA, musicMarketContractGiftBean)
                }
            }
    }
}
