/*
 * Checks, adds and removes a follow relation with another user, and each request's subscription is
 * handed to register. The follow status lands in followStatus as true, false, or null on error.
 * Follow and unfollow send the user id through DataCenter.genUserIdEcpt, show a toast, set their
 * LiveData and forward to an optional callback. On success only, they also report a tracking event
 * with the raw id.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.api.IRoomApi
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.user.IUserApi
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

class RelationViewModel(app: Application) : RxViewModel(app) {

    /**
     * Null here means the status request failed, not that the user is unfollowed.
     */
    var followStatus = MutableLiveData<Boolean>()
    var followResult = MutableLiveData<Any?>()
    var unFollowResult = MutableLiveData<Any?>()

    fun checkFollowStatus(userId: String?) {
        register(ApiConstants.APIA.service(IRoomApi::class.java)
                .followStatus(userId)
                .compose(RxSchedulers.observableToMain())
                .subscribeWith(HttpSubscriber.create<Boolean>(object : SimpleHttpCallback<Boolean?>() {
                    override fun onNext(t: Boolean?) {
                        followStatus.value = t
                    }

                    override fun onError(errCode: Int, msg: String?) {
                        super.onError(errCode, msg)
                        followStatus.value = null
                    }
                })))
    }

    /**
     * 添加关注用户
     */
    fun followUser(userId: String?, callback: RingNetCallback<Any?>? = null) {
        register(ApiConstants.USER.service(IUserApi::class.java)
            .followUser(DataCenter.genUserIdEcpt(userId))
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    MateToast.showToast("关注失败")
                    // Observers of followResult see null on failure. Since t is Any?, a success
                    // can also carry null, so null alone does not prove a failure.
                    followResult.value = null
                    callback?.onError(code, msg)
                }

                override fun onNext(t: Any?) {
                    MateToast.showToast("关注成功")
                    followResult.value = t
                    // The caller's callback is told after the LiveData is set, so both paths see
                    // the same outcome. The callback defaults to null and is then skipped.
                    callback?.onNext(t)
                    RoomChatEventUtilsV2.trackExiteFollow(userId, "1")
                }
            }))
        )
    }

    /**
     * 取消关注
     */
    fun unFollowUser(userId: String?, callback: RingNetCallback<Any?>? = null) {
        register(ApiConstants.USER.service(IUserApi::class.java)
            .unFollowUser(DataCenter.genUserIdEcpt(userId))
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    MateToast.showToast("操作失败")
                    unFollowResult.value = null
                    callback?.onError(code, msg)
                }

                override fun onNext(t: Any?) {
                    MateToast.showToast("取消关注成功")
                    unFollowResult.value = t
                    callback?.onNext(t)
                    // The second argument marks the direction: "1" after a follow and "0" after an
                    // unfollow.
                    RoomChatEventUtilsV2.trackExiteFollow(userId, "0")
                }
            }))
        )
    }
}
