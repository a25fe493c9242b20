/*
 * Sends a follow or unfollow request for a user and reports the result in two ways: as a code in
 * userFollowLiveData and as a toast chosen by isFollow. Success posts 1 and failure posts -1, so
 * observers learn only whether the call worked, not which direction it took.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyUserFollowVM(app:Application): BaseViewModel(app) {

    fun updateFollowState(
        userId: String?,
        bottomFillingFrom: String?,
        isFollow: Boolean
    ) {
        (RingVideoPartyApi.updateFollowState(userId, bottomFillingFrom, isFollow)
                .subscribeWith(object : HttpSubscriber<Any>() {

                    override fun success(t: Any?) {
                        // Posting 1 again after an earlier success still notifies active
                        // observers, because LiveData dispatches on every setValue.
                        userFollowLiveData.value = 1
                        if (isFollow){
                            "关注成功".toast()
                        }else{
                            "取消关注成功".toast()
                        }
                    }

                    override fun error(errorType: Int, errorMessage: String?) {
                        userFollowLiveData.value = -1
                        // The failure toast is chosen by the requested direction, not by errorType
                        // or errorMessage.
                        if (isFollow){
                            "关注失败".toast()
                        }else{
                            "取消关注失败".toast()
                        }
                    }
                })).bindLifecycle(this)
    }
    val userFollowLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

}
