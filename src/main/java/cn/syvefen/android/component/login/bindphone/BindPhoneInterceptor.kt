/*
 * Router interceptor that asks FastLoginHelper for the masked phone number before navigation
 * continues. When the number is available, it attaches the number to the route bundle as
 * FastLoginActivity.Params under "loginPhoneInfo". Both success and failure call onContinue, so
 * the lookup result only decides whether the params are added.
 */
package cn.syvefen.android.component.login.bindphone

import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.component.login.util.FastLoginHelper
import cn.syvefen.android.component.login.view.FastLoginActivity
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo

class BindPhoneInterceptor : IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        prePareSkip(node, callback)
    }

    private fun prePareSkip(node: RouterNode?, callback: InterceptorCallback?) {
        FastLoginHelper.getInstance().getMastPhone(object : FastLoginHelper.OnMaskCodeListener {
            override fun onSuccess(loginPhoneInfo: LoginPhoneInfo) {
                val params = FastLoginActivity.Params(loginPhoneInfo.phoneNumber, loginPhoneInfo.vendor, loginPhoneInfo.protocolName, loginPhoneInfo.protocolUrl)
                // If node or its bundle is null, the params are dropped and the route still
                // continues.
                node?.mBundle?.putSerializable("loginPhoneInfo", params)
                callback?.onContinue(node)
            }

            override fun onFailed(msg: String?) {
                callback?.onContinue(node)
            }
        })
    }
}
