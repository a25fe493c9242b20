/*
 * View model for the two paged room lists: rooms with reminders and followed rooms. Each query
 * publishes its page into its own LiveData, or null on error. Both queries also change the shared
 * count that comes from BaseVoicePartyViewModel.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.mvvm.BaseVoicePartyViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListModel
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyFollowListVM(app: Application) : BaseVoicePartyViewModel(app) {

    val reminderRoomListLiveData: MutableLiveData<RingVideoPartyRoomListModel?> by lazy {
        MutableLiveData<RingVideoPartyRoomListModel?>()
    }

    val followRoomListLiveData: MutableLiveData<RingVideoPartyRoomListModel?> by lazy {
        MutableLiveData<RingVideoPartyRoomListModel?>()
    }

    /**
     * The caller supplies pageNum, and pageSize defaults to 10. Each call replaces the LiveData
     * value instead of adding to it, so any merging of pages is left to the observer.
     */
    fun queryReminderRoomList(
        searchName: String?,
        pageNum: Int,
        pageSize: Int = 10
    ) {
        RingVideoPartyApi
            .queryReminderRoomList(
                searchName, pageNum, pageSize
            )
            .subscribeWith(object : HttpSubscriber<RingVideoPartyRoomListModel?>() {
                override fun error(code: Int, msg: String?) {
                    // This only runs when requestCountLiveData is non-null. An error subtracts one
                    // from count and a success adds one. For example, count 2 followed by one
                    // error gives 1.
                    requestCountLiveData?.let {
                        count = count.minus(1)
                        it.value = count
                    }
                    reminderRoomListLiveData.value = null
                }

                override fun success(response: RingVideoPartyRoomListModel?) {
                    requestCountLiveData?.let {
                        count = count.plus(1)
                        it.value = count
                    }
                    reminderRoomListLiveData.value = response
                }
            })
            .bindLifecycle(this)
    }
    /**
     * Same flow as queryReminderRoomList, but it calls queryFollowRoomList and publishes into
     * followRoomListLiveData. It changes the same count, so calling both queries adds up their
     * effects on it.
     */
    fun queryRoomList(
        searchName: String?,
        pageNum: Int,
        pageSize: Int = 10
    ) {
        RingVideoPartyApi
            .queryFollowRoomList(
                searchName, pageNum, pageSize
            )
            .subscribeWith(object : HttpSubscriber<RingVideoPartyRoomListModel?>() {
                override fun error(code: Int, msg: String?) {
                    requestCountLiveData?.let {
                        count = count.minus(1)
                        it.value = count
                    }
                    followRoomListLiveData.value = null
                }

                override fun success(response: RingVideoPartyRoomListModel?) {
                    requestCountLiveData?.let {
                        count = count.plus(1)
                        it.value = count
                    }
                    followRoomListLiveData.value = response
                }
            })
            .bindLifecycle(this)
    }
}
