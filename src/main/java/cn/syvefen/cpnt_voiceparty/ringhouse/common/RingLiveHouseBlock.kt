/*
 * Shows and hides a pop-up dialog for a room in response to block messages. A show message carries
 * a room id, which is sent to RingHouseApi.getLiveHousePopInfo. A successful response that has
 * data builds a dialog, stores it in the field and shows it. A hide message dismisses the stored
 * dialog on the UI thread. Closing the dialog exits the room and then clears the driver's UI and
 * data.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.common

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.dialog.RingLiveHouseDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RingLiveHouseEntranceModel
import cn.syvefen.cpnt_voiceparty.ringhouse.fragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import com.talnodor.rxretrofit.HttpSubscriber

class RingLiveHouseBlock(private val blockContainer: Container): RingHouseBlock(blockContainer) {

    /**
     * Set only after a successful pop-info request, so a hide message that arrives before then
     * does nothing.
     */
    var ringHouseLiveHouseDialog: RingLiveHouseDialog? = null

    override fun onReceiveMessage(msgType: BlockMessage, msgInfo: Any?) {
        when (msgType) {
            BlockMessage.RING_LIVE_HOUSE_SHOW_POP -> {
                // A payload that is not a String becomes null through the safe cast, and the empty
                // check below then rejects it.
                requestLiveHouseInfo(msgInfo as? String)
            }
            BlockMessage.RING_LIVE_HOUSE_HIDE_POP -> {
                // Dismissing with state loss allowed avoids an exception if the host has already
                // saved its state.
                runOnUIThread { ringHouseLiveHouseDialog?.dismissAllowingStateLoss() }
            }
            else -> {}
        }
    }

    private fun requestLiveHouseInfo(roomId:String?) {
        if (roomId.isNullOrEmpty()) {
            vpLogE(this, "RingLiveHouse", "checkRingLiveHouseTickets failed，roomId is empty")
            return
        }
        RingHouseApi.getLiveHousePopInfo(roomId = roomId)
            .subscribe(object : HttpSubscriber<RequestResult<RingLiveHouseEntranceModel>>() {
                override fun error(code: Int, message: String?) {
                    vpLogE(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，code=$code,message=$message")
                }

                override fun success(result: RequestResult<RingLiveHouseEntranceModel>?) {
                    // A null response and a false result flag are handled the same way: log and
                    // show nothing.
                    if (result == null || !result.result) {
                        vpLogE(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，result is false")
                        return
                    }
                    val data = result.data
                    if (data == null) {
                        vpLogE(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，data is null")
                        return
                    }
                    // Each successful response builds a new dialog and overwrites the field, so a
                    // later hide message dismisses only the newest one.
                    ringHouseLiveHouseDialog = RingLiveHouseDialog.newInstance(data).apply {
                        actionListener = object : RingLiveHouseDialog.ActionListener {
                            override fun onClickClose() {
                                SLogApi.i("ringHouse", "requestLiveHouseInfo 退出房间")
                                // The order is exit, then clearUI, then clearData. clearUI gets
                                // true unless the driver reports a slide room: a null driver or a
                                // null flag also passes true, and only isSlideRoom == true passes
                                // false.
                                RingHouseManager.exitRoom(ExitParamModel(ringHouseDriver = blockContainer.dataBus.getRingHouseDriver(),roomId = roomId))
                                blockContainer.dataBus.getRingHouseDriver()?.clearUI(blockContainer.dataBus.getRingHouseDriver()?.isSlideRoom != true)
                                blockContainer.dataBus.getRingHouseDriver()?.clearData()
                            }

                            override fun onClickBuy(id: String?) {
                            }
                        }
                    }
                    ringHouseLiveHouseDialog?.show(fragmentManager)
                }
            })
    }

    /**
     * Accepts exactly the two messages that onReceiveMessage handles.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.RING_LIVE_HOUSE_SHOW_POP || msgType == BlockMessage.RING_LIVE_HOUSE_HIDE_POP
    }
}
