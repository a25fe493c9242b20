/*
 * Route interceptor in which the dress-up path continues only inside the shouldDownloadSo
 * callback, run against the top activity, while every other path continues immediately.
 */
package cn.quarolor.android.nawa.intercepter

import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper

class MetaHumanInterceptor : IInterceptor() {

    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        // A null node or path becomes an empty string, which matches no route and so continues.
        val path = node?.path.orEmpty()
        if ("/meta/dressup" == path) {
            StableSolibUtils.shouldDownloadSo(AppListenerHelper.getTopActivity(), true) {
                callback?.onContinue(node)
                return@shouldDownloadSo
            }
        } else {
            callback?.onContinue(node)
        }
    }
}
