/*
 * Sends seat review and seat update requests for the current voice room and reports what came
 * back. Both methods build a parameter map that carries the room id taken from the data bus, then
 * call RingHouseApi. On a true result they publish the response through speedMatchUpdateResult and
 * refresh buttons through the optional callback. Every other outcome only shows a toast, if there
 * is a message to show.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_voiceparty.callback.IUpdateBtnCallBack
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId as getRingRoomId
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.HttpSubscriber

class SpeedMatchViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Written only when a response's result is true. Both methods post here, and updateSeatInfo
     * first copies its operateType into the value, so an observer can tell the two kinds of update
     * apart by that field.
     */
    val speedMatchUpdateResult = MutableLiveData<SpeedMatchUpdateResult?>()

    /**
     * Asks the server to review userId's seat request. When the driver lookup on bus yields no
     * room id, outerRoomId is still put in the map, with a null value.
     */
    fun reviewSeat(
            bus: DataBus?,
            userId: String,
            seatType: Int,
            seatTag: String? = null,
            updateBtnCallBack: IUpdateBtnCallBack? = null,
    ) {
        val param = hashMapOf<String, Any?>()
        param["outerRoomType"] = "chat_live"
        param["outerRoomId"] = bus.getRingHouseDriver()?.getRingRoomId()
        param["applyUserId"] = userId
        param["seatType"] = seatType

        // A null seatTag is sent as "normal", but the callback in success still receives the
        // original argument, which may be null.
        if (seatTag != null) {
            param["seatTag"] = seatTag
        } else {
            param["seatTag"] = "normal"
        }

        RingHouseApi.reviewSeat(param)
                .subscribeWith(object : HttpSubscriber<SpeedMatchUpdateResult?>() {
                    // A null message is dropped without a toast, and the LiveData is left
                    // untouched on errors.
                    override fun error(code: Int, message: String?) {
                        message?.let {
                            MateToast.showToast(message)
                        }
                    }

                    override fun success(data: SpeedMatchUpdateResult?) {
                        // A null body ends here with no toast and no LiveData update.
                        data ?: return

                        // Comparing with true sends both false and null to the failure toast. A
                        // null resMsg gives an empty toast.
                        if (data.result == true) {
                            speedMatchUpdateResult.value = data
                            updateBtnCallBack?.updateBtnView(seatTag)
                        } else {
                            MateToast.showToast(data.resMsg ?: "")
                        }
                    }
                }).bindLifecycle(this)
    }

    /**
     * Applies operateType to userId's seat in the current room. The request is built the same way
     * as in reviewSeat, except for the operationType and userId keys.
     */
    fun updateSeatInfo(
            bus: DataBus?,
            userId: String,
            operateType: Int,
            seatType: Int,
            seatTag: String? = null,
            updateBtnCallBack: IUpdateBtnCallBack? = null,
    ) {
        val param = hashMapOf<String, Any?>()
        param["outerRoomType"] = "chat_live"
        param["outerRoomId"] = bus.getRingHouseDriver()?.getRingRoomId()
        param["operationType"] = operateType
        param["userId"] = userId
        param["seatType"] = seatType

        if (seatTag != null) {
            param["seatTag"] = seatTag
        } else {
            param["seatTag"] = "normal"
        }

        RingHouseApi.updateSeatInfo(param)
                .subscribeWith(object : HttpSubscriber<SpeedMatchUpdateResult?>() {
                    override fun error(code: Int, message: String?) {
                        message?.let {
                            MateToast.showToast(message)
                        }
                    }

                    override fun success(data: SpeedMatchUpdateResult?) {
                        data ?: return

                        if (data.result == true) {
                            // Set before posting, so observers of the shared LiveData see which
                            // operation succeeded.
                            data.operateType = operateType
                            speedMatchUpdateResult.value = data
                            // seatType 4 refreshes the top button with no tag. Any other type
                            // calls updateBtnView with the caller's seatTag; for example, seatType
                            // 2 with a null seatTag passes null even though "normal" was sent.
                            if (seatType == 4) {
                                updateBtnCallBack?.updateTopBtnView()
                            } else {
                                updateBtnCallBack?.updateBtnView(seatTag)
                            }
                        } else {
                            MateToast.showToast(data.resMsg ?: "")
                        }
                    }
                }).bindLifecycle(this)
    }
}
