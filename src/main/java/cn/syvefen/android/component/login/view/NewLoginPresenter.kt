/*
 * Drives the phone login flow for an ILoginView. doLogin caches the area and phone, and for code
 * login it first asks whether the number is registered. A registered number gets an SMS code
 * through sendSMS, which opens CodeLoginActivity on success; an unregistered number goes to
 * CodeValidActivity in REGISTER mode. Network callbacks check iView or use it null-safely, because
 * the view may be gone before a response arrives, and every failure stops the view's loading
 * animation. Password login here only logs and tracks the click.
 */
package cn.syvefen.android.component.login.view

import android.app.Activity
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.LoginTrace
import cn.syvefen.android.component.login.account.api.IAccountApi
import cn.syvefen.android.component.login.code.CodeLoginActivity
import cn.syvefen.android.component.login.util.CodeInputHelper
import cn.syvefen.android.component.login.util.LoginFlowTrack
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.log.SWarner
import cn.syvefen.android.square.AccountService
import cn.syvefen.android.square.utils.SPHelper
import cn.syvefen.lib.basic.mvp.IModel
import cn.syvefen.lib.basic.mvp.MartianPresenter
import cn.syvefen.lib.utils.ext.replaceIfNull
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

class NewLoginPresenter(view: ILoginView) : MartianPresenter<ILoginView, IModel>(view) {

    // 验证码登录
    private fun codeLogin(area: String, phone: String) {
        PlatformUBTRecorder.onEvent("clk", "LoginRegeister_GetCode")
        AccountService.isRegistered(area, phone, object : SimpleHttpCallback<Map<String, Any>>() {
            override fun onError(errCode: Int, errMsg: String) {
                SLogApi.d("login_flow", "判断是否已注册接口失败：$errMsg")
                LoginFlowTrack.trackLoginFlow("NET_FAIL_REGISTER", "判断是否已注册接口失败：$errCode$errMsg")
                MateToast.showToast(errMsg)
                iView?.cancelAnim()
            }

            override fun onNext(booleanMap: Map<String, Any>) {
                LoginTrace.record("NewLoginPresenter_codeLogin1 ${iView == null}", false)
                // The view has been detached, so nothing is shown or launched.
                if (iView == null) {
                    return
                }
                // The response must hold a Boolean under "register", otherwise this cast throws.
                val register = booleanMap["register"] as Boolean
                if (register) {//已注册，获取验证码
                    SLogApi.d("login_flow", "已注册用户")
                    LoginFlowTrack.trackLoginFlow("NET_SUCCESS_IS_REGISTER", "已注册用户")
                    sendSMS(area, phone)
                } else {//跳转验证码页面
                    SLogApi.d("login_flow", "未注册跳转验证码页面")
                    LoginFlowTrack.trackLoginFlow("SKIP_PAGE_CODE_VALID", "未注册跳转验证码页面")
                    iView?.cancelAnim()
                    // The activity is launched from the view's context, which must be an Activity
                    // for this cast to succeed.
                    CodeValidActivity.launch(iView?.getContext() as Activity, area, phone, "REGISTER", "", "")
                }
            }
        })
    }

    /***
     * 发送验证码
     * @param areaCode 区号
     * @param phoneNumber  电话号码
     */
    private fun sendSMS(
        areaCode: String,
        phoneNumber: String,
        validateCode: String? = "",
        ticketStr: String? = ""
    ) {
        val subscriber: HttpSubscriber<Any?> = object : HttpSubscriber<Any?>() {
            override fun error(errCode: Int, errMsg: String?) {
                // The error code chooses the reaction; the logging, tracking, warning and
                // animation cancel below run for every code.
                when (errCode) {
                    // Shows a captcha, and once it returns a ticket the same request is sent again
                    // with the error message and that ticket as the extra arguments. This can
                    // repeat if the retry fails with the same code.
                    10100 -> {
                        (iView?.getContext() as? Activity)?.let { activity ->
                            CaptchaManager.startVerify(activity, errMsg) { ticket: String? ->
                                sendSMS(
                                    areaCode,
                                    phoneNumber,
                                    errMsg,
                                    ticket
                                )
                                null
                            }
                        }
                    }
                    // Shown as a dialog with a single acknowledge button instead of a toast.
                    10099 -> {
                        iView?.showP1Message("验证提示", errMsg, "我知道了")
                    }
                    else -> {
                        MateToast.showToast(errMsg)
                    }
                }
                SLogApi.d("login_flow", "验证码获取失败")
                LoginFlowTrack.trackLoginFlow("NET_FAIL_SEND_CODE", "验证码获取失败")
                SWarner.warnForNet(errCode, 101102001, errMsg.replaceIfNull())
                iView?.cancelAnim()
            }

            override fun success(o: Any?) {
                SLogApi.d("login_flow", "发送验证码成功")
                LoginFlowTrack.trackLoginFlow("NET_SUCCESS_SEND_CODE", "发送验证码成功")
                if (iView == null) {
                    return
                }
                iView?.cancelAnim()
                LoginFlowTrack.trackLoginFlow("SKIP_PAGE_CODE_LOGIN", "跳转验证码登录页面")
                CodeInputHelper.trackIndicator("GET_CODE_SUCCESS")
                // Stores the send time and the sent flag in CodeInputHelper's shared fields before
                // the code page is opened.
                CodeInputHelper.sendCodeTime = System.currentTimeMillis()
                CodeInputHelper.hasSendCode = true

                CodeLoginActivity.launch(  areaCode, phoneNumber)
                Thread.currentThread().stackTrace
            }
        }
        ApiConstants.ACCOUNT
            .service(IAccountApi::class.java)
            .smsCode(
                areaCode,
                DataCenter.getEcptPhone(phoneNumber),
                "DOLOGIN",
                validateCode,
                ticketStr
            )
            .compose(RxSchedulers.observableToMain())
            .subscribe(subscriber)
    }



    /**
     * 登录接口
     *
     */
    fun doLogin(area: String, phone: String, pwd: String, passwordLogin: Boolean) {
        // Caches the area and phone, with an empty third value, before either login path runs.
        SPHelper.cacheLoginData(area, phone, "")
        LoginTrace.record("NewLoginPresenter_doLogin $passwordLogin",true)
        if (passwordLogin) {//密码登录
            SLogApi.d("login_flow", "密码登录点击")
            LoginFlowTrack.trackLoginFlow("CLICK_PASSWORD_LOGIN", "密码登录点击")
        } else {//验证码登录
            // Called before the click is logged, but its network results arrive asynchronously
            // after these calls.
            codeLogin(area, phone)
            SLogApi.d("login_flow", "验证码登录点击")
            LoginFlowTrack.trackLoginFlow("CLICK_GET_CODE", "验证码登录点击")
        }
    }

    override fun onDestroy() {

    }

    /**
     * No model is used, and the presenter calls the services directly.
     */
    override fun createModel(): IModel? {
       return null
    }

}
