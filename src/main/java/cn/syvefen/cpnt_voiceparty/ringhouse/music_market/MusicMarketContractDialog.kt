/*
 * Shows a full-screen contract card between a producer and a singer, built from a parcelled
 * MusicMarketContractBean, and wires its buttons for signing, renewing, terminating or just
 * closing. initView reads the bean and hands it to bindData, which fills the avatars and texts
 * first and only then attaches click handlers, since several handlers branch on the confirm label
 * set earlier. Clicks either open MusicMarketProducerMySelfDialog directly (my-info mode) or call
 * queryGift, whose successful reply opens an invitation or termination dialog. The DataBus passed
 * at construction is the shared source for the current user's roles and the room id.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.databinding.CVpOtherContractDialogBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicRoleModel
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.uber.autodispose.AutoDispose
import com.talnodor.rxretrofit.HttpSubscriber
import java.util.Date
import com.uber.autodispose.android.ViewScopeProvider

/**
 * dataBus and isMyInfoDialog are plain constructor properties, not stored in the arguments Bundle;
 * only the contract bean travels through arguments.
 */
class MusicMarketContractDialog(var dataBus: DataBus? = null, var isMyInfoDialog: Boolean? = false) : BaseBindingDialogFragment<CVpOtherContractDialogBinding>() {

    companion object {
        /**
         * Puts the bean under DATA so initView can read it back, and passes the two other values
         * straight to the constructor.
         */
        fun newInstance(
            dataBus: DataBus?,
            musicMarketContractBean: MusicMarketContractBean?,
            isMyInfoDialog: Boolean
        ): MusicMarketContractDialog {
            val bundle = Bundle()
            bundle.putParcelable(DATA, musicMarketContractBean)
            return MusicMarketContractDialog(dataBus, isMyInfoDialog).apply {
                arguments = bundle
            }
        }

        const val DATA = "data"
    }


    /**
     * Branch table for the confirm button: my-info mode with an unsigned contract opens the self
     * dialog with mode 1 only when the user holds both roles, and signed opens mode 3 unless the
     * label is the acknowledgement text; other-user mode calls queryGift with 1 when unsigned or 2
     * when signed. The termination text opens mode 2 for the producer in my-info mode, otherwise
     * queryGift(3).
     */
    @SuppressLint("CheckResult")
    private fun bindData(bean: MusicMarketContractBean?) {
        val singer: MusicRoleModel? = bean?.data?.singer
        val producer: MusicRoleModel? = bean?.data?.producer
        // Only state 2 counts as signed; any other value, or a null bean or data, is treated as
        // unsigned.
        val isSignUp = bean?.data?.state == 2
        val ringHouseDriver = this.dataBus.getRingHouseDriver()
        val musicMarketInfo = ringHouseDriver
            ?.getX(ProviderKey.KEY_MUSIC_MARKET_INFO)
        val currentUserRoleList = musicMarketInfo?.currentUserRoleList
        // Role codes are compared as strings; "1" marks the producer and "2" the singer, and `==
        // true` turns a missing role list into false.
        val isProducer = currentUserRoleList?.contains("1") == true
        val isSinger = currentUserRoleList?.contains("2") == true
        // Must run before the click handlers below, because loadSignUpTips sets the confirm text
        // they compare against.
        loadAvatar(isSignUp, producer, singer, isProducer)
        loadSignUpTips(isSignUp, producer, bean)
        if (isMyInfoDialog == true) {
            if (!isSignUp) {
                // In this branch no handler is attached unless both isSinger and isProducer hold,
                // so the button stays without a click action.
                if (isSinger) {
                    if (isProducer) {
                        binding.tvConfirm.singleClick(500) {
                            //未签约代签约展示按钮操作
                            MusicMarketProducerMySelfDialog.newInstance(dataBus, bean?.data, 1).apply {
                                this@MusicMarketContractDialog.activity?.apply {
                                    show(supportFragmentManager, "MusicMarketProducerMySelfDialog")
                                    this@MusicMarketContractDialog.dismiss()
                                }
                            }
                        }
                    }
                }
            } else {
                //已签约 出品人和歌手都可点击展示 是我知道了不展示
                binding.tvConfirm.singleClick(500) {
                    // The label was set by loadSignUpTips: signed and the user is not the producer
                    // gives the acknowledgement text, so the tap just closes.
                    if (binding.tvConfirm.text == "我知道了") {
                        dismiss()
                    } else {
                        MusicMarketProducerMySelfDialog.newInstance(dataBus, bean?.data, 3).apply {
                            this@MusicMarketContractDialog.activity?.apply {
                                show(supportFragmentManager, "MusicMarketProducerMySelfDialog")
                                this@MusicMarketContractDialog.dismiss()
                            }
                        }
                    }
                }
            }
        } else {
            //查看出品人和歌手信息
            if (!isSignUp) {
                //未签约代签约展示按钮操作
                binding.tvConfirm.singleClick(500) {
                    queryGift(1, bean)
                }
            } else {
                //已签约 出品人和歌手都可点击展示 是我知道了不展示
                binding.tvConfirm.singleClick(500) {
                    if (binding.tvConfirm.text == "我知道了") {
                        dismiss()
                    } else {
                        queryGift(2, bean)
                    }
                }
            }
        }
        //合约我知道了line和展示不同
        // 展示：条件 已签约 我是出品人或者歌手  操作：跳转终止合约弹窗
        // 不展示
        if (isSignUp && (producer?.userId == DataCenter.getUserId() || singer?.userId == DataCenter.getUserId())) {
            binding.textTermination.letVisible()
        } else {
            binding.textTermination.letGone()
        }
        binding.textTermination.singleClick(500) {
            if (isMyInfoDialog == true) {
                // A producer in my-info mode goes straight to the self dialog with mode 2; a
                // singer goes through the gift request with type 3.
                if (producer?.userId == DataCenter.getUserId()) {
                    //展示终止合约弹窗
                    MusicMarketProducerMySelfDialog.newInstance(dataBus, bean?.data, 2).apply {
                        this@MusicMarketContractDialog.activity?.apply {
                            show(supportFragmentManager, "MusicMarketProducerMySelfDialog")
                            this@MusicMarketContractDialog.dismiss()
                        }
                    }
                } else {
                    queryGift(3, bean)
                }
            } else {
                //查看合约
                queryGift(3, bean)
            }
        }
        // For example, signed with the user not the producer: the label is the acknowledgement
        // text, the close button is hidden and the confirm tap becomes the only way to dismiss.
        if ("我知道了" == binding.tvConfirm.text) {
            binding.closeBtn.letGone()
        }
        binding.closeBtn.singleClick(500) {
            dismiss()
        }
    }

    /**
     * Puts the current user's own role on avatar1: a producer sees producer then singer, anyone
     * else sees singer then producer.
     */
    private fun loadAvatar(
        isSignUp: Boolean,
        producer: MusicRoleModel?,
        singer: MusicRoleModel?,
        isProducer: Boolean
    ) {
        if (isProducer) {
            binding.avatar1.bindData(RingAvatarModel(producer?.avatarName, producer?.avatarColor), false, true)
            binding.avatar2.bindData(RingAvatarModel(singer?.avatarName, singer?.avatarColor), true, true)
        } else {
            binding.avatar1.bindData(RingAvatarModel(singer?.avatarName, singer?.avatarColor), true, true)
            binding.avatar2.bindData(RingAvatarModel(producer?.avatarName, producer?.avatarColor), false, true)
        }
        // The "my contract" title is used in my-info mode or when the user is the producer of a
        // signed contract; the signed badge appears only when the contract is also signed.
        if (isMyInfoDialog == true || (isSignUp && producer?.userId == DataCenter.getUserId())) {
            binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_my_contract)
            if (isSignUp) {
                binding.imageSignUp.letVisible()
            }
        } else {
            binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_other_contract)
            binding.imageSignUp.letGone()
        }
    }


    /**
     * Sets the status line, description and confirm label; the confirm label is later read back by
     * bindData to choose behaviour.
     */
    private fun loadSignUpTips(isSignUp: Boolean, producer: MusicRoleModel?, bean: MusicMarketContractBean?) {
        if (!isSignUp) {
            binding.signUpDays.text = "该歌手暂未签约"
            binding.tvDesc.text = "快和Ta签约，一起营业吧"
            binding.tvConfirm.text = "签约歌手"
        } else {
            binding.signUpDays.text = "已签约（${bean?.data?.signDay}天）"
            // expireTime is wrapped in Date(long), so it is read as epoch milliseconds; a null
            // expireTime passes null to the formatter.
            binding.tvDesc.text = "-合约到期：${DateUtil.date2yyyyMMDD(bean?.data?.expireTime?.let { Date(it) })}-"
            // Only the producer of a signed contract gets the renew label; every other viewer gets
            // the acknowledgement label.
            binding.tvConfirm.text = if (producer?.userId == DataCenter.getUserId()) "续约" else "我知道了"
        }
    }


    /**
     * Type 1 asks for a signing, 2 for a renewal and 3 for a termination; on a positive result the
     * reply is enriched with the counterpart's profile and passed to the next dialog.
     */
    @SuppressLint("CheckResult")
    private fun queryGift(type: Int, bean: MusicMarketContractBean?) {
        val hashMap = HashMap<String, Any>()
        val ringHouseDriver = this.dataBus.getRingHouseDriver()
        // Falls back to an empty room id when no driver or room id is available, so the request is
        // still sent.
        var roomId: String = ""
        ringHouseDriver?.apply {
            roomId = ringHouseDriver.getRoomId() ?: ""
        }
        hashMap["outerRoomId"] = roomId
        hashMap["outerRoomType"] = "chat_live"
        hashMap["type"] = type
        // Disposal is tied to avatar1's attach state, so a reply arriving after the card's view is
        // detached is dropped.
        RingHouseApi.musicContractGift(hashMap)
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this.binding.avatar1)))
            .subscribeWith(object : HttpSubscriber<MusicMarketContractGiftBean>() {
                override fun success(data: MusicMarketContractGiftBean?) {
                    // A null body or a false result keeps this card open and shows the server
                    // message instead.
                    if (data != null && data.result) {
                        // This card is dismissed before the next dialog is shown, so the two are
                        // never on screen together.
                        dismiss()
                        when (type) {
                            1 -> {
                                data.apply {
                                    this.avatarColor = bean?.data?.singer?.avatarColor
                                    this.avatarName = bean?.data?.singer?.avatarName
                                    this.signature = bean?.data?.singer?.signature
                                    this.targetUserId = bean?.data?.singer?.userId
                                }
                                // Signing opens the invitation dialog with mode 2, targeting the
                                // singer.
                                val newInstance = MusicMarketSignUpInvitationDialog.newInstance(dataBus, 2, data)
                                activity?.apply {
                                    newInstance.show(this.supportFragmentManager, "MusicMarketSignUpInvitationDialog")
                                }
                            }

                            2 -> {
                                data.apply {
                                    this.avatarColor = bean?.data?.singer?.avatarColor
                                    this.avatarName = bean?.data?.singer?.avatarName
                                    this.signature = bean?.data?.singer?.signature
                                    // Renewal also carries the existing contractId, defaulting to
                                    // 0 when absent, and opens the invitation dialog with mode 0.
                                    this.contractId = bean?.data?.contractId ?:0
                                    this.targetUserId = bean?.data?.singer?.userId
                                }
                                val newInstance = MusicMarketSignUpInvitationDialog.newInstance(dataBus, 0, data)
                                activity?.apply {
                                    newInstance.show(this.supportFragmentManager, "MusicMarketSignUpInvitationDialog")
                                }
                            }

                            3 -> {
                                data.apply {
                                    val singer = bean?.data?.singer
                                    val producer = bean?.data?.producer
                                    // The target is whichever party is not the current user: a
                                    // singer terminates against the producer, anyone else against
                                    // the singer.
                                    if (singer?.userId == DataCenter.getUserId()) {
                                        this.avatarColor = producer?.avatarColor
                                        this.avatarName = producer?.avatarName
                                        this.signature = producer?.signature
                                        this.targetUserId = producer?.userId
                                    } else {
                                        this.avatarColor = singer?.avatarColor
                                        this.avatarName = singer?.avatarName
                                        this.signature = singer?.signature
                                        this.targetUserId = singer?.userId
                                    }
                                    this.contractId = bean?.data?.contractId ?:0
                                    // signDay, defaulting to 0, is copied into the nested data
                                    // object; nothing is written if that nested object is null.
                                    this.data?.contractExpiryDate = bean?.data?.signDay?:0
                                }

                                val fragment = MusicMarketTerminationOfContractDialog.newInstance(dataBus, data)
                                activity?.apply {
                                    fragment.show(this.supportFragmentManager, "MusicMarketTerminationOfContractDialog")
                                }
                            }

                        }
                    } else {
                        ToastUtils.show(data?.resMsg)
                    }
                }

                // Network errors show the message and keep the dialog open so the user can tap again.
                override fun error(code: Int, message: String?) {
                    ToastUtils.show(message)
                }
            })
    }


    /**
     * bindData runs only when the DATA parcel is present; without it no text is set and no click
     * handler is attached.
     */
    override fun initView() {
        arguments?.apply {
            val data = this.getParcelable<MusicMarketContractBean>(DATA)
            data?.apply {
                bindData(data)
            }
        }
    }

    /**
     * Height and width both use MATCH_PARENT, so the dialog fills the window.
     */
    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

}
