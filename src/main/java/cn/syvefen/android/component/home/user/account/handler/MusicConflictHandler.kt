/*
 * Stops a running floating music holder without asking, then lets the chain continue the same way
 * whether or not anything was stopped.
 */
package cn.syvefen.android.component.home.user.account.handler

import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.Reason
import cn.syvefen.lib.utils.ext.Interceptor
import cn.syvefen.lib.utils.ext.Response

/**
 * 音频播放互斥插件
 *
 */
class MusicConflictHandler : Interceptor() {
    override fun handle(function: ((Response) -> Unit)?) {
        val holder = AudioServiceManager.findRunningAudioHolder()
        // The holder is matched by its holderName string rather than by its holderType.
        val isUnderWay = holder?.let {
            // 是音乐悬浮并且正在播放中
            it.holderName == "MusicLevitate" && it.isRunning()
        } ?: false
        if (isUnderWay) {
            // No dialog is shown here, because music is closed silently before the next step.
            holder?.close(Reason.SUBJECTIVE)
            mInterceptor?.handle(function)?:function?.invoke(Response.buildSuccess())
        } else {
            mInterceptor?.handle(function)?:function?.invoke(Response.buildSuccess())
        }
    }
}
