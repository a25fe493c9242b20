/*
 * Shows a full-screen dialog announcing a successful contract or renewal. It is created and bound
 * the same way as the failure dialog: the bean goes through arguments under DATA to initView and
 * then to bindData. bindData compares the producer's id with the current user's id to decide whose
 * point of view to show. That choice swaps the avatars and sets the headline, while requestType
 * sets the date label and the title image. Confirm sends MUSIC_MARKET_USER_CARD_SEE_CONTRACT with
 * the singer's id through the driver reached from dataBus and then dismisses. Close only
 * dismisses.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.os.Bundle
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpSignUpSuccessDialogBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractResponseBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import java.util.Date

/**
 * 签约成功
 */

class MusicMarketSignUpSuccessDialog(val dataBus: DataBus? = null) :
    BaseBindingDialogFragment<CVpSignUpSuccessDialogBinding>() {

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun bindData(bean: MusicMarketContractResponseBean) {
        val producer = bean.producer
        val singer = bean.singer

        // A null producer makes this comparison null == userId. So it is false unless DataCenter
        // also returns null, and the viewer is then treated as the singer.
        val isProducer = producer?.userId == DataCenter.getUserId()
        // In both branches avatar1 shows the viewer's own role and avatar2 the other party. The
        // third argument follows the person: true for the singer, false for the producer.
        if (isProducer) {
            binding.avatar2.bindData(
                RingAvatarModel(
                    singer?.avatarName,
                    singer?.avatarColor
                ), true, false
            )
            binding.avatar1.bindData(
                RingAvatarModel(
                    producer?.avatarName,
                    producer?.avatarColor
                ), false, false
            )
        } else {
            binding.avatar2.bindData(
                RingAvatarModel(
                    producer?.avatarName,
                    producer?.avatarColor
                ), false, false
            )
            binding.avatar1.bindData(
                RingAvatarModel(
                    singer?.avatarName,
                    singer?.avatarColor
                ), true, false
            )
        }

        // Only "1" counts as a sign-up. Any other value gets the renewal date label and the
        // renewal title image.
        if (bean.requestType == "1") {
            // Date(Long) reads createTime as milliseconds since the epoch, so a time in seconds
            // would show a date in early 1970.
            binding.signUpDate.text = "-签约时间：${DateUtil.date2yyyyMMDD(Date(bean.createTime))}-"
            binding.titleSignUpSuccess.setImageResource(R.drawable.c_vp_sign_up_success)
        } else {
            binding.signUpDate.text = "-续约时间：${DateUtil.date2yyyyMMDD(Date(bean.createTime))}-"
            binding.titleSignUpSuccess.setImageResource(R.drawable.c_vp_renew_success)
        }

        val tvConfirm = binding.tvConfirm
        tvConfirm.singleClick(500L) {
            // The message is sent before dismiss. If dataBus, the driver or its container is null,
            // the safe calls skip the send, but the dialog still closes.
            getRingHouseDriver(dataBus)?.container?.sendMessage(
                BlockMessage.MUSIC_MARKET_USER_CARD_SEE_CONTRACT,
                bean.singer?.userId
            )
            dismiss()
        }

        val ivClose = binding.ivClose
        ivClose.singleClick(500L) {
            dismiss()
        }

        // verbStr is used only in the producer's headline. The singer's headline is the same for
        // sign-up and renewal.
        val verbStr = if (bean.requestType == "1") "签约" else "续约"
        if (isProducer) {
            binding.title.text = "歌手同意${verbStr}，和歌手一起营业吧"
        } else {
            binding.title.text = "解锁歌手中心，和制作人一起营业吧"
        }
    }

    override fun initView() {
        arguments?.let {
            val item = it.getParcelable<MusicMarketContractResponseBean>(DATA)
            item?.let {
                bindData(item)
            }
        }
    }

    companion object {
        const val DATA = "data"

        /**
         * dataBus is kept in the constructor and used later only by the confirm click. The bean
         * goes into the bundle and may be null.
         */
        fun newInstance(
            dataBus: DataBus?,
            bean: MusicMarketContractResponseBean?
        ): MusicMarketSignUpSuccessDialog {
            val dialog = MusicMarketSignUpSuccessDialog(dataBus)
            val bundle = Bundle()
            bundle.putParcelable(DATA, bean)
            dialog.arguments = bundle
            return dialog
        }
    }
}
