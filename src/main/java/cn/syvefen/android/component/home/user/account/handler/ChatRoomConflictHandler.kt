/*
 * Guards an action while a chat room audio holder is running. In that case a confirm dialog is
 * posted, and confirming closes that holder and passes the callback on to the next interceptor.
 * Otherwise the chain continues at once, or ends with a success response.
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
 * 有聊厅互斥插件
 *
 * @param title 拦截时的弹窗标题
 */
class ChatRoomConflictHandler(var title: String) : Interceptor() {
    override fun handle(function: ((Response) -> Unit)?) {
        val holder = AudioServiceManager.findRunningAudioHolder()
        val isUnderWay = holder?.let {
            // 是有聊厅并且正在播放中
            it.holderType == HolderType.ChatRoom && it.isRunning()
        } ?: false
        if (isUnderWay) {
            // The dialog is built and shown on the main looper, so handle can be called from any
            // thread.
            Handler(Looper.getMainLooper()).post {
                val config = RingDialog.AttributeConfig()
                config.title = title
                config.dialogType = RingDialogType.P35
                config.confirmText = "确定"
                config.cancelText = "取消"
                // No cancel listener is set, so cancelling keeps the holder running and never
                // invokes the callback.
                config.confirmListener = {
                    holder?.close(Reason.SUBJECTIVE)
                    mInterceptor?.handle(function)
                }
                val dialog = RingDialog.build(config)
                (AppListenerHelper.getTopActivity() as? FragmentActivity)?.let { act ->
                    dialog.showDialog(act.supportFragmentManager)
                }
            }
        } else {
            // handle returns Unit, so the elvis branch runs only when there is no next
            // interceptor.
            mInterceptor?.handle(function) ?: function?.invoke(Response.buildSuccess())
        }
    }
}
