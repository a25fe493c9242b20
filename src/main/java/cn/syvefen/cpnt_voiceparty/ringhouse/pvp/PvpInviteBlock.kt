/*
 * Turns PK-mode block messages into on-screen actions: seat-up requests open a confirmation
 * dialog, and take-seat, leave-seat and role-change events are passed on to the PK view. Each
 * event comes in through onReceiveMessage and is handled on the UI thread. An accepted dialog
 * calls pvpSeatUpRespond, which sends the answer through RingHouseApi and toasts whatever message
 * comes back. The PK round id is read from the PvpSlice when the dialog is built, so that slice
 * must hold a round before any dialog can appear.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.annotation.SuppressLint

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.SeatInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getPlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayMode
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PvpProxy
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

import com.talnodor.rxretrofit.HttpSubscriber

class PvpInviteBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    companion object {
        const val TAG = "PvpInviteBlock"
    }

    /**
     * 参赛申请弹窗
     */
    private fun dialogApply(content: String?, userIdEcpt: String?) {
        // If the slice is missing or has no round id, the method returns quietly and no dialog is
        // shown; the round id captured here is the one sent on confirm, even if the round changes
        // while the dialog is open.
        if (cannotShowDialog()) return
        val slice = blockContainer.getSlice<PvpSlice>(SliceManager.PVP_SLICE)
        slice?.let {
            val roundId = it.roundId ?: return
            val attribute = RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P12
                title = "参赛申请"
                this.content = content ?: ""
                cancelText = "忽略请求"
                confirmText = "同意"
                // Confirming answers the application with respond 1 (agree); the ignore button
                // only records a tracking event and sends nothing to the server.
                confirmListener = {
                    pvpSeatUpRespond(roundId, 2, 1, userIdEcpt)
                    PvpTrack.trackClickPvp(
                        blockContainer.dataBus,
                        "yaoqing_caisaishenqingtanchuang_tongyi"
                    )
                }
                cancelListener = {
                    PvpTrack.trackClickPvp(
                        blockContainer.dataBus,
                        "yaoqing_caisaishenqingtanchuang_hulve"
                    )
                }
            }
            // The exposure event is tracked after showDialog is called, so it is recorded once per
            // dialog built.
            RingDialog.build(attribute).showDialog(getFragmentManager(this))

            PvpTrack.trackExpPvp(blockContainer.dataBus, "cansaishenqingqueren_1")
        }
    }

    /**
     * 参赛邀请弹窗
     */
    private fun dialogInvite(content: String?, userIdEcpt: String?) {
        if (cannotShowDialog()) return
        val slice = blockContainer.getSlice<PvpSlice>(SliceManager.PVP_SLICE)
        slice?.let {
            val roundId = it.roundId ?: return
            val attribute = RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P12
                title = "参赛邀请"
                this.content = content ?: ""
                cancelText = "忽略请求"
                confirmText = "同意"
                // Same flow as dialogApply, but it answers with respondType 1 (invite) instead of
                // 2.
                confirmListener = {
                    pvpSeatUpRespond(roundId, 1, 1, userIdEcpt)
                    PvpTrack.trackClickPvp(
                        blockContainer.dataBus,
                        "yaoqingtanchuang_queren"
                    )
                }
                cancelListener = {
                    PvpTrack.trackClickPvp(
                        blockContainer.dataBus,
                        "yaoqingtanchuang_quxiao"
                    )
                }
            }
            RingDialog.build(attribute).showDialog(getFragmentManager(this))

            PvpTrack.trackExpPvp(blockContainer.dataBus, "cansaicaoqingtanchuang")
        }
    }

    /**
     *  响应PK上麦申请/邀请
     *  respondType	2：申请上麦 1：邀请上麦
     *  respond	1同意
     */
    @SuppressLint("CheckResult")
    private fun pvpSeatUpRespond(
        roundId: String?,
        respondType: Int?,
        respond: Int?,
        targetUserIdEcpt: String?
    ) {
        // The subscription result is not kept, so the request cannot be cancelled from here; both
        // paths toast the server's message, or an empty string when there is none.
        RingHouseApi.pvpSeatUpRespond(
            respondType,
            respond,
            targetUserIdEcpt,
            getRoomId(blockContainer),
            roundId
        ).subscribeWith(object : HttpSubscriber<RequestResult<Any>>() {
            override fun error(code: Int, msg: String?) {
                toast(msg ?: "")
            }

            override fun success(result: RequestResult<Any>?) {
                toast(result?.resMsg ?: "")
            }
        })
    }

    /**
     * Only these four message types reach onReceiveMessage; the else branch there never runs for
     * any other type.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.PVP_SEAT_UP_RECEIVE
                || msgType == BlockMessage.PVP_TAKE_SEAT
                || msgType == BlockMessage.PVP_LEAVE_SEAT
                || msgType == BlockMessage.MSG_UPDATE_USER_ROLE
    }

    fun getPvpView(): PvpView? {
        // The PVP proxy that is already registered is used first; when it is absent, loadModeView
        // is asked to create it. The result is null if the play-mode manager or the proxy's view
        // is missing.
        return (getPlayModeManager(blockContainer)?.getProxy(PlayMode.PVP) as PvpProxy?)?.pvpView
            ?: (getPlayModeManager(blockContainer)?.loadModeView(PlayMode.PVP) as PvpProxy?)
                ?.pvpView
    }

    override fun onReceiveMessage(msgType: BlockMessage, msg: Any?) {
        when (msgType) {
            // 申请/邀请
            BlockMessage.PVP_SEAT_UP_RECEIVE -> {
                runOnUIThread {
                    // The payload is the IM ext map that PvpInviteState forwards, so its keys and
                    // values are read as loosely typed map entries.
                    val map = msg as? Map<*, *>
                    val actionType = map?.get("actionType") as String?
                    val content = map?.get("content") as String?
                    when (actionType) {
                        "1" -> {
                            dialogInvite(content, map?.get("userIdEcpt") as String?)
                        }
                    }
                }
            }
            // 上麦
            BlockMessage.PVP_TAKE_SEAT -> {
                // The cast happens before switching threads, so only the SeatInfo, or null for any
                // other payload, is captured in the UI lambda.
                val seatInfo = msg as? SeatInfo
                runOnUIThread {
                    if (seatInfo != null) {
                        getPvpView()?.takeSeat(seatInfo)
                    } else {
                        vpLogE(this, TAG, "上PK位数据解析异常，seatInfo is null")
                    }
                }
            }

            // 下麦
            BlockMessage.PVP_LEAVE_SEAT -> {
                runOnUIThread {
                    // Leaving only needs the seat number; any payload that is not a SeatInfo, or
                    // that has a null seatNo, is logged and dropped.
                    val seatNo = (msg as? SeatInfo)?.seatNo
                    if (seatNo != null) {
                        getPvpView()?.leaveSeat(seatNo)
                    } else {
                        vpLogE(this, TAG, "下PK位数据解析异常，seatNo is null")
                    }
                }
            }

            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                // A payload that is not a RoomUser ends handling at once; role changes for other
                // users are ignored, and only the local user's role updates the PK view.
                val roomUser = msg as? RoomUser ?: return
                if (roomUser.userId == DataCenter.getUserId()) {
                    runOnUIThread {
                        getPvpView()?.updateUIForRoleChanged(roomUser.role)
                    }
                }
            }
            else -> {}
        }
    }
}
