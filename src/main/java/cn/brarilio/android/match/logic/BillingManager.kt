/*
 * Holds match prices and the periodic balance check that runs during a video or voice match.
 * getMatchPrice stores the coin cost for voice (type 1) or video (type 2). checkRecharge runs only
 * on ticks chosen from VideoMatchEngine.remainTime and works together with call_heartbeat. It
 * clears the flag before each callCheck request, and if the flag is still false at the next tick
 * it ends the chat. processCheck reads the result code and either asks the registered
 * BillingListeners to show a recharge prompt or ends the chat and opens the recharge page. It then
 * stores the server's remainTime.
 */
package cn.brarilio.android.match.logic

import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.syvefen.android.chat.bean.CallCheckData
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.CoinCostBean
import cn.syvefen.android.client.component.middle.platform.utils.JumpUtil
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.middle.FunctionCallback
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.ringnet.SNet
import cn.syvefen.lib.executors.LightExecutor
import cn.brarilio.android.match.MatchAudioService
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.interface_.MatchInterface
import cn.brarilio.android.match.videoMatch.view.request
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Timer

object BillingManager {
    private var cachedInstance: BillingManager? = null

    /**
     * Notification follows registration order; a listener added twice is notified twice, and one
     * remove drops only one copy.
     */
    private val listeners = ArrayList<BillingListener>()//存放结果监听器

    //记录匹配价格
    var videoMatchPrice = ""
    var voiceMatchPrice = ""

    /**
     * checkRecharge sets this to false before each request and ends the chat if it is still false
     * at the next check tick, so it must be set back to true between ticks.
     */
    var call_heartbeat  = true
    var count = 0
    var task : Timer? = null
    //找到该类的单例对象
    val instance: BillingManager
        get() {
            var instance = cachedInstance
            if (instance == null) {
                synchronized(this) {
                    instance = cachedInstance
                    if (instance == null) {
                        instance = BillingManager
                        cachedInstance = instance
                    }
                }
            }
            return instance!!
        }

    //添加结果监听器
    fun addBillingListener(listener: BillingListener) {
        listeners.add(listener)
    }

    //移除结果监听器
    fun removeBillingListener(listener: BillingListener) {
        listeners.remove(listener)
    }

    //notify结果给监听器
    private fun notifyListeners(isSuccess: Boolean) {
        for (listener in listeners) {
            listener.onShowRecharge(isSuccess)
        }
    }

    /**
     * Other type values still make the request but store nothing. A response whose data is null
     * stores the text "null", because toString on a nullable value yields that.
     */
    fun getMatchPrice(type:Int){
        FollowService.getCoinConfig(type ,2, "",
            object : SimpleHttpCallback<CoinCostBean>() {
                override fun onNext(coinCostBean: CoinCostBean?) {
                    if (coinCostBean == null) return
                    "获取匹配价格：$coinCostBean".let {

                        if (type == 1 ){

                            voiceMatchPrice =  coinCostBean.data?.coinCost.toString()
                        }else if ( type == 2){
                            videoMatchPrice =  coinCostBean.data?.coinCost.toString()
                        }
                    }
                }
            })
    }

    //检测心跳
    fun checkRecharge(callback : FunctionCallback? = null) {
        // A check runs when remainTime is 1 or a multiple of 5 (30, 25, …, 5, and also 0). For
        // example, with remainTime 7 no request is sent and the callback succeeds at once.
        if (VideoMatchEngine.getInstance().remainTime == 1 || VideoMatchEngine.getInstance().remainTime % 5 == 0 ){
            if (!BillingManager.call_heartbeat) {
                MatchFlowControl.addMatchRecord("未收到心跳IM")
                MatchStatusManager.updateStatus(
                    Status.STATUS_CHAT_END.value
                )
                AudioServiceManager.unregister(MatchAudioService.videoMatchAudioService)
                AudioServiceManager.unregister(MatchAudioService.voiceMatchAudioService)
                return
            }
            BillingManager.call_heartbeat = false
            LYBTrack.onPerfEvent("match_check","checkRecharge接口调用")

            // The request runs in a coroutine, so checkRecharge returns before the result arrives.
            // The callback fires only from processCheck, and a failed request never invokes it.
            GlobalScope.launch {
                val result = SNet.request(
                    RingNet.obtain(MatchInterface::class.java).callCheck(2, VideoMatchEngine.getInstance().channelName)
                )

                if (result.success() && result.data != null) {
                    processCheck(result.data!!,callback)
                } else{
                    MatchFlowControl.addMatchRecord("callcheck失败")
                    MatchStatusManager.updateStatus(
                        Status.STATUS_CHAT_END.value
                    )
                    AudioServiceManager.unregister(MatchAudioService.videoMatchAudioService)
                    AudioServiceManager.unregister(MatchAudioService.voiceMatchAudioService)
                }
            }
        }else{
            callback?.success()
        }

    }

    private fun processCheck(data: CallCheckData, callback : FunctionCallback? = null) {
        // The flag is reset on every result, so only a code 20 response leaves it true; that
        // assignment runs on the main executor after each listener is notified.
        VideoMatchEngine.getInstance().showRecharge = false //金额不足的弹窗弹出条件
        // The code is compared as text. Code 20 only prompts a recharge and keeps the chat going;
        // code 10 sends a call message with the formatted duration, ends the chat, opens the
        // recharge page and releases both audio services.
        if ("20" == data.code.toString()) {
            for (listener in listeners) {
               LightExecutor.MAIN_EXECUTOR.execute {
                   listener.onShowRecharge(true)
                   VideoMatchEngine.getInstance().showRecharge = true
               }
            }
        } else if ("10" == data.code.toString()) {
            val svc = MatchMessageSender()
            svc.sendCallMsg(
                VideoMatchEngine.getInstance().curChatMode, DataCenter.genUserIdFromEcpt(
                    VideoMatchEngine.getInstance().targetUserIdEcpt
                ), VideoMatchEngine.getInstance().channelName,
                VideoMatchEngine.getInstance().channelType,
                formatTime(VideoMatchEngine.getInstance().duration)
            )
            MatchFlowControl.addMatchRecord("金币不足")
            MatchStatusManager.updateStatus(
                Status.STATUS_CHAT_END.value
            )
            JumpUtil.openRechargePage()
            AudioServiceManager.unregister(MatchAudioService.videoMatchAudioService)
            AudioServiceManager.unregister(MatchAudioService.voiceMatchAudioService)
        }
        "接口的remainTime  ${data.remainTime}".let {
            LYBTrack.onPerfEvent("match_check","code:${data.code} remainTime:${data.remainTime}" )
        }

        // A missing remainTime falls back to 30, which is itself a check tick under the rule in
        // checkRecharge.
        VideoMatchEngine.getInstance().remainTime = data.remainTime ?: 30
        callback?.success()
    }


    //录播的格式化方式
    fun formatTime(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h == 0) {
            String.format("%02d:%02d", m, s)
        } else {
            String.format("%02d:%02d:%02d", h, m, s)
        }
    }

    /**
     * 交友结果监听器
     */
    interface BillingListener {
        //是否弹窗充值
        fun onShowRecharge(isSuccess: Boolean)
    }
}
