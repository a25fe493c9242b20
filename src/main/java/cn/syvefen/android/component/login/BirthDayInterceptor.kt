/*
 * Router interceptor that either lets the route continue or, when the route bundle carries sex 1,
 * saves a fixed profile, reloads the logged-in user and opens the homepage in place of the
 * requested page. process hands off to prePareSkip, which either continues or calls toRegister.
 * toRegister calls loadFullUserInfo only after the profile update succeeds. Each branch ends by
 * calling onContinue or onInterrupt on the callback.
 */
package cn.syvefen.android.component.login

import android.annotation.SuppressLint
import android.content.Intent

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.push.PushUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.login.util.LoginFlowControl
import cn.syvefen.android.lib.common.event.RegisterFinishEvent
import cn.syvefen.android.square.AccountService
import cn.syvefen.android.user.service.IUserService
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

class BirthDayInterceptor : IInterceptor() {
    /**
     * Fetches the logged-in user, stores it in DataCenter, posts RegisterFinishEvent and opens the
     * homepage from the top activity. It then interrupts the intercepted route so that route does
     * not proceed after the homepage opens. A failed fetch also interrupts, with the throwable's
     * text as the exception message.
     */
    @SuppressLint("CheckResult")
    private fun loadFullUserInfo(node: RouterNode?, callback: InterceptorCallback?) {
        val service = RingRouter.instance().service(
                IUserService::class.java)
        service!!.getUserLogin()
                .compose(RxSchedulers.observableToMain())
                .subscribe({ mine: Mine? ->
                    DataCenter.updateWhenUserLogin(mine, "")
                    MartianEvent.post(RegisterFinishEvent())
                    // CLEAR_TOP with SINGLE_TOP reuses an existing homepage activity and clears
                    // the activities above it instead of stacking a second copy.
                    RingRouter.instance()
                            .build("/common/homepage")
                            .withFlags(
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigate(AppListenerHelper.getTopActivity())
                    callback?.onInterrupt(
                            RouterException("男生打断直接进首页")
                    )
                }, { throwable: Throwable ->
                    callback?.onInterrupt(RouterException(throwable.toString()))
                })
    }

    /**
     * 准备跳转
     *
     * @param node
     * @param callback
     */
    private fun prePareSkip(node: RouterNode?, callback: InterceptorCallback?) {
        val bundle = node?.mBundle
        // A null node or bundle leaves sex null, and a bundle without the key yields 0. Both
        // continue the route, so only an explicit 1 takes the skip branch.
        var sex: Int? = null
        if (node != null && bundle != null) {
            sex = bundle.getInt("sex", 0)
        }
        if (sex == null || sex != 1) {
            //女生 继续正常逻辑
            callback?.onContinue(node)
        } else {
            //跳过逻辑，直接进主页，上传默认个人信息
            //男板板出现打断操作
            toRegister(1, "2003-06-15", "未设置昵称", node, callback)
        }
    }

    private fun toRegister(sex: Int, birthday: String, signature: String, node: RouterNode?,
                           callback: InterceptorCallback?) {
        // The update body carries empty avatar fields, autoMeasure false and the registration
        // channel next to the given birthday and signature.
        val map = HashMap<String, String>()
        map["avatarName"] = ""
        map["avatarParams"] = ""
        map["oriAvatarName"] = ""
        map["birthday"] = birthday
        // Gender is inverted from sex: toRegister(1, ...) sends "0", and any other sex sends "1".
        map["gender"] = if (sex == 1) "0" else "1"
        map["signature"] = signature
        map["autoMeasure"] = "false"
        map["channel"] = LoginFlowControl.REGISTER_CHANNEL.toString()
        // Only a successful update goes on to reload the user. On error the original route
        // continues, so the requested page still opens without the profile being saved.
        AccountService.updateUserInfoV2(map, object : IHttpCallback<UpdateResponse?> {
            override fun onNext(updateResponse: UpdateResponse?) {
                PushUtils.reportImInfo(true)
                loadFullUserInfo(node, callback)
            }

            override fun onError(code: Int, message: String) {
                callback?.onContinue(node)
            }
        })
    }

    /**
     * Router entry point; it delegates straight to prePareSkip.
     */
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        prePareSkip(node, callback)
    }
}
