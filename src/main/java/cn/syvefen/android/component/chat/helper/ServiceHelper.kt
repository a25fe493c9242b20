/*
 * Keeps an active voice or video call visible while the app moves between foreground and
 * background. onBack2App stops the RTC foreground service. onLeaveApp posts a foreground
 * notification with id 1025 only while VideoChatEngine reports a live call. startVideoChat returns
 * to the call screen, either by restarting an existing VideoChatActivity or by launching a new one
 * filled with the engine's current call state.
 */
package cn.syvefen.android.component.chat.helper

import android.app.Activity
import android.content.Intent
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.VideoChatActivity
import cn.syvefen.android.service.ForegroundNotify
import cn.syvefen.android.service.RTCForegroundService
import cn.brarilio.android.app.constants.BrarilioConstant
import kotlin.jvm.JvmStatic

object ServiceHelper {
    /**
     * 返回前台
     */
    @JvmStatic
    fun onBack2App() {
        // 关闭语音聊天，前台服务
        val intent = Intent(CornerStone.getApplication(), RTCForegroundService::class.java)
        // The service is stopped whether or not a call is running.
        CornerStone.getApplication().stopService(intent)
    }

    /**
     * APP已完全退到后台
     */
    @JvmStatic
    fun onLeaveApp() {
        val engine = VideoChatEngine.instance
        // With no engine, or one that is not alive, no notification is posted.
        if (engine == null || !engine.isAlive) return
        ForegroundNotify.foregroundNotify(
            1025,
            BrarilioConstant.getBrarilioAppName(),
            "正在语音通话中",
            "语音通话中",
            "/chat/videoChatNotification"
        )
    }

    /**
     * 开始视频聊天
     */
    @JvmStatic
    fun startVideoChat() {
        if (!VideoChatEngine.getInstance().isAlive) return
        var activity: Activity? = AppListenerHelper.getActivityByClass(VideoChatActivity::class.java)
        // An existing VideoChatActivity is started again from itself with a bare intent that
        // carries none of the call extras.
        if (activity != null) {
            //打开VideoChatActivity
            activity.startActivity(
                Intent(
                    CornerStone.getApplication(),
                    VideoChatActivity::class.java
                )
            )
            return
        }
        //没有已存在的页面，重新创建VideoChatActivity
        val intent =
            Intent(CornerStone.getApplication(), VideoChatActivity::class.java)
        // A new screen receives the engine's call mode, receiver flag, voice chat message and
        // video capability, with CHAT_FROM_FLOAT set to true.
        intent.putExtra(VideoChatActivity.CHAT_MODE, VideoChatEngine.getInstance().curChatMode)
        intent.putExtra(VideoChatActivity.CHAT_RECEIVE, VideoChatEngine.getInstance().isReceiver)
        intent.putExtra(VideoChatActivity.CHAT_FROM_FLOAT, true)
        intent.putExtra(VideoChatActivity.CHAT_DATA, VideoChatEngine.getInstance().voiceChatMsg)
        intent.putExtra(VideoChatActivity.CHAT_CAN_VIDEO, VideoChatEngine.getInstance().canVideo)
        // NEW_TASK is required because the activity is started from the Application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CornerStone.getApplication().startActivity(intent)
    }
}
