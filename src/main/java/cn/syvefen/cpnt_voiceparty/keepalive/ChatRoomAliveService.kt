/*
 * Foreground service that keeps a low-importance notification naming the current chat room while a
 * party runs, and watches the app's tasks from a background thread. onCreate fetches the
 * notification manager before showNotification, because the channel registration needs it.
 * onStartCommand then puts the room name from the intent into the same notification and starts the
 * watcher only once. The watcher polls every 3 seconds and, once the app has no tasks left, stops
 * the service and kills the process. onDestroy cancels the notification and sets isEnd so the
 * watcher leaves its loop.
 */
package cn.syvefen.cpnt_voiceparty.keepalive

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.os.Process

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI

/**
 * @Description:聊天页面消息前台service
 */
class ChatRoomAliveService : Service() {

    /**通知栏id*/
    companion object {
        const val NOTIFICATION_ID = 520
    }

    private var mNotificationManager: NotificationManager? = null
    /**
     * Built once in showNotification and reused by onStartCommand to update the text without
     * creating a new notification.
     */
    private var mBuilder: NotificationCompat.Builder? = null
    /**
     * Written by onDestroy on the main thread and read by the watcher thread after each sleep.
     */
    private var isEnd = false
    private var mThread: Thread? = null
    private var roomName: String? = null

    override fun onBind(intent: Intent?): IBinder?= null

    private fun showNotification() {
        vpLogI("Alive", "ChatRoomAliveService createForegroundNotification")
        // Channel index 0 from the helper supplies both the id given to the builder and the
        // channel registered below.
        val channelId  = NotificationChannelHelper.getChannelId(0)
        val channelName = NotificationChannelHelper.getChannelName(0)
        val notification = "群聊派对正在运行"
        mBuilder = NotificationCompat.Builder(this,channelId)
            .setContentTitle(notification)
            .setContentText(roomName)
            .setSmallIcon(R.drawable.logo)
        // On Android 8.0 and later the notification needs a registered channel, created here with
        // minimum importance so it stays unobtrusive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0 以上
            val importance = NotificationManager.IMPORTANCE_MIN
            // 注册通道，注册后除非卸载再安装否则不改变
            val notificationChannel =
                NotificationChannel(channelId, channelName, importance)
            notificationChannel.lightColor = Color.GREEN
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            mNotificationManager?.createNotificationChannel(notificationChannel)
        }
        val notification2 = mBuilder?.build()

        // startForeground is called only if a notification was actually built.
        notification2?.also {
            startForeground(NOTIFICATION_ID,notification2)
        }
    }

    override fun onCreate() {
        super.onCreate()
        vpLogI("Alive", "ChatRoomAliveService onCreate")
        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        showNotification()
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun onDestroy() {
        super.onDestroy()
        vpLogI("Alive", "ChatRoomAliveService onDestroy")
        mNotificationManager?.cancel(NOTIFICATION_ID)
        isEnd = true
        mThread = null
    }

    @Override
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra becomes an empty string, which is shown as blank content text.
        roomName = intent?.getStringExtra("roomName")?:""
        vpLogI("Alive", "ChatRoomAliveService onStartCommand startId = $startId,roomName = $roomName")
        mBuilder?.apply {
            setContentText(roomName)
            // Reusing NOTIFICATION_ID replaces the foreground notification in place.
            mNotificationManager?.notify(NOTIFICATION_ID, this.build())
        }

        // Repeated start commands reuse the running watcher; onDestroy clears the reference.
        if (mThread == null) {
            // Stops the service and kills the process once the app has no tasks left
            mThread = Thread(Runnable {
                while (true) {
                    val mActivityManager =
                        getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                    // A null manager or task list counts as zero tasks, which ends the service
                    // immediately.
                    val size = mActivityManager?.appTasks?.size ?: 0
                    vpLogI("Alive", "ChatRoomAliveService 正在运行 ,thread = ${Thread.currentThread().name},task size = $size")
                    if (size == 0) {
                        stopSelf()
                        Process.killProcess(Process.myPid())
                        break
                    }
                    // The task check runs before the sleep, so after onDestroy the loop can still
                    // run one more check and exits up to 3 seconds later.
                    Thread.sleep(3000)
                    if (isEnd) break
                }
            })
            mThread?.start()
        }
        return super.onStartCommand(intent, flags, startId)
    }

}
