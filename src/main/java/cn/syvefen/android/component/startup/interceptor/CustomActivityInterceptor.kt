/*
 * Route interceptor at priority 200 that diverts nodes whose bundle type matches the WeChat
 * customer service constant. For those it opens a customer service chat through the WeChat open
 * SDK and interrupts the route; every other node is passed on unchanged.
 */
package cn.syvefen.android.component.startup.interceptor

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.client.component.middle.platform.CornerStone
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@Interceptor(name = "CustomActivityInterceptor", priority = 200)
class CustomActivityInterceptor : IInterceptor() {

    /**
     * Interrupts the route for a WeChat customer service type and continues it otherwise, so
     * exactly one callback fires for one node.
     */
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        // A null node or bundle yields null here, which never matches, so such routes continue.
        val type = node?.mBundle?.get("type")
        // Compares against the enum constant's name, not its constructor argument.
        if (type == RouterType.WxCustomerService.name) {
            toCustomerService()
            callback?.onInterrupt(RouterException("redirect to WxCustomerService"))
        } else callback?.onContinue(node)
    }

    private fun toCustomerService() {
        // Any exception from creating the API or sending the request is printed and swallowed, so
        // process still interrupts the route.
        try {
            val api: IWXAPI = WXAPIFactory.createWXAPI(CornerStone.getContext(), "YOUR_WECHAT_APP_ID")
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "YOUR_CORP_ID"
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID"
            api.sendReq(req)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
