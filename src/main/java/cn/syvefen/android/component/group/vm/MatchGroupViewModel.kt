/*
 * Sends group-match requests and publishes their outcomes to observers through LiveData.
 * matchGroup and checkMatchGroupResult each subscribe to a GroupApi call, pass it to register, and
 * write the response into their own LiveData. On failure they show the server message and post
 * null. A success with an empty body leaves the previous value in place. exitMatchGroupResult goes
 * through GroupChatApiService with a plain callback instead, and only reports errors.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber

class MatchGroupViewModel(app: Application) : RxViewModel(app) {
    /**
     * Holds the latest matchGroup response. Null means the last request failed, so observers must
     * handle a null value.
     */
    var matchResult = MutableLiveData<MatchGroupResult?>()
    var checkMatchResult = MutableLiveData<MatchGroupResult?>()

    var exitMatchResult = MutableLiveData<MatchGroupResult>()

    /**
     * Works like matchGroup but writes to checkMatchResult, so a match request and a status check
     * can be observed separately.
     */
    fun checkMatchGroupResult(groupMatchRequest: GroupMatchRequest) {
        register(GroupApi.checkMatchGroupResult(groupMatchRequest).subscribeWith(
            HttpSubscriber.create(object : RingNetCallback<MatchGroupResult>() {
                override fun onError(code: Int, message: String?) {
                    message?.let { MateToast.showToast(it) }
                    checkMatchResult.value = null
                }

                // A null body is ignored rather than posted, so observers cannot tell it apart
                // from no response at all.
                override fun onNext(result: MatchGroupResult?) {
                    result?.let {
                        checkMatchResult.value = it
                    }
                }

            })
        ))
    }

    /**
     * The success body is dropped and no LiveData changes, so callers get feedback only through
     * the error toast.
     */
    fun exitMatchGroupResult(groupMatchRequest: GroupMatchRequest) {
        GroupChatApiService.exitMatchGroup(
            groupMatchRequest, object : RingNetCallback<MatchGroupResult>() {
                override fun onError(code: Int, message: String?) {
                    message?.let { MateToast.showToast(it) }
                }

                override fun onNext(result: MatchGroupResult?) {
                }

            })
    }

    /**
     * Posts null on error so the observer can leave a waiting state; a null success body posts
     * nothing.
     */
    fun matchGroup(groupMatchRequest: GroupMatchRequest) {
        register(
            GroupApi.matchGroup(groupMatchRequest).subscribeWith(
                HttpSubscriber.create(object : RingNetCallback<MatchGroupResult>() {
                    override fun onError(code: Int, message: String?) {
                        message?.let { MateToast.showToast(it) }
                        matchResult.value = null
                    }

                    override fun onNext(result: MatchGroupResult?) {
                        result?.let {
                            matchResult.value = it
                        }
                    }

                })
            )
        )
    }
}
