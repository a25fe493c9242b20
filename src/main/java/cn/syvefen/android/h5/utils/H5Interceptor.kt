/*
 * A router interceptor that, on each route it processes, asks the IH5Interface service to
 * initialize the chat plugin with the application and then lets the route continue unchanged.
 */
package cn.syvefen.android.h5.utils

import android.app.Application
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.utils.IH5Interface

@Interceptor(name = "h5_bridge_init", priority = 2)
class H5Interceptor : IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        //初始化聊天插件
        val application: Application = CornerStone.getApplication()
        // If no IH5Interface service is registered, the null check skips initialization and
        // routing still proceeds.
        RingRouter.instance().service(IH5Interface::class.java)?.initChatPlugin(application)
        callback?.onContinue(node)
    }
}
