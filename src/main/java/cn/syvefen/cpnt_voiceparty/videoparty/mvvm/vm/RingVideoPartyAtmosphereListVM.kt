/*
 * Requests the background list from RingVideoPartyApi and publishes whatever comes back through
 * atmosphereListLiveData. The subscription is handed to bindLifecycle with this view model. Each
 * call to getBackgroundList starts a new request, and the latest response overwrites the stored
 * value.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAtmosphereModel
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyAtmosphereListVM(app: Application) : BaseViewModel(app) {

    /**
     * Null here means either a failed request or a success that carried no list, so observers
     * cannot tell an empty list from a failure by null alone.
     */
    val atmosphereListLiveData: MutableLiveData<ArrayList<RingVideoAtmosphereModel>?> by lazy { MutableLiveData() }

    fun getBackgroundList() {
        RingVideoPartyApi.getBackgroundList()
            .subscribeWith(object : HttpSubscriber<ArrayList<RingVideoAtmosphereModel>>() {
                override fun success(list: ArrayList<RingVideoAtmosphereModel>?) {
                    atmosphereListLiveData.value = list
                }

                // The code and message are dropped; observers only learn that the value became
                // null.
                override fun error(code: Int, msg: String?) {
                    atmosphereListLiveData.value = null
                }
            })
            .bindLifecycle(this@RingVideoPartyAtmosphereListVM)
    }

}
