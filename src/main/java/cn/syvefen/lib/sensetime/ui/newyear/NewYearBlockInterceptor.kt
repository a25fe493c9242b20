/*
 * Router interceptor that blocks the route while the running audio holder is a video match or a
 * video party. In that case it shows a toast and interrupts the route with a RouterException.
 * Otherwise it passes the node on unchanged.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.lib.widget.toast.MateToast

class NewYearBlockInterceptor : IInterceptor() {

    private fun isBlock(): Boolean {
        return AudioServiceManager.findRunningAudioHolder().let {
            // A null holder, meaning nothing is running, equals neither type, so the route
            // continues. Any holder type other than these two also continues.
            it?.holderType == HolderType.VideoMatch || it?.holderType == HolderType.VideoParty
        }
    }

    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        if (isBlock()) {
            MateToast.showToast("视频聊天中，当前不支持进入该活动")
            // Each process call ends in either onInterrupt or onContinue, never both.
            callback?.onInterrupt(RouterException("正在多媒体场景中"))
        } else {
            callback?.onContinue(node)
        }
    }
}
