/*
 * Holds four observable results for a screen and fills three of them from network calls made
 * through RingHouseApi. Each method passes the caller's map straight to the API, subscribes with
 * an HttpSubscriber and ties the subscription to this view model's lifecycle with bindLifecycle. A
 * success posts to a MutableResult through postValue, so the value can come from a background
 * thread. A request error shows the server message as a toast and posts nothing. The methods share
 * only these result holders, so they can be called in any order.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.annotation.SuppressLint
import android.app.Application

import cn.syvefen.android.client.component.middle.platform.base.livedata.MutableResult
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BoardOnlineUserModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.HttpSubscriber

class BoardPermissionViewModel(app: Application) : BaseViewModel(app) {

    var onlineUsers = MutableResult<BoardOnlineUserModel>()
    var myFollowUsers = MutableResult<BoardOnlineUserModel>()
    var inviteForAdminResult = MutableResult<Boolean>()
    var recycleAdminResult = MutableResult<Boolean>()

    @SuppressLint("CheckResult")
    fun loadUserList(map: Map<String, Any?>) {
        vpLogI("BoardPermissionViewModel", "loadUserList")
        // pageType is read before the request so the success callback can route the result. It is
        // compared with the Int 4, so a map holding the String "4" or the Long 4L sends the list
        // to onlineUsers, not myFollowUsers.
        val pageType = map["pageType"]
        RingHouseApi.loadBoardUserList(map)
            .subscribeWith(object : HttpSubscriber<BoardOnlineUserModel>() {
                override fun success(obj: BoardOnlineUserModel?) {
                    if (pageType == 4) {
                        myFollowUsers.postValue(obj)
                    } else {
                        onlineUsers.postValue(obj)
                    }
                }

                override fun error(code: Int, message: String?) {
                    MateToast.showToast(message)
                }
            })
            .bindLifecycle(this)
    }

    @SuppressLint("CheckResult")
    fun takeBackPermission(map: Map<String, Any?>) {
        RingHouseApi.recycleAdmin(map)
            .subscribeWith(object : HttpSubscriber<RequestResult<Any>>() {
                override fun success(result: RequestResult<Any>?) {
                    // Only an explicit true is posted. A false or null result is dropped without a
                    // toast, unlike turnOverPermission, which shows resMsg in that case.
                    if (result?.result == true) {
                        recycleAdminResult.postValue(true)
                    }
                }

                override fun error(code: Int, message: String?) {
                    MateToast.showToast(message)
                }
            })
            .bindLifecycle(this)
    }

    @SuppressLint("CheckResult")
    fun turnOverPermission(map: Map<String, Any?>) {
        RingHouseApi.inviteForAdmin(map)
            .subscribeWith(object : HttpSubscriber<RequestResult<Any>>() {
                override fun success(result: RequestResult<Any>?) {
                    if (result?.result == true) {
                        inviteForAdminResult.postValue(true)
                    } else {
                        MateToast.showToast(result?.resMsg)
                    }
                }

                override fun error(code: Int, message: String?) {
                    MateToast.showToast(message)
                }
            })
            .bindLifecycle(this)
    }

}
