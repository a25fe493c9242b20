/*
 * Pauses an Interceptor chain while a running audio holder of type VideoParty, ChatRoom,
 * VideoMatch or ChatVoice exists. On the main thread it shows a confirm dialog. Confirm closes the
 * holder with Reason.SUBJECTIVE, then passes the callback to the next link, or reports success
 * when this is the last link. Without such a holder it continues the same way at once.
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
 * 视频派对、聊天室、视频匹配或语音聊天进行中时，弹窗确认关闭后再继续
 */
class VoiceChatConflictHandler(var title: String) : Interceptor() {

    override fun handle(callBack: ((Response) -> Unit)?) {
        val holderService = AudioServiceManager.findRunningAudioHolder()
        // Each safe-call comparison is false when no holder is found, so a null holder takes the
        // else branch. A ChatVideo holder is not matched here and passes through.
        if ((holderService?.holderType == HolderType.VideoParty
            || holderService?.holderType == HolderType.ChatRoom
            || holderService?.holderType == HolderType.VideoMatch
            || holderService?.holderType == HolderType.ChatVoice)
            && holderService.isRunning()
        ) {
            // The dialog is built and shown on the main thread, since handle may be called from
            // another thread.
            Handler(Looper.getMainLooper()).post {
                val dialogConfig = RingDialog.AttributeConfig()
                dialogConfig.title = title
                dialogConfig.dialogType = RingDialogType.P35
                dialogConfig.confirmText = "确定"
                dialogConfig.cancelText = "取消"
                // Confirm falls back to a success Response when there is no next link. No cancel
                // listener is set, so cancel leaves the chain stopped without a callback.
                dialogConfig.confirmListener = {
                    holderService.close(Reason.SUBJECTIVE)
                    if (mInterceptor != null) {
                        mInterceptor?.handle(callBack)
                    } else {
                        callBack?.invoke(Response.buildSuccess())
                    }
                }

                val dialog = RingDialog.build(dialogConfig)
                (AppListenerHelper.getTopActivity() as? FragmentActivity)?.let {
                    dialog.showDialog(it.supportFragmentManager)
                }
            }
        } else {
            // The no-conflict path follows the same next-link-or-success rule as the confirm
            // listener.
            if (mInterceptor != null) {
                mInterceptor?.handle(callBack)
            } else {
                callBack?.invoke(Response.buildSuccess())
            }
        }
    }
}
