/*
 * Pauses an Interceptor chain while a running ChatVideo audio holder exists. On the main thread it
 * shows a confirm dialog whose confirm button closes the holder with Reason.SUBJECTIVE and passes
 * the callback to the next link. With no such holder it passes straight on, or completes with
 * success when it is the last link.
 */
package cn.syvefen.android.component.home.user.account.handler

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.Reason
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.lib.utils.ext.Interceptor
import cn.syvefen.lib.utils.ext.Response

/**
 * 视频聊天进行中时，弹窗确认关闭后再交给下一个拦截器
 */
class VideoChatConflictHandler(var title: String) : Interceptor() {

    override fun handle(callBack: ((Response) -> Unit)?) {
        val holderService = AudioServiceManager.findRunningAudioHolder()
        // Only a holder that is found, has type ChatVideo and reports isRunning triggers the
        // dialog. Every other case takes the pass-through branch.
        if (holderService != null
            && holderService.holderType == HolderType.ChatVideo && holderService.isRunning()
        ) {
            Handler(Looper.getMainLooper()).post {
                val dialogConfig = RingDialog.AttributeConfig()
                dialogConfig.title = title
                dialogConfig.dialogType = RingDialogType.P35
                dialogConfig.confirmText = "确定"
                dialogConfig.cancelText = "取消"
                // This listener has no success fallback, so as the last link a confirm closes the
                // call without invoking callBack. No cancel listener is set, so cancel leaves the
                // chain stopped.
                dialogConfig.confirmListener = {
                    holderService.close(Reason.SUBJECTIVE)
                    mInterceptor?.handle(callBack)
                }

                val dialog = RingDialog.build(dialogConfig)
                (AppListenerHelper.getTopActivity() as? FragmentActivity)?.let {
                    dialog.showDialog(
                        it.supportFragmentManager
                    )
                }
            }
        } else {
            // When mInterceptor is null this handler is last and completes the chain with success.
            if (mInterceptor == null) {
                callBack?.invoke(Response.buildSuccess())
            } else {
                mInterceptor?.handle(callBack)
            }
        }
    }
}
