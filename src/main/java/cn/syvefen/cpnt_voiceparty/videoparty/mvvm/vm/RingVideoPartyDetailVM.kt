/*
 * View model behind one call that changes a room's connect type and reports the outcome to
 * observers as a Boolean.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyDetailVM(app: Application) : BaseViewModel(app) {

    val updateRoomConnectLiveData: MutableLiveData<Boolean?> by lazy {
        MutableLiveData()
    }

    fun updateRoomConnectType(roomId: String?, connect: Int) {
        RingVideoPartyApi
            .updateRoomConnectType(roomId, connect)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                // On failure the server message is shown as a toast, or an empty string when msg
                // is null, and then false is published. Any successful response publishes true,
                // whatever its body.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    (msg ?: "").toast()
                    updateRoomConnectLiveData.value = false
                }

                override fun onNext(data: Any?) {
                    updateRoomConnectLiveData.value = true
                }
            })).bindLifecycle(this)
    }
}
