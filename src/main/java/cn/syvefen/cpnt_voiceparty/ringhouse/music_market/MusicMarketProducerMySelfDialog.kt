/*
 * Shows a confirmation dialog in which the current user signs, renews or ends a music market
 * contract with themselves, taking its image, texts and request type from dialogStyle. initView
 * wires the confirm button to musicMarketProducerMySelf. That method posts the request and, on a
 * positive result, dismisses the dialog, then either sends a contract message through the ring
 * house driver found on dataBus or shows a toast. Taps on confirm and cancel are throttled per
 * view through stored click times. newInstance passes dataBus, style and data straight to the
 * constructor, which keeps them only in fields.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.databinding.CVpMusicMarketProducerMyselfDialogBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractBean.MusicMarketInnerData
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicRoleModel
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.basic.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import java.util.HashMap

/**
 * 音乐集市自己做制作人的各种弹窗
 */
class MusicMarketProducerMySelfDialog(private val dataBus: DataBus?, private val dialogStyle: Int = 0, private val data: MusicMarketInnerData?) : BaseBindingDialogFragment<CVpMusicMarketProducerMyselfDialogBinding>() {

    /**
     * The dialog fills the whole window, and dimAmount darkens what lies behind it to 0.6.
     */
    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun dimAmount() = 0.6f

    companion object {

        /**
         * These are dialogStyle values and differ from the request type: termination is style 2
         * but request type 3, and renewal is style 3 but request type 2.
         */
        const val STYLE_SIGN_UP = 1//签约
        const val STYLE_TERMINATION = 2//解约
        const val STYLE_INTERVIEW = 3//续约

        /**
         * The style defaults to 0, which matches no branch in initView, so the texts and the
         * confirm handler stay unset.
         */
        fun newInstance(dataBus: DataBus?, data: MusicMarketInnerData?, dialogStyle: Int = 0): MusicMarketProducerMySelfDialog {
            val args = Bundle()
            val fragment = MusicMarketProducerMySelfDialog(dataBus, dialogStyle, data)
            // The bundle is empty, so nothing from the constructor is stored in the arguments.
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {

        when (dialogStyle) {
            STYLE_SIGN_UP -> {
                binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_sign_up_singer)
                binding.tips.text = "确定要签约自己为歌手吗"
                binding.days.text = "-签约周期：1个月-"

                binding.tvConfirm.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // A tap is accepted if more than 800 ms have passed since the last
                        // accepted tap on this view, or always if the view is Checkable. For
                        // example, taps at 1000 and 1500 ms run the request once. The time is
                        // stored first, so a second tap within 800 ms is dropped.
                        if (currentTimeMillis - binding.tvConfirm.getLastClickTime() > 800 || binding.tvConfirm is Checkable) {
                            binding.tvConfirm.setLastClickTime(currentTimeMillis)
                            // With null data or contractId, contractId stays null and is left out
                            // of the request.
                            musicMarketProducerMySelf(1, data?.contractId?.toString())
                        }
                    }
                })
            }
            STYLE_TERMINATION -> {
                binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_termination_of_contract)
                binding.tips.text = "确定要与自己解除合约吗？"
                // Termination shows the days already signed from data instead of a contract
                // period.
                binding.days.text = "-已签约：${data?.signDay}天-"

                binding.tvConfirm.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - binding.tvConfirm.getLastClickTime() > 800 || binding.tvConfirm is Checkable) {
                            binding.tvConfirm.setLastClickTime(currentTimeMillis)
                            musicMarketProducerMySelf(3, data?.contractId.toString())
                        }
                    }
                })
            }
            STYLE_INTERVIEW -> {
                binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_renewal_invitation)
                binding.tips.text = "确定要续约自己为歌手？"
                binding.days.text = "-续约周期：1个月-"

                binding.tvConfirm.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - binding.tvConfirm.getLastClickTime() > 800 || binding.tvConfirm is Checkable) {
                            binding.tvConfirm.setLastClickTime(currentTimeMillis)
                            // Renewal maps to request type 2, not to its style number 3.
                            musicMarketProducerMySelf(2, data?.contractId.toString())
                        }
                    }
                })
            }
        }

        binding.tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Cancel uses the same 800 ms throttle on its own stored time and only dismisses.
                if (currentTimeMillis - binding.tvCancel.getLastClickTime() > 800 || binding.tvCancel is Checkable) {
                    binding.tvCancel.setLastClickTime(currentTimeMillis)
                    dismiss()
                }
            }
        })
    }

    /**
     * 1签约，2续约，3解约
     */
    @SuppressLint("CheckResult")
    private fun musicMarketProducerMySelf(type: Int, contractId: String?) {
        // Every value is sent as text, and type becomes "1", "2" or "3".
        val map = HashMap<String, Any?>()
        map["outerRoomType"] = "chat_live"
        map["type"] = type.toString()
        // A null or empty id is left out of the map.
        if (!contractId.isNullOrEmpty()) map["contractId"] = contractId//续约解约的时候传
        // The subscription is bound to the tips view, so it is disposed when that view detaches
        // and a late response is then not handled.
        RingHouseApi.musicMarketProducerSelf(map).`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding.tips)))
            .subscribeWith(object : HttpSubscriber<MusicMarketContractBean>() {
                override fun success(data: MusicMarketContractBean?) {
                    // The response needs a non-null body with result true. Otherwise resMsg is
                    // shown in a toast and the dialog stays open.
                    if (data != null && data.result) {
                        dismiss()

                        // This map shadows the request map and carries the payload for the room
                        // message.
                        val map = HashMap<String, String?>()
                        map["responseType"] = "1"
                        map["contractId"] = data.data?.contractId.toString()
                        map["createTime"] = data.data?.createTime.toString()
                        // One model is reused: it is serialized with role 1 as producer, then
                        // changed to role 2 and serialized as singer. Both entries therefore
                        // describe the current user, and the serialize-then-change order matters.
                        val model = MusicRoleModel()
                        model.userId = DataCenter.getUserId()
                        model.avatarColor = DataCenter.getUser().avatarBgColor
                        model.avatarName = DataCenter.getUser().avatarName
                        model.signature = DataCenter.getUser().signature
                        model.role = 1
                        map["producer"] = GsonTool.entityToJson(model)

                        model.role = 2
                        map["singer"] = GsonTool.entityToJson(model)
                        // Sign and renew notify the room through the driver found on dataBus, and
                        // the message is skipped if the driver or its container is null.
                        // Termination only shows a toast.
                        when (type) {
                            1 -> {
                                map["requestType"] = "1"
                                getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MUSIC_MARKET_REPLAY_CONTRACT, map)
                            }
                            2 -> {
                                map["requestType"] = "2"
                                getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MUSIC_MARKET_REPLAY_CONTRACT, map)
                            }
                            3 -> {
                                ToastUtils.show("已成功解约")
                            }
                        }
                    } else {
                        ToastUtils.show(data?.resMsg)
                    }
                }
                // Network errors show the message in a toast; the dialog stays open.
                override fun error(code: Int, message: String?) {
                    ToastUtils.show(message)
                }
            })
    }

}
