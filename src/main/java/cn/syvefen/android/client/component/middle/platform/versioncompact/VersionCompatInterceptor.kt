/*
 * Router interceptor that asks VersionCompatManager whether the target route is blocked. Unblocked
 * routes continue at once; blocked ones continue only if the manager later runs the passed lambda.
 */
package cn.syvefen.android.client.component.middle.platform.versioncompact

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode

/**
 * 跳转路由拦截器
 */
@Interceptor(name = "version_compact", priority = 1)
class VersionCompatInterceptor : IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        // A true result means a dialog was shown. The lambda runs only from the level 2 close
        // button, so a level 1 route is never continued here.
        if (!VersionCompatManager.handleRouterPath(node) {
                callback?.onContinue(node)
            }) {
            callback?.onContinue(node)
        }
    }
}
