/*
 * Router interceptor that checks routes before they reach the camera. The callback is only called
 * inside the shouldDownloadSo lambda, so a route goes on only when that lambda runs. If a voice
 * call is active, the route is interrupted. For "/square/camera" with targetType "handcard", it
 * puts "tabHand" under keyTabState in the bundle. Every other route continues unchanged.
 */
package cn.syvefen.lib.sensetime

import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine

class SquareCameraIntercepter : IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        // Routing waits for the native library check. While a voice call is active the
        // navigation is interrupted.
        StableSolibUtils.shouldDownloadSo(AppListenerHelper.getTopActivity(), true) {
            if (VoiceRtcEngine.getInstance().checkInChat()) {
                callback?.onInterrupt(RouterException("音频冲突"))
                return@shouldDownloadSo
            }
            if ("/square/camera" == node?.getPath()) {
                // If the bundle is null, no tab state is set and the route still continues.
                if ("handcard" == node.mBundle?.getString("targetType")) {
                    node.mBundle?.putString("keyTabState", "tabHand")
                }
                callback?.onContinue(node)
            } else {
                callback?.onContinue(node)
            }

        }
    }

}
