/*
 * Loads a group's profile data for a group-square screen. getGroupSquareData subscribes to a
 * profile request for one group id, registers the subscription with RxViewModel, and posts any
 * non-null model into groupDates. Errors only toast the message, so observers keep whatever value
 * they last received.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.TagGroupModel
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.HttpSubscriber

class TagGroupViewModel constructor(application: Application) : RxViewModel(application) {

    /**
     * Latest group profile model; this class never resets it to null.
     */
    var groupDates = MutableLiveData<TagGroupModel>()

    /**
     * groupId is forwarded as-is, even when it is null.
     */
    fun getGroupSquareData(groupId: String?) {
        register(
            GroupApi.getGroupProfilebatch(groupId)
                .subscribeWith(
                    HttpSubscriber.create(object : RingNetCallback<TagGroupModel>() {
                        // Nothing is posted on error, so groupDates keeps its previous value.
                        override fun onError(code: Int, msg: String?) {
                            msg?.let { MateToast.showToast(it) }
                        }

                        override fun onNext(model: TagGroupModel?) {
                            model?.let {
                                groupDates.setValue(it)
                            }
                        }
                    }))
        )
    }
}
