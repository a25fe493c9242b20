/*
 * Loads the chat room announcement list from ChatRoomApi and exposes it through announcementModel
 * for observers. Calling getAnnouncementList starts the request and hands its subscription to
 * register. A success publishes the received model.
 */
package cn.syvefen.cpnt_voiceparty.ui.annoucement

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.bean.AnnouncementListModel

import com.talnodor.rxretrofit.HttpSubscriber

class AnnouncementViewModel(app:Application) : RxViewModel(app){

    var announcementModel =  MutableLiveData<AnnouncementListModel?>()

    fun getAnnouncementList(){
        register(ChatRoomApi.getAnnouncementList().subscribeWith(HttpSubscriber.create(object : RingNetCallback<AnnouncementListModel?>() {
            override fun onNext(model: AnnouncementListModel?) {
                announcementModel.value = model
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                // After the base error handling runs, observers get null, the same value a null
                // response would give.
                announcementModel.value = null
            }
        })))
    }

}
