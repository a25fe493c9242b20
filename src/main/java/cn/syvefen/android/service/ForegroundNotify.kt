/*
 * Puts the app into a foreground notification on Android P and above. foregroundNotify binds to
 * StartUpService. Once connected, it copies the notification fields into RTCForegroundService's
 * companion, creates the channel, starts that service and unbinds. RTCForegroundService and
 * ExpeditedWorker both build their notification through innerCreateNotification, which reads those
 * shared companion fields, so the fields must be set before either runs. Tapping the notification
 * opens LocalTrampolineLineActivity with the stored router path and the optional business bundle.
 */
package cn.syvefen.android.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.IBinder

import androidx.annotation.RequiresApi
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper

import com.syvefen.android.client.component.middle.platform.R

import com.tencent.bugly.crashreport.CrashReport

import java.util.UUID

object ForegroundNotify {
    /**
     * Read only by cancelWork; while it is null there is nothing to cancel.
     */
    var workId: UUID? = null

    fun foregroundNotify(notificationId: Int, notificationTitle: String, notificationContent: String, notificationTicker: String, routerPath: String) {
        // Below API 28 the call returns at once, so no service is bound or started and nothing is
        // shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        CornerStone.getApplication().bindService(Intent(CornerStone.getApplication(), StartUpService::class.java), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    return
                }
                // These companion fields are global, so each call overwrites the values an earlier
                // notification used.
                RTCForegroundService.notificationId = notificationId
                RTCForegroundService.notificationTitle = notificationTitle
                RTCForegroundService.notificationContent = notificationContent
                RTCForegroundService.notificationTicker = notificationTicker
                RTCForegroundService.routerPath = routerPath
                // The channel must exist before the service starts, because the service posts its
                // notification from onCreate.
                RTCForegroundService.preCreate()
                val intent = Intent(CornerStone.getApplication(), RTCForegroundService::class.java)
                // Failures are sent to the crash reporter and not rethrown, so the unbind below
                // still runs.
                try {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        CornerStone.getApplication().startService(intent)
                    } else {
                        CornerStone.getApplication().startService(intent)
                    }
                } catch (e: Throwable) {
                    CrashReport.postCatchedException(e)
                }
                // The binding only serves to reach this callback and is released after one
                // connection.
                CornerStone.getApplication().unbindService(this)
            }

            override fun onServiceDisconnected(name: ComponentName) {

            }

        }, Service.BIND_AUTO_CREATE)
    }

    fun cancelWork() {
        workId?.let {
            WorkManager.getInstance(CornerStone.getApplication()).cancelWorkById(it)
        }
    }

    /**
     * Builds the notification from RTCForegroundService's companion fields. The PendingIntent
     * request code is notificationId, so calls with the same id share one PendingIntent, and
     * FLAG_UPDATE_CURRENT replaces its extras with the latest routerPath and businessData.
     */
    @SuppressLint("CheckResult")
    fun innerCreateNotification(context: Context): Notification {
        val intent = Intent(CornerStone.getApplication(), LocalTrampolineLineActivity::class.java)
        intent.putExtra("routerPath", RTCForegroundService.routerPath)
        RTCForegroundService.businessData?.let {
            intent.putExtra("businessData", it)
        }
        val pendingIntent = PendingIntent.getActivity(context, RTCForegroundService.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        //创建 Notification.Builder 对象
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(NotificationChannelHelper.getChannelId(0), NotificationChannelHelper.getChannelName(0), NotificationManager.IMPORTANCE_HIGH).apply {
                lightColor = Color.GREEN
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }
            // On API 26 and above the builder uses channel 0 from NotificationChannelHelper, which
            // RTCForegroundService.preCreate registers.
            Notification.Builder(context, NotificationChannelHelper.getChannelId(0))
                .setChannelId(NotificationChannelHelper.getChannelId(0))
        } else {
            Notification.Builder(context)
        }
        return builder.setSmallIcon(R.drawable.notify_small_icon)
            .setTicker(RTCForegroundService.notificationTicker)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(RTCForegroundService.notificationTitle)
            .setContentText(RTCForegroundService.notificationContent)
            .setContentIntent(pendingIntent).build()
    }

    /**
     * A WorkManager worker that only moves itself to the foreground with the shared notification
     * and then reports success.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @SuppressLint("CheckResult")
    class ExpeditedWorker(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {

        private fun createNotification(): Notification {
            return innerCreateNotification(applicationContext)
        }

        // Runs this worker in the foreground with the current notification
        override suspend fun getForegroundInfo(): ForegroundInfo {
            // Uses notificationId as the foreground id, the same id the service passes to
            // startForeground.
            return ForegroundInfo(RTCForegroundService.notificationId, createNotification())
        }

        override suspend fun doWork(): Result {
            setForeground(getForegroundInfo())
            return Result.success()
        }

    }
}
