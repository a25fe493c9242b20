/*
 * Handles three router paths directly and passes every other path on through the callback. A
 * "/common/wxsmp" node launches a WeChat mini program with the WeChat Open SDK, using values from
 * the node's bundle. "/common/otherApp" and "/web/outApp" nodes open a bundle link with an
 * ACTION_VIEW intent from the current top activity. For these three paths the callback is never
 * invoked.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.client.component.middle.platform.utils.AppInfoUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@Interceptor(
    name = "link_jump",
    priority = 101,
)
class LinkJumpInterceptor : IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        val curActivity: Activity? = AppListenerHelper.getTopActivity()
        // The literal is on the left so a null node fails all three checks and reaches the else
        // branch, which calls onContinue(null).
        if ("/common/wxsmp" == node?.getPath()) {
            // A null top activity passes a null context here.
            val api: IWXAPI =
                WXAPIFactory.createWXAPI(curActivity?.getApplicationContext(), AppInfoUtils.getAppInfo().getWeixinId())
            val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
            req.userName = node.mBundle?.getString("userName")
            // A missing path becomes an empty string, while a missing userName stays null.
            req.path = node.mBundle?.getString("path") ?: ""
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            api.sendReq(req)
        }else if ("/common/otherApp" == node?.getPath()) {
            val linkUrl: String? = node.mBundle?.getString("schemeLink")
            // Without a schemeLink nothing opens, and the callback is still not invoked.
            linkUrl?.run {
                jumpToOtherApp(this, curActivity)
            }
        }else if ("/web/outApp" == node?.getPath()) {
            val linkUrl: String? = node.mBundle?.getString("url")
            linkUrl?.run { jumpToOtherApp(this,curActivity) }
        }else {
            callback?.onContinue(node)
        }
    }

    private fun jumpToOtherApp(url:String,curActivity: Activity?) {
        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            // With no top activity the safe call skips the launch silently.
            curActivity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can handle this link; nothing opens.
        }
    }

}
