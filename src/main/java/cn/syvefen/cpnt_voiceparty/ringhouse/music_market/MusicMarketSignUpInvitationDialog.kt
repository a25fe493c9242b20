/*
 * Shows a full-screen invitation to a music-market contract, built from a type code and a contract
 * gift bean that travel in the fragment arguments. newInstance packs both into a Bundle, initView
 * reads them back, and bindData fills in the title image, the gift details and the buttons. The
 * labels and actions depend on whether the type is a renewal and whether the user is the one
 * inviting. The inviter's confirm goes to invite, which posts a sign or renewal request; the
 * invited singer's accept and reject go to answerInvite. Both requests start from roomParams, are
 * tied to the gift image view through AutoDispose, and close the dialog once the server replies,
 * while a network error only shows a toast.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.databinding.CVpSignUpInvitationDialogBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketBaseBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.formatLength
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.quarolor.ringglide.extension.GlideApp
import com.talnodor.rxretrofit.HttpSubscriber
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider

/**
 * 签约/续约邀请
 *
 * type 0: the producer invites the singer to renew (sends inviteRenewal)
 * type 1: the singer received a renewal invitation (answers it)
 * type 2: the producer invites a singer to sign (sends inviteSign)
 * type 3: the singer received a sign-up invitation (answers it)
 */
class MusicMarketSignUpInvitationDialog(val dataBus: DataBus?) :
    BaseBindingDialogFragment<CVpSignUpInvitationDialogBinding>() {

    companion object {
        const val DATA = "data"
        const val TYPE = "type"

        /**
         * The type must be one of the four codes in the class comment; bindData decides everything
         * from it.
         */
        fun newInstance(
            dataBus: DataBus?,
            type: Int,
            bean: MusicMarketContractGiftBean?
        ): MusicMarketSignUpInvitationDialog {
            // The data bus goes through the constructor, while the type and the bean go into the
            // arguments Bundle that initView reads.
            val dialog = MusicMarketSignUpInvitationDialog(dataBus)
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            bundle.putParcelable(DATA, bean)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * getInt returns 0 when TYPE is absent, and 0 would mean a producer renewal; a missing bean
     * leaves every view unbound.
     */
    override fun initView() {
        arguments?.let {
            val type = it.getInt(TYPE)
            it.getParcelable<MusicMarketContractGiftBean>(DATA)?.let { bean ->
                bindData(type, bean)
            }
        }
    }

    /**
     * Example: type 3 fails both checks, so it is a sign-up invitation answered by the singer,
     * with the confirm label "同意签约".
     */
    private fun isRenewal(type: Int) = type == 0 || type == 1

    private fun isInviter(type: Int) = type == 0 || type == 2

    private fun bindData(type: Int, bean: MusicMarketContractGiftBean) {
        val verbStr = if (isRenewal(type)) "续约" else "签约"
        binding.titleSignUpInvitation.setImageResource(
            if (isRenewal(type)) R.drawable.c_vp_renewal_invitation else R.drawable.c_vp_sign_up_singer
        )
        // Example: type 2 with a gift named X reads "送出X，邀请TA签约"; type 1 reads "送你X，邀请你续约".
        val text = if (isInviter(type)) "送出${bean.data?.giftName}，邀请TA$verbStr" else "送你${bean.data?.giftName}，邀请你$verbStr"
        // The signature, passed through formatLength(10), is drawn in dark grey, and the
        // invitation sentence follows it in a lighter grey.
        SpanUtils.with(binding.signature).append(bean.signature.formatLength(10))
            .setForegroundColor(Color.parseColor("#282828")).append(text)
            .setForegroundColor(Color.parseColor("#888888")).create()
        GlideApp.with(binding.giftImage).load(bean.data?.giftUrl).into(binding.giftImage)
        binding.giftPrice.text = "${bean.data?.giftAmount} Ring币"
        binding.giftName.text = bean.data?.giftName
        binding.tips.text = "-合约期限：${bean.data?.contractExpiryDate}天-"

        if (isInviter(type)) {
            // The inviter sends the gift with the invitation, or closes the dialog.
            binding.tvRejected.letGone()
            binding.tvConfirm.text = "送礼$verbStr"
            binding.tvCancel.text = "再想想"
            binding.tvConfirm.singleClick(500L) {
                invite(type, bean)
            }
            // Cancelling sends no request.
            binding.tvCancel.singleClick(500L) {
                dismiss()
            }
        } else {
            // The invited singer accepts or rejects; closing leaves the invitation unanswered.
            binding.tvRejected.letVisible()
            binding.tvConfirm.text = "同意$verbStr"
            binding.tvCancel.text = "再想想"
            binding.tvConfirm.singleClick(500L) {
                answerInvite(bean, true)
            }
            // Rejecting sends the same request as accepting, with agree set to false.
            binding.tvRejected.singleClick(500L) {
                answerInvite(bean, false)
            }
            binding.tvCancel.singleClick(500L) {
                dismiss()
            }
        }
    }

    /**
     * Both requests start from this map; outerRoomId falls back to an empty string when the bus
     * has no driver or room id.
     */
    private fun roomParams(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        hashMap["outerRoomId"] = dataBus.getRingHouseDriver()?.getRoomId() ?: ""
        hashMap["outerRoomType"] = "chat_live"
        return hashMap
    }

    @SuppressLint("CheckResult")
    private fun invite(type: Int, bean: MusicMarketContractGiftBean) {
        val hashMap = roomParams()
        hashMap["targetUserId"] = bean.targetUserId ?: ""
        // Without gift data the request carries the string "0" as giftId; a missing target user
        // becomes an empty string.
        hashMap["giftId"] = bean.data?.giftId ?: "0"
        // Only type 0 sends a renewal, and only that request carries contractId; type 2, the other
        // inviter type, sends a sign invitation.
        val request = if (type == 0) {
            hashMap["contractId"] = bean.contractId
            RingHouseApi.musicMarketInviteRenewal(hashMap)
        } else {
            RingHouseApi.musicMarketInviteSign(hashMap)
        }
        // ViewScopeProvider disposes the subscription when the gift image view is detached, so the
        // callbacks do not run after the dialog's view is gone.
        request.`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding.giftImage)))
            .subscribeWith(object : HttpSubscriber<MusicMarketBaseBean>() {
                override fun success(result: MusicMarketBaseBean?) {
                    if (result?.result == true) {
                        ToastUtils.show("邀请已发送")
                    } else {
                        // The gift is paid for with the invitation, so a short balance opens the
                        // recharge page, as the termination dialog does.
                        if (result?.resCode == "INSUFFICIENT_BALANCE") {
                            // The recharge page receives the current user, the room id (empty
                            // without a driver) and a fixed source code and pay status.
                            ReChargeEvent().apply {
                                sourceCode = "CZ_CL_002"
                                roomUserIdEcpt = DataCenter.getUserIdEcpt()
                                roomId = dataBus.getRingHouseDriver()?.getRoomId() ?: ""
                                payStatus = 3
                            }.let {
                                PayKit.openRechargePage(it)
                            }
                        }
                        // On any failure the server's message is shown, including after the
                        // recharge page has been opened.
                        ToastUtils.show(result?.resMsg)
                    }
                    // The dialog closes on every server reply, successful or not; only error()
                    // leaves it open so the user can try again.
                    dismiss()
                }

                override fun error(code: Int, msg: String?) {
                    ToastUtils.show(msg)
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun answerInvite(bean: MusicMarketContractGiftBean, agree: Boolean) {
        val hashMap = roomParams()
        // requestId names the invitation being answered; it is an empty string when the bean has
        // none.
        hashMap["requestId"] = bean.requestId ?: ""
        hashMap["agree"] = agree
        RingHouseApi.musicMarketAnswerInvite(hashMap)
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding.giftImage)))
            .subscribeWith(object : HttpSubscriber<MusicMarketContractBean>() {
                override fun success(result: MusicMarketContractBean?) {
                    // A successful answer closes silently; only a failed result shows resMsg.
                    if (result?.result != true) {
                        ToastUtils.show(result?.resMsg)
                    }
                    dismiss()
                }

                override fun error(code: Int, msg: String?) {
                    ToastUtils.show(msg)
                }
            })
    }
}
