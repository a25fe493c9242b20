/*
 * Fetches the card data for one user and publishes it through userInfoModel, showing the server's
 * error text as a toast when the request fails.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserCardInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyUserInfoVM(app:Application): BaseViewModel(app) {

    /**
     * type defaults to 0. For type 1 or 2 the request goes out with an empty room id. Any other
     * type needs a current room id from RingVideoPartyDriver; without one, the method returns with
     * no request and userInfoModel keeps its last value.
     */
    fun getUserInfoModel(userId: String?,type:Int=0){
        val roomId = if (type == 1||type==2){
            ""
        }else {
            RingVideoPartyDriver.getInstance()?.getRoomId() ?: return
        }
        (RingVideoPartyApi.queryUserInfoModel(roomId, userId,type)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RingVideoPartyUserCardInfoModel?>() {
                    override fun onError(code: Int, error: String?) {
                        // The base callback runs first, then null is posted, and a null message
                        // falls back to an empty toast text.
                        super.onError(code, error)
                        userInfoModel.value = null
                        (error ?: "").toast()
                    }

                    override fun onNext(t: RingVideoPartyUserCardInfoModel?) {
                        userInfoModel.value = t
                    }
                }))).bindLifecycle(this)

    }

    val userInfoModel: MutableLiveData<RingVideoPartyUserCardInfoModel> by lazy {
        MutableLiveData()
    }


}
