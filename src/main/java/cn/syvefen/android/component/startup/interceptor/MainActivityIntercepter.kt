/*
 * Pass-through interceptor named in MainActivity's route annotation; it continues every node, null
 * included, without inspecting it.
 */
package cn.syvefen.android.component.startup.interceptor

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode

@Interceptor(name = "MainActivityIntercepter", priority = 200)
class MainActivityIntercepter : IInterceptor() {
    /**
     * With a null callback nothing happens.
     */
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        callback?.onContinue(node)
    }
}
