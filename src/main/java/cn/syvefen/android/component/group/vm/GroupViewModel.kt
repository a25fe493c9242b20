/*
 * Requests a machine check result for a type and code from the GROUP_MSG service and publishes it
 * into groupMachineCheckRes. The subscription is handed to register.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.syvefen.android.chatroom.api.IGroupApi
import cn.syvefen.android.chatroom.bean.GroupMachineCheckResBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

class GroupViewModel(app: Application) : RxViewModel(app) {
    /**
     * 机器检测返回结果
     */
    var groupMachineCheckRes = MutableLiveData<GroupMachineCheckResBean>()

    /**
     * 获取机器检测结果
     */
    fun getMachineCheckRes(type: String?, code: String?) {
        // observableToMain moves delivery to the main thread, where LiveData.setValue has to be
        // called.
        register(ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
                .getMachineCheckRes(type, code)
                .compose(RxSchedulers.observableToMain())
                .subscribeWith<HttpSubscriber<GroupMachineCheckResBean>>(HttpSubscriber.create(object : RingNetCallback<GroupMachineCheckResBean>() {
                    public override fun onNext(data: GroupMachineCheckResBean?) {
                        // The response is published as is, including null.
                        groupMachineCheckRes.setValue(data)
                    }

                    // Only the base handling runs, so groupMachineCheckRes keeps its previous
                    // value after an error.
                    override fun onError(code: Int, e: String?) {
                        super.onError(code, e)
                    }
                })))
    }
}
