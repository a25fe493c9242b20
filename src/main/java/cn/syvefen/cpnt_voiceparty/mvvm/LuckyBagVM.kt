/*
 * Loads and buys lucky-bag packs for the current room through RingHouseApi and publishes each
 * reply into its own LiveData for the UI to observe. Each public method fires one request and
 * returns at once, and the result arrives later in a callback. On failure only a toast is shown,
 * and only when a message is present, so the LiveData keeps its last value.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.HotLuckBagPackModel
import cn.syvefen.cpnt_voiceparty.bean.LuckBagPackModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class LuckyBagVM(app: Application) : BaseViewModel(app) {
    /**
     * Created on first access by lazy. It is set only by getLuckBagPack, which drops null replies,
     * so it is never set to null.
     */
    val luckyBag by lazy { MutableLiveData<LuckBagPackModel>() }
    val hotLuckyBag by lazy { MutableLiveData<HotLuckBagPackModel>() }
    val buyFlowBag by lazy { MutableLiveData<RequestResult<HotLuckBagPackModel>>() }

    /**
     * 活动热点卡礼包
     */
    @SuppressLint("CheckResult")
    fun buyDetailPage(bus: DataBus?) {
        // The room id is read from the bus's house driver. If that driver lookup yields null, the
        // safe call still sends the request, with a null room id.
        RingHouseApi.buyDetailPage(bus.getRingHouseDriver()?.getRoomId()).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<HotLuckBagPackModel>() {
            override fun onError(code: Int, msg: String?) {
                msg?.let { MateToast.showToast(it) }
            }

            override fun onNext(t: HotLuckBagPackModel?) {
                t ?: return
                hotLuckyBag.value = t
            }
        }))
    }

    /**
     * 购买卡牌
     */
    @SuppressLint("CheckResult")
    fun buyFlowCard(map: Map<String, Any?>) {
        // The caller builds the whole request body in map. The full RequestResult, not just its
        // data, is pushed to buyFlowBag, so observers can inspect the outcome themselves.
        RingHouseApi.buyFlowCard(map).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<HotLuckBagPackModel>>() {
            override fun onError(code: Int, msg: String?) {
                msg?.let { MateToast.showToast(it) }
            }

            override fun onNext(t: RequestResult<HotLuckBagPackModel>) {
                buyFlowBag.value = t
            }
        }))
    }


    @SuppressLint("CheckResult")
    fun getLuckBagPack(bus: DataBus?) {
        RingHouseApi.getFlowLuckyBagList(bus.getRingHouseDriver()?.getRoomId()).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<LuckBagPackModel>() {
            override fun onError(code: Int, msg: String?) {
                msg?.let { MateToast.showToast(it) }
            }

            override fun onNext(t: LuckBagPackModel?) {
                t ?: return
                luckyBag.value = t
            }
        }))
    }
}
