/*
 * Loads a page of chat rooms for a province and city and publishes it to chatRoomLiveData,
 * adjusting the base class's request counter after each response.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.mvvm.BaseVoicePartyViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import com.talnodor.rxretrofit.HttpSubscriber

class SameCityViewModel(app: Application) : BaseVoicePartyViewModel(app) {
    var chatRoomLiveData: MutableLiveData<ChatRoom>? = MutableLiveData()

    /**
     * Collects the paging keys for the request; a null cursor becomes empty text, so the key is
     * always present.
     */
    private fun buildParams(
        pageCursor: String?,
        pageIndex: Int,
        pageSize: Int
    ): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            this["pageCursor"] = pageCursor ?: ""
            this["pageIndex"] = pageIndex
            this["pageSize"] = pageSize
        }
    }

    fun getChatRoomCityList(
        province: String?,
        city: String?,
        pageCursor: String?,
        pageIndex: Int,
        pageSize: Int
    ) {
        val params = buildParams(pageCursor, pageIndex, pageSize)
        // Province and city are added even when null, so the map may carry null values.
        params["province"] = province
        params["city"] = city
        RingHouseApi.getChatRoomCityList(params)
            .subscribeWith(object : HttpSubscriber<ChatRoom>() {
                // An error lowers count by one and a success raises it, and the new value is
                // published: from 0, a success posts 1 and an error posts -1. The subscription is
                // tied to this ViewModel through bindLifecycle instead of register.
                override fun error(code: Int, message: String?) {
                    requestCountLiveData?.value = --count
                    chatRoomLiveData?.value = null
                }

                override fun success(chatRoom: ChatRoom?) {
                    requestCountLiveData?.value = ++count
                    chatRoomLiveData?.value = chatRoom
                }

            })
            .bindLifecycle(this)

    }
}
