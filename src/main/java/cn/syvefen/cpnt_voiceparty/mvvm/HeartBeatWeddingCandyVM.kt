/*
 * Grabs a wedding candy in a heart-beat room. It sends the room id and candy id to the server and
 * passes the server's result to observers through a lazily created LiveData, while request errors
 * only show a toast.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId

import com.talnodor.rxretrofit.HttpSubscriber

import io.reactivex.disposables.Disposable

import java.util.HashMap

class HeartBeatWeddingCandyVM(app: Application) : BaseViewModel(app) {
    /**
     * Holds the raw server result, null included, so observers must check its flag themselves.
     */
    val grabWeddingCandyData:MutableLiveData<RequestResult<HashMap<String, String>?>> by lazy { MutableLiveData() }


    fun grabWeddingCandy(bus: DataBus?, candyId:String){
        // The room id is read from the driver's container; without a driver, container or room id,
        // no request is made.
        getRingHouseDriver(bus)?.container?.getRoomId()?.let {
            val map = hashMapOf<String?,String>()
            map["roomId"] = it
            map["candyId"] = candyId
            register(RingHouseApi.heartBeatGrabStartCandy(map)
                    .subscribeWith(HttpSubscriber.create(object :RingNetCallback<RequestResult<HashMap<String, String>?>>(){
                        // On a network error only a toast is shown and grabWeddingCandyData is not
                        // updated.
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            (message ?: "").toast()
                        }

                        override fun onNext(result: RequestResult<HashMap<String, String>?>?) {
                            // Every response is posted as is, whether it succeeded or failed.
                            grabWeddingCandyData.value = result
                        }

                    }) ) as Disposable )

        }





    }
}
