/*
 * Router interceptor that, for the /chat/groupMatch path only, builds a GroupMatchRequest from the
 * router node's bundle strings and sends it through GroupApi.matchGroup. The response leads to one
 * of three outcomes. On success the request is enriched with the result's icon data and matchId,
 * then launched as a serializable extra into GroupMatchActivity from the current top activity.
 * Code 202 opens a name authentication dialog, and any other result, like a network error, shows a
 * toast when there is text to show.
 */
package cn.syvefen.android.component.group.interceptor

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.group.GroupMatchActivity
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.HttpSubscriber

/**
 * @InterceptorName 群匹配页面的拦截器，请求匹配，跳转到匹配页面
 */
@Interceptor(name = "GroupMatchInterceptor", priority = 110)
class GroupMatchInterceptor : IInterceptor() {
    @SuppressLint("CheckResult")
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        // The path comparison ignores case, so "/Chat/GroupMatch" is handled too, while every
        // other route returns here untouched.
        if (!"/chat/groupMatch".equals(node?.path, ignoreCase = true)) {
            return
        }
        // Without router extras there is nothing to build a request from, so processing stops
        // here.
        val bundle = node?.mBundle ?: return
        val request = GroupMatchRequest().apply {
            // A missing value falls back to 0 for iconId and 1 for activityId; a present but
            // non-numeric string makes toInt throw NumberFormatException before any request is
            // sent.
            iconId = bundle.getString("iconId")?.toInt() ?: 0
            activityId = bundle.getString("activityId")?.toInt() ?: 1
        }
        GroupApi.matchGroup(request).subscribeWith(HttpSubscriber.create(object : RingNetCallback<MatchGroupResult>() {
            override fun onNext(result: MatchGroupResult?) {
                if (result?.success == true) {
                    //匹配成功
                    request.apply {
                        // The same request object that was sent is reused, so iconId and
                        // activityId travel along with the server-supplied icon name, detail URL
                        // and match id.
                        iconName = result.data?.iconName
                        detailIconUrl = result.data?.detailIconUrl
                        matchId = result.matchId
                    }
                    // The top activity is read when the response arrives, not when process was
                    // called, and is used both as the intent's context and to start it.
                    val intent = Intent(AppListenerHelper.getTopActivity(), GroupMatchActivity::class.java)
                    // A fresh Bundle, shadowing the router bundle above, carries only the enriched
                    // request under the "GroupMatchRequest" key.
                    val bundle = Bundle()
                    bundle.putSerializable("GroupMatchRequest", request)
                    intent.putExtras(bundle)
                    AppListenerHelper.getTopActivity().startActivity(intent)
                } else if (result?.code == 202) {
                    //实名认证弹窗
                    GroupUtil.nameAuth((AppListenerHelper.getTopActivity() as FragmentActivity).supportFragmentManager, result.title, result.toast)
                } else {
                    //匹配失败
                    val toast = result?.toast
                    if (!toast.isNullOrEmpty()) {
                        MateToast.showToast(toast)
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
                message?.let { MateToast.showToast(it) }
            }
        }))
    }
}
