/*
 * Gates navigation to the virtual pet game: the router calls process, which either interrupts with
 * a RouterException or passes the node on. The media check runs before the floating-window check,
 * so only the first conflict found is reported. Each branch returns, so the callback is invoked at
 * most once, and a null callback signals nothing.
 */
package cn.syvefen.android.h5.activity.game

import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil

class VirtualPetGameInterceptor : IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        if (MediaUtil.checkConflict(true, HolderType.WereWolf)) {
            callback?.onInterrupt(RouterException("VirtualPetGameInterceptor onInterrupt for media conflict"))
            return
        }

        if (LevitateManager.checkLevitateConflict(1401)) {
            callback?.onInterrupt(RouterException("VirtualPetGameInterceptor onInterrupt for levitate conflict"))
            return
        }

        // Reached only when both checks pass; the node continues unchanged.
        callback?.onContinue(node)
    }

}
