/*
 * Handles taking a seat in heart-beat mode: applying for a seat, loading the gift that buys a
 * seat, buying that gift, and then announcing the purchase in the room. dataBus must be set first,
 * because every request begins by resolving the room driver and room id from it and quietly does
 * nothing when either is missing. Each request is registered with the view model, and its results
 * reach the UI through two LiveData fields. When a seat purchase succeeds and returns a purchase
 * code, sendGiftForMicro calls sendGiftMsg. That method builds a GiftShowInfo, sends IM notify
 * messages when the gift-optimize switch is off, and posts a full-screen animation message to the
 * container.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.GiftTransmitInfo
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatGiftInfoBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.SendGiftForMicroResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.lib.widget.toast.MateToast

import com.google.gson.Gson
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.talnodor.rxretrofit.HttpSubscriber

import java.util.HashMap

class HeartBeatGiftViewModel(app: Application) : RxViewModel(app) {
    /**
     * Posted only when the seat-gift request succeeds, and the data is posted even if it is null;
     * callers pass this bean back into sendGiftForMicro.
     */
    val heartBeatGiftInfoBean:MutableLiveData<HeartBeatGiftInfoBean> = MutableLiveData()
    /**
     * Set to true after a successful seat application or a successful seat purchase; nothing here
     * ever sets it to false.
     */
    val dismissDialog:MutableLiveData<Boolean> = MutableLiveData()
    var dataBus: DataBus? = null
    /**
     * A null seatId is passed to the API unchanged.
     */
    fun applyMicro(seatId:Int?){
        getRingHouseDriver(dataBus)?.getRoomId()?.let {
            register(RingHouseApi.applyUpSeatById(it, seatId)
                    .subscribeWith(HttpSubscriber.create(object:RingNetCallback<RequestResult<Any>>(){
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            (message ?: "").toast()
                        }
                        override fun onNext(result: RequestResult<Any>?) {
                            // A null result and a false result flag both count as failure; the
                            // toast then shows failedMsg, or an empty string when failedMsg is
                            // null.
                            val isSuccess: Boolean = result?.result == true
                            if (!isSuccess) {
                                (result?.failedMsg ?: "").toast()
                            } else {
                                dismissDialog.value = true
                                // Marks the user's own room info as unable to apply, so it
                                // reflects the application that was just sent.
                                getRingHouseDriver(dataBus)?.container?.getMyInfoInRoom()?.canApplySeat = false
                                "上麦申请发送成功".toast()
                            }
                        }
                    })))
        }

    }

    /**
     * 获取心动模式上座礼物
     */
    fun getHeartBeatMircoGiftList(type:Int){
        // type is forwarded unchanged; network errors are only logged and never shown to the user.
        getRingHouseDriver(dataBus)?.getRoomId()?.let {
            register(RingHouseApi.getHeartBeatMicGift(it,type).
                    subscribeWith(HttpSubscriber.create(object :RingNetCallback<RequestResult<HeartBeatGiftInfoBean>>(){
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    SLogApi.writeClientError(100704006,"获取心动模式上座礼物失败,code=$code,message=$message")

                }
                override fun onNext(result: RequestResult<HeartBeatGiftInfoBean>?) {
                    // A null result is ignored. A failure whose failedMsg is blank produces
                    // neither a toast nor a log.
                    result?.let {
                        if (it.result){
                            heartBeatGiftInfoBean.value = it.data
                        }

                        if (!it.result && !it.failedMsg.isNullOrBlank()){
                            it.failedMsg.toast()
                            SLogApi.writeClientError(100704006,"获取心动模式上座礼物失败,code=${it.code},message=${it.failedMsg}")
                        }
                    }
                }
            })))
        }


    }

    /**
     * 发送上麦礼物
     */
    fun sendGiftForMicro(giftInfo: HeartBeatGiftInfoBean?,seatId:Int ){
        // A null giftInfo returns before any request, but only after a room id has been found.
        getRingHouseDriver(dataBus)?.getRoomId()?.let {
            if (giftInfo == null){
                return
            }
            // Only itemIdentity is sent to the server; coinCommodity from the same bean is kept
            // for the announcement after success.
            register(RingHouseApi.sendGiftForMicro(it,giftInfo.itemIdentity,seatId)
                    .subscribeWith(HttpSubscriber.create(object:RingNetCallback<SendGiftForMicroResult>(){
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            (message ?: "").toast()
                            SLogApi.writeClientError(100704005,"心动模式送礼上麦失败，code=$code,message=$message")
                        }

                        override fun onNext(result: SendGiftForMicroResult?) {
                            result?.let {
                                if (it.result) {
                                    dismissDialog.value=true

                                    // HEART_BEAT_OPEN_MIC, carrying the token, is dispatched only
                                    // when the response includes a non-blank audio token.
                                    it.data?.groupChatMicroChangeResult?.audioAuthInfo?.token?.let {token->
                                        if (token.isNotBlank()){
                                            getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.HEART_BEAT_OPEN_MIC,it.data?.groupChatMicroChangeResult?.audioAuthInfo?.token)
                                        }
                                    }
                                    // Seat id 1003 gets its own success toast text; every other
                                    // seat gets the generic one.
                                    if (seatId == 1003){
                                        MateToast.showToast("入座嘉宾位成功")
                                    }else{
                                        MateToast.showToast("入座成功")
                                    }

                                    // This return leaves onNext after the toasts, so a blank
                                    // purchase code skips the announcement.
                                    if (it.data?.purchaseCode.isNullOrBlank()){
                                        return
                                    }
                                    sendGiftMsg(giftInfo.coinCommodity,it.data?.purchaseCode)

                                }else if (it.code==70){
                                    val map: MutableMap<String, String> = HashMap(2)
                                    map["sourceCode"] = "1802"
                                    map["paymentMode"] = DataCenter.getPaymentMode().toString()
                                    RingRouter.instance().route("/H5/H5Activity")
                                            .withString("url", H5Helper.buildUrl(Const.H5URL.NEW_PAY, map))
                                            .withBoolean("isShare", false)
                                            .navigate()
                                }else{
                                    // Any other failure shows failedMsg and logs it together with
                                    // the code.
                                    it.failedMsg.toast()
                                    SLogApi.writeClientError(100704005,"心动模式送礼上麦失败，code=${it.code},message=${it.failedMsg}")
                                }

                            }

                        }
                    })))
        }

    }


    /**
     * 送礼播报
     */
    private fun sendGiftMsg(giftInfo: GiftInfo?, purchaseCode: String?) {
        // Announces the bought gift with the room owner as the single entry of roomUserList; it
        // does nothing when giftInfo is null or the owner is unknown.
        if (giftInfo == null) {
            return
        }
        getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.let {

            // Changes the GiftInfo that was passed in: the recipients are cleared and the purchase
            // code is attached before conversion, so both end up in the serialized content.
            giftInfo.receiveGiftUserIds = emptyList()

            giftInfo.purchaseCode = purchaseCode

            var roomUserList  = listOf(it)
            // sendInfo is also built from the owner object, and msgFrom takes its userId.
            val sendInfo = DataConvertUtil.getSendInfo(it)
            val giftEvent = GiftShowInfo(sendInfo, roomUserList, 1, DataConvertUtil.getComboAnimGiftInfo(1, giftInfo), null)
            giftEvent.msgFrom = sendInfo.userId
            if (giftInfo.receiveGiftUserIds != null && giftInfo.receiveGiftUserIds.size > 0) {
                if (giftEvent.roomUserList != null) {
                    val iterator = giftEvent.roomUserList.iterator()
                    while (iterator.hasNext()) {
                        if (!giftInfo.receiveGiftUserIds.contains(iterator.next().userId)) {
                            iterator.remove()
                        }
                    }
                }
            }
            giftEvent.comboCount = 1

            val myInfoInRoom = getRingHouseDriver(dataBus)?.getMyInfoInRoom()
            // If my room info is missing, consumeLevel becomes the string "null" rather than null.
            val extMap = getExtMap(giftEvent, myInfoInRoom?.consumeLevel.toString())
            val giftTransmitInfo = GiftTransmitInfo()
            giftTransmitInfo.giftInfo = DataConvertUtil.getComboAnimGiftInfo(1, giftInfo)
            giftTransmitInfo.giftShowInfo = giftEvent
            giftTransmitInfo.giftEvent = null
            // When the optimize switch is off, a type 37 notify carrying the multipleSendGift flag
            // goes out first.
            if (!SwitchUtil.isGiftOptimize()) {
                extMap["multipleSendGift"] = "multipleSendGift"
                IMUtil.sendNotifyMsg(getRingHouseDriver(dataBus), 37, extMap, null, false, 0, true)
            }

            // This runs after extMap was built, so the local type 55 message still carries the
            // earlier JSON. Only the sent type 55 notify gets the re-serialized content with
            // hiddenFlyGiftMsg = 0.
            giftEvent.hiddenFlyGiftMsg = 0
            CommonUtil.checkSendMsgPurchaseBarrage(getRingHouseDriver(dataBus), giftEvent)
            if (!SwitchUtil.isGiftOptimize()) {
                extMap["isFlyBalloon"] = "0"
                IMUtil.appendLocalMsg(getRingHouseDriver(dataBus), 55, extMap)
                extMap["content"] = Gson().toJson(giftEvent)
                IMUtil.sendNotifyMsg(getRingHouseDriver(dataBus), 55, extMap, null, false, 0, true)
            }
            giftTransmitInfo.giftInfo = DataConvertUtil.getComboAnimGiftInfo(1, giftInfo)

            // The full-screen animation is dispatched whatever the switch state is.
            getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF, giftTransmitInfo)
        }

    }
    /**
     * Shared extras for the IM messages: content is the JSON of the GiftShowInfo at call time,
     * nickName comes from sendInfo.signature, and userId is the current user from DataCenter.
     */
    private fun getExtMap(giftShowInfo: GiftShowInfo, consumeLevel: String) =
        hashMapOf(
            "content" to Gson().toJson(giftShowInfo),
            "consumeLevel" to consumeLevel,
            "avatar" to giftShowInfo.sendInfo.avatarName,
            "bgColor" to giftShowInfo.sendInfo.avatarBgColor,
            "nickName" to giftShowInfo.sendInfo.signature,
            "userId" to DataCenter.getUserId()
        )


}
