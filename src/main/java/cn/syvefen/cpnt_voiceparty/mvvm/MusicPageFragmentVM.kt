/*
 * Fetches a chat room, KTV zone info and a recommended room id through RingHouseApi and mirrors
 * each reply into a LiveData. On error it writes null, so observers can tell that a load failed.
 * Each subscription is passed to bindLifecycle with this view model. Room requests also move the
 * inherited count up or down and republish it through requestCountLiveData.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.mvvm.BaseVoicePartyViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KtvZoneInfo
import cn.syvefen.cpnt_voiceparty.bean.MusicRecommendRoomBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import com.talnodor.rxretrofit.HttpSubscriber

class MusicPageFragmentVM(app: Application) : BaseVoicePartyViewModel(app) {

    var chatRoomLiveData: MutableLiveData<ChatRoom>? = MutableLiveData()
    var ktvZoneInfoLiveData: MutableLiveData<KtvZoneInfo> = MutableLiveData()
    var recommendRoomData: MutableLiveData<MusicRecommendRoomBean> = MutableLiveData()

    /**
     * 获取房间信息
     */
    fun getChatRoomList(map: MutableMap<String, Any>) {
        RingHouseApi.getChatRoomList(map).subscribeWith(object : HttpSubscriber<ChatRoom>() {
            override fun error(i: Int, s: String?) {
                // count is shared with the base class: a success adds one and an error subtracts
                // one. Starting from 2, one failed request and one successful request leave it at
                // 2.
                requestCountLiveData?.let {
                    count--
                    it.value = count
                }
                chatRoomLiveData?.let { it.value = null }
            }

            override fun success(chatRoom: ChatRoom?) {
                requestCountLiveData?.let {
                    count++
                    it.value = count
                }
                chatRoomLiveData?.let { it.value = chatRoom }
            }
        }).bindLifecycle(this@MusicPageFragmentVM)
    }

    /**
     * 获取分区信息
     */
    fun getKtvZoneInfo() {
        val map = HashMap<String, Any>()
        // An empty map is sent, so this request carries no parameters set here.
        RingHouseApi.getKtvZoneInfo(map).subscribeWith(object : HttpSubscriber<KtvZoneInfo>() {
            override fun error(i: Int, s: String?) {
                ktvZoneInfoLiveData.value = null
            }

            override fun success(ktvZoneInfo: KtvZoneInfo?) {
                ktvZoneInfoLiveData.value = ktvZoneInfo
            }

        }).bindLifecycle(this)
    }

    /**
     * 获取推荐房间id
     */
    fun getRecommendRoomId(map: Map<String, Any?>) {
        RingHouseApi.getRecommendRoomId(map).subscribeWith(object : HttpSubscriber<RequestResult<MusicRecommendRoomBean>?>() {
            override fun error(i: Int, s: String?) {
                recommendRoomData.value = null
            }

            override fun success(musicRecommendRoomBeanRequestResult: RequestResult<MusicRecommendRoomBean>?) {
                // Only the data field is kept, so a null result and a null data field both end up
                // as null in recommendRoomData.
                recommendRoomData.value = musicRecommendRoomBeanRequestResult?.data
            }
        }).bindLifecycle(this)
    }
}
