/*
 * Fetches whether a red point should show for a given type and publishes the answer to
 * redLiveData.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import com.talnodor.rxretrofit.HttpSubscriber

internal class RingVideoPartyRedVM(app: Application) : BaseViewModel(app) {


    /**
     * Created on first access, then reused by every getRedPoint call.
     */
    val redLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    fun getRedPoint(type: Int) {
        RingVideoPartyApi.getRedPoint(type).subscribeWith(object :
            HttpSubscriber<Boolean?>() {
            override fun error(code: Int, message: String?) {
                redLiveData.value = false
            }

            override fun success(data: Boolean?) {
                // An error and a null reply both resolve to false, so redLiveData becomes true
                // only when the server returns true.
                redLiveData.value = data ?: false
            }

        }).bindLifecycle(this)
    }

}
