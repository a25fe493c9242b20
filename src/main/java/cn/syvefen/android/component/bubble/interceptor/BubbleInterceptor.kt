/*
 * Sends the route "/chat/bubbling", matched ignoring case, to the Flutter page
 * "page_ring_bubbling" instead of the native target. Every other node, including a null one, is
 * passed on unchanged.
 */
package cn.syvefen.android.component.bubble.interceptor

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit

@Interceptor(name = "BubbleInterceptor", priority = 130)
class BubbleInterceptor : IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        if (node?.path.equals("/chat/bubbling", ignoreCase = true)) {
            SAFlutterKit.openFlutterPage("page_ring_bubbling", null)
            // Interrupting after opening the Flutter page keeps the router from also opening a
            // native screen for this path.
            callback?.onInterrupt(RouterException("Flutter Bubble"))
        } else {
            callback?.onContinue(node)
        }
    }
}
