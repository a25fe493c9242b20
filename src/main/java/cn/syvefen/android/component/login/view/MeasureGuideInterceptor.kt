/*
 * Router interceptor that stops every navigation it handles. It sends the top activity to the
 * homepage route with single-top and clear-top flags, so an existing homepage instance is reused
 * and the activities above it are closed, and then it interrupts the original route.
 */
package cn.syvefen.android.component.login.view

import android.content.Intent
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper

class MeasureGuideInterceptor : IInterceptor() {

    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        RingRouter.instance()
            .build("/common/homepage")
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigate(AppListenerHelper.getTopActivity())
        callback?.onInterrupt(RouterException("MeasureGuideInterceptor"))
    }
}
