/*
 * Requests the linked data for a room and hands the outcome to observers of
 * remindRelationLiveData, with the request tied to this view model's lifecycle through
 * bindLifecycle. A failed request posts null, so observers see null both on error and when a
 * successful reply carries no body. afterJoinRoomLiveData is only declared here and gets its
 * values from callers.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBasicLinkedModel
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyRelationShipVM(app:Application): BaseViewModel(app) {

    /**
     * roomId is forwarded as given, null included, and every call starts a new request.
     */
    fun getBasicLinkedData(roomId:String?){
        (RingVideoPartyApi.getBasicLinkedData(roomId)
                .subscribeWith(object : HttpSubscriber<RingVideoPartyBasicLinkedModel>() {

                    override fun success(t: RingVideoPartyBasicLinkedModel?) {
                        remindRelationLiveData.value=t

                    }

                    override fun error(errorType: Int, errorMessage: String?) {
                        remindRelationLiveData.value=null
                    }
                })).bindLifecycle(this)
    }
    val remindRelationLiveData: MutableLiveData<RingVideoPartyBasicLinkedModel> by lazy {
        MutableLiveData()
    }

    val afterJoinRoomLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }
}
