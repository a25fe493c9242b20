/*
 * Loads two lists for the current video party room, the online members page by page and the gift
 * ranking for the room owner, and publishes each through its own LiveData. Both methods read room
 * state from the RingVideoPartyDriver singleton and return without a request when that state is
 * missing. On failure each posts null and toasts the error message, so observers must treat null
 * as a failed load.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.CommercialApi
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyOnlineGiftUserModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyOnlineUserModel
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyUserOnlineVM(app:Application): BaseViewModel(app) {
    /**
     * pageCursor is forwarded unchanged. Each response replaces onlineUserModel instead of being
     * appended to it, so pages are not merged here.
     */
    fun getUserList(pageCursor: String) {
        val roomId = RingVideoPartyDriver.getInstance()?.getRoomId() ?: return
        (RingVideoPartyApi.queryMemberList(roomId,pageCursor)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RingVideoPartyOnlineUserModel?>() {
                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        onlineUserModel.value = null
                        (error ?: "").toast()
                    }

                    override fun onNext(t: RingVideoPartyOnlineUserModel?) {
                        onlineUserModel.value = t
                    }
                }))).bindLifecycle(this)

    }

    fun getGiftUserList() {
        val roomOwner = RingVideoPartyDriver.getInstance()?.roomOwner
        // Returns with no request when there is no driver instance, no room owner or no owner
        // userId. Otherwise the id passes through DataCenter.genUserIdEcpt before
        // CommercialApi.giftRank is called.
        val userId=roomOwner?.userId?:return
        (CommercialApi.giftRank(DataCenter.genUserIdEcpt(userId))
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RingVideoPartyOnlineGiftUserModel?>() {

                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        onlineGiftUserModel.value = null
                        (error ?: "").toast()
                    }

                    override fun onNext(t: RingVideoPartyOnlineGiftUserModel?) {
                        onlineGiftUserModel.value = t
                    }
                }))).bindLifecycle(this)

    }

    val onlineUserModel: MutableLiveData<RingVideoPartyOnlineUserModel> by lazy {
        MutableLiveData()
    }

    /**
     * Only getGiftUserList writes this. Unlike onlineUserModel, it holds the ranking tied to the
     * room owner rather than a page of members.
     */
    val onlineGiftUserModel: MutableLiveData<RingVideoPartyOnlineGiftUserModel> by lazy {
        MutableLiveData()
    }

}
