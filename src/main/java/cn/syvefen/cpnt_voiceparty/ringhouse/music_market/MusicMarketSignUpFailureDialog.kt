/*
 * Shows a full-screen dialog telling the user that the singer refused a contract or a renewal.
 * newInstance puts the contract bean into the fragment arguments under DATA. initView reads it
 * back and passes it to bindData, which fills both avatars, the refusal text and the title. If the
 * argument is missing, nothing is bound and the layout keeps its defaults. The confirm button only
 * closes the dialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpSignFailureBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractResponseBean
import cn.syvefen.lib.utils.ext.formatLength
import cn.syvefen.lib.utils.ext.singleClick

/**
 * 签约失败弹窗
 */
class MusicMarketSignUpFailureDialog(val dataBus: DataBus? = null) :
    BaseBindingDialogFragment<CVpSignFailureBinding>() {

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Producer and singer may each be null. In that case null name and color values go into
     * RingAvatarModel, and a null signature is handed to formatLength.
     */
    fun bindData(data: MusicMarketContractResponseBean) {
        val producer = data.producer
        val singer = data.singer
        // The first avatar slot always holds the producer and the second holds the singer. The
        // third argument is false for the producer and true for the singer.
        binding.avatar1.bindData(
            RingAvatarModel(
                producer?.avatarName, producer?.avatarColor
            ), false, false
        )
        binding.avatar2.bindData(
            RingAvatarModel(
                singer?.avatarName, singer?.avatarColor
            ), true, false
        )

        // 拼装歌手拒绝签约的提示文案
        SpanUtils.with(binding.signUpTips)
            .append(formatLength(singer?.signature, 10)).setForegroundColor(Color.parseColor("#282828"))
            .append("拒绝了签约").setForegroundColor(resources.getColor(R.color.color_s_15)).create()

        val tvConfirm = binding.tvConfirm
        // The 500 ms value goes to singleClick. The handler only dismisses and sends nothing back
        // through dataBus.
        tvConfirm.singleClick(500L) {
            dismiss()
        }

        // Only requestType "1" counts as a sign-up. Any other value, including null, shows the
        // renewal-failure title.
        binding.signFailureTitle.text = if (data.requestType == "1") {
            "签约失败"
        } else {
            "续约失败"
        }
    }

    override fun initView() {
        arguments?.let {
            // getParcelable gives null when the bundle holds no bean under DATA. In that case
            // bindData is skipped.
            val item = it.getParcelable<MusicMarketContractResponseBean>(DATA)
            item?.let {
                bindData(item)
            }
        }
    }

    companion object {
        const val DATA = "data"

        /**
         * item may be null. It is stored as-is, so initView later binds nothing. dataBus goes to
         * the constructor, not into the bundle.
         */
        fun newInstance(
            dataBus: DataBus?, item: MusicMarketContractResponseBean?
        ): MusicMarketSignUpFailureDialog {
            val dialog = MusicMarketSignUpFailureDialog(dataBus)
            val bundle = Bundle()
            bundle.putParcelable(DATA, item)
            dialog.arguments = bundle
            return dialog
        }
    }
}
