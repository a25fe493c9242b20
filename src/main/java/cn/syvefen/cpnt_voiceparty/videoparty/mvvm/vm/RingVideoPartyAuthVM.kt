/*
 * Asks RingVideoPartyApi for the auth pass model and pushes the result into authPassLiveData. A
 * failed request writes null instead of leaving the previous value, so each completed query
 * replaces what observers saw before.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyAuthPassModel
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyAuthVM(app: Application) : BaseViewModel(app) {

    /**
     * Null covers both a failed request and a success whose body held no model.
     */
    val authPassLiveData: MutableLiveData<RingVideoPartyAuthPassModel?> by lazy { MutableLiveData() }

    fun queryAuthPass() {
        RingVideoPartyApi.queryAuthPass()
            .subscribeWith(object : HttpSubscriber<RingVideoPartyAuthPassModel>() {
                override fun success(model: RingVideoPartyAuthPassModel?) {
                    authPassLiveData.value = model
                }

                override fun error(code: Int, msg: String?) {
                    authPassLiveData.value = null
                }
            })
            .bindLifecycle(this@RingVideoPartyAuthVM)
    }

}
