/*
 * Runs WeChat OAuth through the WeChat Open SDK for two purposes, told apart by the state string
 * attached to each request. wxLoginGetInfo and wxBindGetInfo send an authorization request, and
 * the answer arrives later as a BaseResp passed to wxLogin. For a bind, wxLogin wraps the code in
 * JSON and returns it through the stored JS bridge callback. For a login, it may first fetch a
 * one-tap token and then posts the code to the account API. The singleton fields function and
 * weChatFlag must be set before the response arrives, because wxLogin and the success tracking
 * read them at that point.
 */
package cn.syvefen.android.component.login.util

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp
import cn.syvefen.android.client.component.middle.platform.utils.AppInfoUtils
import cn.syvefen.android.component.login.quickJumpH5
import cn.syvefen.android.component.login.account.bean.OauthLoginParam
import cn.syvefen.android.component.login.account.bean.WeChatOauthParam
import cn.syvefen.android.component.login.account.api.IAccountApi
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.log.SWarner
import cn.syvefen.lib.widget.toast.MateToast
import com.alibaba.fastjson.JSON
import com.ishumei.smantifraud.SmAntiFraud
import com.mobile.auth.gatewayauth.model.TokenRet
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talnodor.jsbridge.IDispatchCallBack
import com.talnodor.jsbridge.factory.JSCallData
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

object WxLoginHelper {
    /**
     * WeChat echoes these values back in SendAuth.Resp.state, and wxLogin compares them to pick
     * the bind or login path. A response carrying any other state is ignored.
     */
    private const val LOGIN_STATE = "wechat_login_ring"
    private const val BIND_STATE = "wechat_bind_ring"
    /**
     * Set by wxBindGetInfo and read in the bind branch of wxLogin. Nothing in this object clears
     * it, so a later bind response reuses the last callback stored.
     */
    var function: IDispatchCallBack? = null

    /**
     * Public and set from outside. Only trackWxLoginSuccess reads it, to choose which success
     * event to report, and it defaults to WELCOME.
     */
    var weChatFlag: WeChatFlag = WeChatFlag.WELCOME

    /**
     * 微信登录（校验）
     */
    fun wxLoginGetInfo() {
        val appId = AppInfoUtils.getAppInfo().getWeixinId()
        val wxApi = WXAPIFactory.createWXAPI(CornerStone.getContext(), appId)
        // When WeChat is missing, the user sees a toast and no request is sent.
        if (!wxApi.isWXAppInstalled) {
            MateToast.showToast("您还未安装微信客户端")
            return
        }
        // The request is sent on the IO dispatcher inside GlobalScope, so this method returns
        // before it is sent.
        GlobalScope.launch(Dispatchers.IO) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = LOGIN_STATE
            wxApi.sendReq(req)
        }
    }

    /**
     * 微信资料同步（绑定获取授权码）
     */
    fun wxBindGetInfo(function: IDispatchCallBack) {
        // The callback is stored before the install check, so it replaces the previous one even
        // when WeChat is not installed.
        this.function = function;
        val appId = AppInfoUtils.getAppInfo().getWeixinId()
        val wxApi = WXAPIFactory.createWXAPI(CornerStone.getContext(), appId)
        if (!wxApi.isWXAppInstalled) {
            MateToast.showToast("您还未安装微信客户端")
            return
        }
        // Unlike the login request, this one is sent on the calling thread.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = BIND_STATE
        wxApi.sendReq(req)
    }

    /**
     * 微信登录通用（登录注册、绑定、个人信息）
     */
    fun wxLogin(resp: BaseResp) {
        // Only successful SendAuth responses are handled. Cancelled or denied authorizations and
        // other response types are dropped silently.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val code = resp.code
            val state = resp.state
            if (BIND_STATE == state) {
                //绑定起云-微信ME，把微信的code传出去
                val appidObject = JSONObject();
                appidObject.put("weChatCode", code)
                val params: JSONObject = JSONObject();
                params.put("weChatOauthParam", appidObject)
                params.put("sMDeviceId", SmAntiFraud.getDeviceId())
                params.put("channel", 1);
                function?.let {
                    it.onCallBack(JSCallData(0, "授权成功", params.toString()))
                }
            } else if (LOGIN_STATE == state) {
                // Schedules a delayed warning under the WECHAT_LOGIN code, which oauthLogin
                // cancels on its failure paths.
                SWarner.errorDelay(
                    LoginWarn.WECHAT_LOGIN.code,
                    LoginWarn.WECHAT_LOGIN.desc,
                    LoginWarn.WECHAT_LOGIN.delayMillis
                )
                // When this check passes, a one-tap token is requested first. If that fails, the
                // login falls back to the WeChat code alone, so it goes ahead either way.
                if (LoginABTestUtils.visitBindPhone()) {
                    FastLoginHelper.getInstance()
                        .getLoginToken(object : FastLoginHelper.OnTokenListener {
                            override fun onSuccess(ret: String) {
                                // The one-tap result arrives as a JSON string that is parsed into
                                // TokenRet to read its token.
                                val tokenRet = JSON.parseObject(ret, TokenRet::class.java)
                                val token = tokenRet.token
                                oauthLogin(code, token)
                            }

                            override fun onFailed(message: String) {
                                oauthLogin(code)
                            }
                        })
                } else {
                    oauthLogin(code)
                }
            }
        }
    }

    /**
     * accessToken stays null when no one-tap token was obtained.
     */
    private fun oauthLogin(code: String, accessToken: String? = null) {
        val accountApi = ApiConstants.ACCOUNT.service(
            IAccountApi::class.java
        )

        var param =OauthLoginParam()
        param.channel = "1"
        param.accessToken = accessToken
        param.weChatOauthParam = WeChatOauthParam(code)

        // observableToMain delivers the result on the main thread, where the UI handling below
        // runs.
        accountApi.oauthLogin(param)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<LoginResp>() {
                override fun success(loginResp: LoginResp) {
                    //loginFailInfo为空为登录成功，否则登录失败，先这样判断
                    if (!loginResp.loginSuccess && loginResp.loginFailInfo != null) {
                        //提示加上错误提示信息
                        SWarner.cancel(LoginWarn.WECHAT_LOGIN.code)
                        LoginFlowControl.handleError(loginResp.loginFailInfo)
                        LoginFlowTrack.trackLoginFlow(
                            "WECHAT_LOGIN_FAIL",
                            "微信登录结果失败${loginResp.loginFailInfo.failCode}"
                        )
                        return
                    }
                    //登录成功
                    LoginFlowControl.handleLoginRegisterSuccess(
                        loginResp.token,
                        loginResp.mapUser(),
                        "", "", "WeChatLogin"
                    )
                    trackWxLoginSuccess()
                }

                override fun error(code: Int, message: String?) {
                    SWarner.cancel(LoginWarn.WECHAT_LOGIN.code)
                    // Error code 10005 opens the message as an H5 page, using an empty string when
                    // the message is null. Every other error is shown as a toast.
                    if (code == 10005) {
                        quickJumpH5(message ?: "", null)
                    } else {
                        MateToast.showToast(message)
                    }
                }
            })
    }

    /**
     * 按微信登录入口上报登录成功
     */
    private fun trackWxLoginSuccess() {
        // Each of the three WeChatFlag values maps to its own click event, so exactly one event is
        // sent per successful login.
        if (weChatFlag == WeChatFlag.WELCOME) {
            LoginFlowTrack.trackClick("LoginRegeister_Welcome_WechatLogin_Success", null)
        } else if (weChatFlag == WeChatFlag.LOGIN) {
            LoginFlowTrack.trackClick("LoginRegeister_PhoneNum_WechatLogin_Success", null)
        } else if (weChatFlag == WeChatFlag.FASTLOGIN) {
            LoginFlowTrack.trackClick("LoginRegeister_AutoNum_WechatLogin_Success", null)
        }
    }

    /**
     * The numeric flag is not read anywhere in this object, and comparisons use the enum constants
     * themselves.
     */
    enum class WeChatFlag(val flag: Int) {
        // 登录页
        WELCOME(0),

        // 验证码页
        LOGIN(1),

        // 一键登录
        FASTLOGIN(2),
    }
}
