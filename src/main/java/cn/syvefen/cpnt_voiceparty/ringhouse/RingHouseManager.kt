/*
 * Sends the exit-room request for a RingHouseDriver and collapses repeated exit calls into one
 * request. Each call is moved onto the main thread. The driver's isExiting flag then decides
 * whether to send the request or only queue the callback. Success and failure both run the
 * caller's callback, then the queued ones, then clear the queue and unbind the driver through
 * handleExitRoom.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import android.os.Looper

import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitResultModel
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomJoinEventUtil
import cn.syvefen.lib.executors.LightExecutor

import com.talnodor.rxretrofit.HttpSubscriber

object RingHouseManager {

    /**
     * 退房接口
     * @param params 退房所需的参数
     */
    @JvmStatic
    fun exitRoom(params: ExitParamModel, completeCallback: ((ExitResultModel) -> Unit)? = null) {
        // Calls from other threads are posted to the UI handler, so the isExiting check and
        // onExiting below always run on the main thread, one after another.
        val mainThread = Looper.getMainLooper() == Looper.myLooper()
        if (!mainThread) {
            LightExecutor.getUIHandler().post {
                innerExitRoom(params, completeCallback)
            }
        } else {
            innerExitRoom(params, completeCallback)
        }
    }

    private fun innerExitRoom(params: ExitParamModel, function: ((ExitResultModel) -> Unit)? = null) {
        //退房中如果在重复调用退房接口，把回调函数记录下来

        if (params.ringHouseDriver?.isExiting == true) {
            // A repeat call during an exit only queues its callback, if any, and sends no second
            // request.
            if (function != null) params.ringHouseDriver?.pendingExitCallbackList?.add(function)
            vpLogE("exitRoom", "正在退房中，调用退房接口：params = $params")
            return
        }
        vpLogE("exitRoom", "调用退房接口：params = $params")
        // The exiting flag is set before the request goes out, so calls made while it is in flight
        // take the queue branch above.
        params.ringHouseDriver?.onExiting()
        ChatRoomJoinEventUtil.trackRecommendLeave(params.ringHouseDriver)
        RingHouseApi.exitChatRoom(
                params.roomId,
                params.recPageId
                        ?: params.ringHouseDriver?.recExt
                        ?: getRingHouseDriver(params.ringHouseDriver)?.getX(ProviderKey.KEY_ROOM_INTENT_DATA)?.recExt,
                getRingHouseDriver(params.ringHouseDriver)?.getX(ProviderKey.KEY_ROOM_INTENT_DATA)?.joinCode
        )
                .subscribe(object : HttpSubscriber<Any?>() {
                    override fun success(t: Any?) {
                        // The direct callback runs first, then each queued one in the order it was
                        // added. The queue is cleared before the driver is unbound.
                        val resultModel = ExitResultModel(params, true)
                        function?.invoke(resultModel)
                        params.ringHouseDriver?.pendingExitCallbackList?.forEach {
                            it.invoke(resultModel)
                        }
                        params.ringHouseDriver?.pendingExitCallbackList?.clear()
                        handleExitRoom(params.ringHouseDriver)
                    }

                    // A failed request still unbinds the driver and calls onExited, just as
                    // success does; only the result model carries the code and message.
                    override fun error(code: Int, message: String?) {
                        val errorResult = ExitResultModel(params, false, code, message)
                        function?.invoke(errorResult)
                        params.ringHouseDriver?.pendingExitCallbackList?.forEach {
                            it.invoke(errorResult)
                        }
                        params.ringHouseDriver?.pendingExitCallbackList?.clear()
                        vpLogE("ExitRoom", "退房接口调用失败：$errorResult")
                        handleExitRoom(params.ringHouseDriver)
                    }
                })
    }


    /**
     * Unbinds the driver from HouseDriverManager before telling it the exit is finished; it is
     * public, so it can also be called without a request.
     */
    fun handleExitRoom(driver: RingHouseDriver?) {
        HouseDriverManager.unBindDriverMap(driver)
        driver?.onExited()
    }


}
