/*
 * Sends a party reminder request through RingVideoPartyApi and publishes the result on
 * userRemindLiveData for observers, with the subscription passed to bindLifecycle for this view
 * model.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyUserRemindVM(app: Application) : BaseViewModel(app) {

    val userRemindLiveData by lazy { MutableLiveData<SetRemindResult?>() }

    fun setPartyReminder(type: Int, teamId: String?, flag: Int) {
        RingVideoPartyApi.setPartyReminder(type, teamId, flag).subscribeWith(object :
            HttpSubscriber<SetRemindResult>() {
            override fun success(t: SetRemindResult?) {
                // The request's type is written onto the result so observers can tell which
                // reminder call it answers; a null body is posted unchanged.
                t?.type = type
                userRemindLiveData.value = t
            }

            override fun error(code: Int, msg: String?) {
                // Observers get null on failure, so null stands for an error as well as for an
                // empty success body.
                userRemindLiveData.value = null
                if (!msg.isNullOrEmpty()) msg.toast()
            }
        }).bindLifecycle(this)
    }
}
