/*
 * Runs as a foreground service whose notification is built from the fields in its companion
 * object. onCreate calls startForeground with notificationId, so those fields and the channel from
 * preCreate must be ready before the service starts, as ForegroundNotify arranges. onStartCommand
 * does no work and returns START_NOT_STICKY, so the system does not recreate the service after
 * killing it.
 */
package cn.syvefen.android.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper

class RTCForegroundService : Service() {
    private var mNM: NotificationManager? = null
    /**
     * Returned to every client; it has no methods, so binding only yields a connection.
     */
    private val mBinder: IBinder = LocalBinder() // Binder given to clients

    /**
     * Class for clients to access.
     */
    class LocalBinder : Binder()

    /**
     * Show a notification while this service is running.
     */
    private fun showNotification() {
        // Called from onCreate, so the notification shows the companion values at creation time;
        // later changes do not update a running service.
        val notification = ForegroundNotify.innerCreateNotification(this)
        startForeground(notificationId, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    override fun onCreate() {
        showNotification()
    }

    override fun onDestroy() {
        mNM?.cancel(notificationId)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    companion object {
        /**
         * The default 1025 applies unless foregroundNotify sets another. It serves as both the
         * notification id and the PendingIntent request code.
         */
        var notificationId: Int = 1025
        var notificationTitle: String = "Ring"
        var notificationContent: String = ""
        var notificationTicker: String = ""
        var routerPath: String? = null
        var businessData: Bundle? = null
        /**
         * On API 26 and above, registers channel 0 with high importance. Creating a channel id
         * that already exists adds no second channel, so repeated calls are allowed.
         */
        fun preCreate() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //获取NotificationManager实例
                val notificationManager =
                    CornerStone.getApplication().getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                //这里主要需要一个唯一的通道ID
                val notificationChannel = NotificationChannel(
                    NotificationChannelHelper.getChannelId(0),
                    NotificationChannelHelper.getChannelName(0),
                    NotificationManager.IMPORTANCE_HIGH
                )
                //为该通道建立通知
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }
}
