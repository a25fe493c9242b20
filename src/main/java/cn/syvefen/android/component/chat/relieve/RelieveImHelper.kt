/*
 * Forwards relieve-related IM and push messages to a Flutter plugin taken from the cached default
 * engine, and handles call and cancel events on the native side. A lifecycle listener, registered
 * when the object is first used, runs the pending jumpTasks and then clears it when the app
 * returns to the foreground. Each CALL records its message id in dismissMap under its qId. A later
 * CANCEL for that qId dismisses the floating windows and the notification on the main thread, then
 * removes the queued window by that stored id.
 */
package cn.syvefen.android.component.chat.relieve

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.bean.RelieveImInfo
import cn.syvefen.android.component.chat.bean.RelieveReportEvent
import cn.syvefen.android.component.chat.dialog.RelieveGlobalLevitate
import cn.syvefen.android.component.chat.flutter.RelieveImPlugin
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.push.PushMsg
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.executors.LightExecutor
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.HashMap

object RelieveImHelper {
    private const val TAG = "RelieveImHelper"
    /**
     * The id of the notification cancelled on a CANCEL event. This object only reads it.
     */
    var notifyID = 0

    /**
     * A single pending task, run once on the next return to the app and then dropped.
     */
    var jumpTasks: Runnable? = null

    /**
     * Maps a qId to the msgId of its CALL message. A later call with the same qId overwrites the
     * entry, and entries are never removed here.
     */
    val dismissMap: HashMap<String, String> = hashMapOf()

    init {
        AppListenerHelper.addActivityLifeListener(object : AppListenerHelper.ActivityLifeListener{
            // The task runs before the field is cleared, so if the task sets jumpTasks again, that
            // new value is wiped immediately.
            override fun back2App(activity: Activity?) {
                jumpTasks?.run()
                jumpTasks = null
            }

            override fun leaveApp(activity: Activity?) {
            }

            override fun onAllActivityDestory(activity: Activity?) {
            }

        })
    }

    /**
     * Returns null when the engine is not cached or the plugin is not registered. Callers use ?.
     * in that case and skip the forwarding without any error.
     */
    private fun getPlugin(): RelieveImPlugin?{
        val engine = FlutterEngineCache.getInstance()["flutter_boost_default_engine"]
        val relieveImPlugin = engine?.plugins?.get(RelieveImPlugin::class.java)
        return if(relieveImPlugin is RelieveImPlugin) relieveImPlugin else null
    }

    @JvmStatic
    fun handleRelieveAdminImMsg(pushMsg: PushMsg) {
        // Admin pushes carry no user or question, so those fields are empty strings. Only roomId
        // and message come from the push extras, and the event is fixed to ADMIN_HANGUP.
        RelieveImInfo(
            targetUserIdEcpt =  "",
            event = RelieveReportEvent.ADMIN_HANGUP,
            qId = "",
            roomId = pushMsg.getExt("roomId"),
            message = pushMsg.getExt("message")
        ).let {
            getPlugin()?.handleRelieveImMsg(it)
        }
    }

    @JvmStatic
    fun handleRelieveImMsg(imMessage: ImMessage, ext: String?) {
        // An ext that does not parse to a RelieveImInfo, or that has no qId, is ignored. Every
        // other event is forwarded to the plugin before the CALL and CANCEL handling.
        JsonUtils.fromJson(ext, RelieveImInfo::class.java)?.let { info ->
            if(!info.qId.isNullOrEmpty()) {
                SLogApi.i(TAG, "解忧事件信息: $info")
                getPlugin()?.handleRelieveImMsg(info)
                when(info.event) {
                    RelieveReportEvent.CALL -> {
                        // Stores the msgId so that a later CANCEL can find this call's window in
                        // the queue.
                        dismissMap[info.qId?:""] = imMessage.msgId
                        RelieveRouterHelper.toCallingDialog(imMessage, info)
                    }
                    RelieveReportEvent.CANCEL -> {
                        // While the app is in the background, the pending jumpTasks is dropped, so
                        // returning to the app does not act on a cancelled call.
                        if(AppListenerHelper.isRunInBackground){
                            jumpTasks = null
                        }
                        // Window and notification work must run on the main looper. Off it, the
                        // block is posted to the UI handler; on it, the block runs at once.
                        // Catching Throwable keeps a failure from stopping the rest of the cancel
                        // handling.
                        if(Looper.getMainLooper() != Looper.myLooper()){
                            LightExecutor.getUIHandler().post(Runnable {
                                try {
                                    LevitateWindow.instance().dismiss(RelieveGlobalLevitate::class.java);
                                    RelieveVoiceLevitate.dismiss(info.qId)
                                    val notificationManager = CornerStone.getApplication()
                                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    notificationManager.cancel(notifyID)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            })
                        }else{
                            try {
                                LevitateWindow.instance().dismiss(RelieveGlobalLevitate::class.java);
                                RelieveVoiceLevitate.dismiss(info.qId)
                                val notificationManager = CornerStone.getApplication()
                                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                notificationManager.cancel(notifyID)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        // This runs immediately, even when the dismiss block was only posted. A
                        // qId with no recorded call falls back to an empty id.
                        WindowQueue.removeWindowInQueue("RelieveGlobal", dismissMap[info.qId] ?: "");
                        SLogApi.dOnlyPrint("Relieve","对方取消消失")
                    }
                    else -> {}
                }
            }
        }
    }

}
