/*
 * Loads followed rooms, created rooms and the party announcement, and writes each response into
 * its own LiveData for the screen to observe. Each request is subscribed through HttpSubscriber
 * and handed to bindLifecycle with this view model. The two room loaders also move the inherited
 * count up on success and down on failure, then republish it through requestCountLiveData, so an
 * observer can follow how the outcomes add up across calls.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.mvvm.BaseVoicePartyViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.AnnouncementModel
import com.talnodor.rxretrofit.HttpSubscriber

class ChatRoomFollowVM(app: Application) : BaseVoicePartyViewModel(app) {

    /**
     * 关注的CR房列表
     */
    var followChatRoomLiveData: MutableLiveData<ChatRoom?>? = MutableLiveData()

    /**
     * 预约的CR房列表
     */
    var reminderRoomListLiveData: MutableLiveData<ChatRoom?>? = MutableLiveData()


    /**
     * 狂欢派对 公告
     */
    var partyNoticeLiveData: MutableLiveData<AnnouncementModel?>? = MutableLiveData()


    /**
     * 获取关注列表
     */
    fun getChatRoomCareList(lastId: String?, pageNo: Int, pageSize: Int) {
        // On failure the LiveData is set to null instead of keeping the last room, so observers
        // see the failure. count changes only when requestCountLiveData is non-null; without that
        // LiveData it stays as it was. Example: with count at 2, one success and then one failure
        // publish 3 and then 2.
        val disposable = RingHouseApi.getChatRoomCareList(lastId, pageNo, pageSize)
            .subscribeWith(object : HttpSubscriber<ChatRoom>() {
                override fun error(code: Int, message: String?) {
                    requestCountLiveData?.let {
                        count -= 1
                        it.value = count
                    }
                    followChatRoomLiveData?.value = null
                }

                override fun success(room: ChatRoom?) {
                    requestCountLiveData?.let {
                        count += 1
                        it.value = count
                    }
                    followChatRoomLiveData?.value = room
                }
            })
        disposable.bindLifecycle(this)
    }

    /**
     * 获取创建小屋列表
     */
    fun getCreateChatRoomList(lastId: String?, pageNo: Int, pageSize: Int) {
        // Same flow as getChatRoomCareList, but the result goes to reminderRoomListLiveData. Both
        // loaders share the single count, so a follow success plus a create failure leaves it
        // where it started.
        val disposable = RingHouseApi.getCreateChatRoomList(lastId, pageNo, pageSize)
            .subscribeWith(object : HttpSubscriber<ChatRoom>() {
                override fun error(code: Int, message: String?) {
                    requestCountLiveData?.let {
                        count -= 1
                        it.value = count
                    }
                    reminderRoomListLiveData?.value = null
                }

                override fun success(room: ChatRoom?) {
                    requestCountLiveData?.let {
                        count += 1
                        it.value = count
                    }
                    reminderRoomListLiveData?.value = room
                }
            })
        disposable.bindLifecycle(this)
    }


    fun getRoomAnnouncement() {
        // Not counted in requestCountLiveData; an error clears the announcement to null.
        val disposable = ChatRoomApi.getRoomAnnouncement()
            .subscribeWith(object : HttpSubscriber<AnnouncementModel?>() {
                override fun success(model: AnnouncementModel?) {
                    partyNoticeLiveData?.value = model
                }

                override fun error(code: Int, message: String?) {
                    partyNoticeLiveData?.value = null
                }
            })
        disposable.bindLifecycle(this)
    }
}
