/*
 * Shows a contract gift (avatar, signature, gift image, price, name and signed days) from a
 * MusicMarketContractGiftBean and lets the user ask the server to end the contract. Data goes from
 * newInstance into the arguments bundle, then initView hands it to bindData, which fills the views
 * and wires the buttons. The cancel button calls terminationOfContract, which posts to
 * RingHouseApi.musicMarketCancel and, from the reply, shows a toast, may open the recharge page,
 * then closes the dialog. The DataBus passed to the constructor supplies the ring house driver,
 * used for the room id and market info.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.databinding.CVpTerminationOfContractDialogBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketBaseBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicMarketInfo
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.formatLength
import cn.syvefen.lib.utils.ext.singleClick
import com.quarolor.ringglide.extension.GlideApp
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

class MusicMarketTerminationOfContractDialog(var dataBus: DataBus? = null) :BaseBindingDialogFragment<CVpTerminationOfContractDialogBinding>() {
    companion object{
        const val DATA="data"
        /**
         * The bean goes into arguments as a Parcelable so it survives fragment recreation, while
         * dataBus is held only as a constructor field on this instance.
         */
        fun  newInstance(dataBus: DataBus?,musicMarketContractGiftBean: MusicMarketContractGiftBean):MusicMarketTerminationOfContractDialog{
            val bundle = Bundle()
            bundle.putParcelable(DATA, musicMarketContractGiftBean)
            val musicMarketTerminationOfContractDialog = MusicMarketTerminationOfContractDialog(dataBus)
            musicMarketTerminationOfContractDialog.arguments = bundle
            return musicMarketTerminationOfContractDialog
        }
    }

    override fun initView() {
        // If the arguments or the bean are missing, nothing is bound and the buttons get no click
        // handlers.
        arguments?.let {
            it.getParcelable<MusicMarketContractGiftBean>(DATA)?.let {
                bindData(it)
            }
        }
    }

    private fun bindData(bean: MusicMarketContractGiftBean) {
        // With a null dataBus the driver and info are null, so the role check below is false and
        // the else branch runs.
        val ringHouseDriver: RingHouseDriver? = dataBus.getRingHouseDriver()
        val provideMarketInfoBean :MusicMarketInfo? = ringHouseDriver?.getX(ProviderKey.KEY_MUSIC_MARKET_INFO)
        if(provideMarketInfoBean?.currentUserRoleList?.contains("1") == true) {
            HeadHelper.setNewAvatar(binding.avatar, bean.avatarName, bean.avatarColor )
        }else {
            HeadHelper.setNewAvatar(binding.avatar, bean.avatarName, bean.avatarColor )
        }
        // The signature is cut by formatLength(10) and drawn dark, then the gift name and suffix
        // follow in grey; a null data prints "null" as the gift name.
        SpanUtils.with(binding.signature).append(bean.signature.formatLength(10)).setForegroundColor(Color.parseColor("#282828")).append("${bean.data?.giftName}，并解除合约").setForegroundColor(Color.parseColor("#888888")).create()
        GlideApp.with(binding.giftImage).load(bean.data?.giftUrl).into(binding.giftImage)
        // If data is null, the template renders "null Ring币".
        binding.giftPrice.text = "${bean.data?.giftAmount} Ring币"
        binding.giftName.text = bean.data?.giftName
        // Each tap is debounced to 500 ms; this cancel button starts the termination request,
        // while the confirm button below only closes the dialog.
        binding.tvCancel.singleClick(500L) {
            terminationOfContract(bean)
        }
        binding.tvConfirm.singleClick(500L) {
            dismiss()
        }
        binding.tvLook.singleClick(500L) {
            ChatRoomRouter.openH5Router("https://h5.example/ashe/?activityIdEcpt=OUFXcVNOOHZWZTA9&pageIdEcpt=YnIwY0tjeTZ3Vm89&pageType=3&off=1")
        }
        // contractExpiryDate is shown as a count of days.
        binding.tips.text ="-已签约：${bean.data?.contractExpiryDate}天-"
    }

    @SuppressLint("CheckResult")
    fun terminationOfContract(bean: MusicMarketContractGiftBean?) {
        // Templates turn a missing room id or contractId into the text "null"; giftId falls back
        // to "0", so a null data sends giftId "0".
        val hashMap = HashMap<String, String>()
        hashMap["outerRoomId"] = "${dataBus.getRingHouseDriver()?.getRoomId()}"
        hashMap["outerRoomType"] = "chat_live"
        hashMap["contractId"] = "${bean?.contractId}"
        hashMap["giftId"] = "${bean?.data?.giftId ?: "0"}"
        // The subscription is tied to the avatar view's scope, so it is disposed when that view
        // detaches and no callback runs after.
        RingHouseApi.musicMarketCancel(hashMap).`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding.avatar))).subscribeWith(object :HttpSubscriber<MusicMarketBaseBean>(){
            override fun success(bean: MusicMarketBaseBean?) {
                if (bean?.result == true){
                    ToastUtils.show("已成功解约")
                }else{
                    // A low balance opens the recharge page with the user and room context, and
                    // resMsg is still shown as a toast afterwards.
                    if (bean?.resCode == "INSUFFICIENT_BALANCE"){
                        ReChargeEvent().apply {
                            sourceCode = "CZ_CL_002"
                            roomUserIdEcpt =  DataCenter.getUserIdEcpt()
                            roomId = dataBus.getRingHouseDriver()?.getRoomId() ?: ""
                            payStatus = 3
                        }.let {
                            PayKit.openRechargePage(it)
                        }
                    }
                    ToastUtils.show(bean?.resMsg)
                }
                // Any success reply closes the dialog; on error only the message is shown and the
                // dialog stays open.
                dismiss()
            }

            override fun error(code: Int, msg: String?) {
                ToastUtils.show(msg)
            }
        })
    }


    /**
     * The dialog window fills the whole screen height.
     */
    override fun getDialogHeight(): Int {
        return LinearLayout.LayoutParams.MATCH_PARENT
    }

    /**
     * The dialog window fills the whole screen width.
     */
    override fun getDialogWidth(): Int {
        return LinearLayout.LayoutParams.MATCH_PARENT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Touching outside the dialog content closes it.
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
        }
    }
}
