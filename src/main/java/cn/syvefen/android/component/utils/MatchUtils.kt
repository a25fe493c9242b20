/*
 * Sends a group match request through GroupApi and reports the outcome to an optional
 * IMatchGroupCallBack. On error the message, when present, is shown as a toast before
 * matchGroupFailed is called; on success matchGroupSuccess receives the result.
 */
package cn.syvefen.android.component.utils

import android.annotation.SuppressLint
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * 群组匹配工具类
 */
object MatchUtils {

    @SuppressLint("CheckResult")
    fun matchGroup(groupMatchRequest: GroupMatchRequest, back: IMatchGroupCallBack?) {
        GroupApi.matchGroup(groupMatchRequest).subscribeWith(HttpSubscriber.create(object :
            RingNetCallback<MatchGroupResult>() {
            override fun onError(code: Int, message: String?) {
                message?.let {
                    MateToast.showToast(it)
                }
                back?.matchGroupFailed()
            }

            // A null result calls neither callback method, so the caller hears nothing for that
            // response.
            override fun onNext(result: MatchGroupResult?) {
                result?.let {
                    back?.matchGroupSuccess(it)
                }
            }
        }))
    }

    interface IMatchGroupCallBack {
        fun matchGroupFailed()
        fun matchGroupSuccess(result: MatchGroupResult)
    }
}
