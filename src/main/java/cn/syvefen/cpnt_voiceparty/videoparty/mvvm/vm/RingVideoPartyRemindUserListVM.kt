/*
 * Loads one page of the users to remind for a room and publishes it through
 * remindUserListLiveData. It also moves a running count inherited from BaseVoicePartyViewModel up
 * or down with each reply.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.mvvm.BaseVoicePartyViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRemindUserListModel
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyRemindUserListVM(app:Application): BaseVoicePartyViewModel(app) {

    /**
     * pageSize defaults to 20, and each call is a separate request bound to this view model's
     * lifecycle.
     */
    fun queryRemindUserList(roomId:String?,pageNo:Int,pageSize:Int=20){
        (RingVideoPartyApi.queryReminderList(roomId,pageNo,pageSize)
                .subscribeWith(object : HttpSubscriber<RingVideoPartyRemindUserListModel>() {

                    override fun success(t: RingVideoPartyRemindUserListModel?) {
                        // Success raises count before publishing it, so 3 becomes 4 and 4 is
                        // posted; if requestCountLiveData is null, count still changes.
                        requestCountLiveData?.value = ++count
                        remindUserListLiveData.value=t
                    }

                    override fun error(errorType: Int, errorMessage: String?) {
                        // Error lowers count instead, so a failure after that success takes it
                        // from 4 back to 3.
                        requestCountLiveData?.value = --count
                        remindUserListLiveData.value=null
                    }
                })).bindLifecycle(this)
    }
    val remindUserListLiveData: MutableLiveData<RingVideoPartyRemindUserListModel> by lazy {
        MutableLiveData()
    }

}
