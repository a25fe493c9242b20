/*
 * A router interceptor that clears the remembered last activity through GroupBizUtil. It then
 * always continues navigation with the same route node.
 */
package cn.syvefen.android.component.cg.groupChat

import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil

class GroupChatInterceptor : IInterceptor() {
    override fun process(routerNode: RouterNode, interceptorCallback: InterceptorCallback) {
        GroupBizUtil.clearLastActivity()
        interceptorCallback.onContinue(routerNode)
    }
}
