/*
 * Receives pass-through push payloads in the push-service process, parses the JSON into TransData
 * and dispatches on pushStyle. Style 11 updates the launcher badge on Vivo devices, styles 8 to 10
 * go to skipLaunch, and the other styles up to 11 post a system notification, either plain or with
 * a custom style. init must run first: it returns early unless the process name contains
 * "pushservice", then registers the receive listener and schedules a delayed launch check.
 * Notification ids come from the shared notificationId counter or from the push style, and every
 * notification opens a PendingIntent that carries the raw JSON string.
 */
package cn.syvefen.android.client.component.middle.platform.push

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import badge.IconBadgeNumManager
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.PushManager
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.nofitycation.CustomNotificationStyle
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper
import cn.syvefen.android.client.component.middle.platform.utils.im.Notifier
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.listener.ResyncListener
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.utils.OSUtils
import cn.syvefen.lib.basic.utils.ProcessUtil
import com.syvefen.android.client.component.middle.platform.R
import java.util.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object TransMsgManager {
    /**
     * Shared badge setter, used only by handleBadge.
     */
    val iconBadgeNumManager: IconBadgeNumManager = IconBadgeNumManager()
    /**
     * Counts down by one for each plain notification, so successive ones get ids 999, 998 and so
     * on; it is also the PendingIntent request code when pushStyle is null.
     */
    var notificationId = 999

    private fun createChannel(channelId: String?) {
        // NotificationChannel exists only from API 26, so older builds skip channel creation.
        if (Build.VERSION.SDK_INT < 26) {
            return
        }
        // A channel is created only when the payload has no channel id; with a non-empty id
        // nothing is created here.
        if (channelId.isNullOrEmpty() && Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                NotificationChannelHelper.getChannelId(2), NotificationChannelHelper.getChannelName(5), NotificationManager.IMPORTANCE_HIGH
            )
            channel.lightColor = Color.GREEN
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            Notifier.getManager().createNotificationChannel(channel)
        }
    }

    private fun handleBadge(context: Context, data: TransData) {
        // Only Vivo devices get badge updates; on other devices the call returns without a change.
        if (!OSUtils.isVivo()) return
        try {
            // A null badge sets the count to 0; an exception from the Application cast or from the
            // setter is only logged.
            iconBadgeNumManager.setIconBadgeNum(context as Application, null, data.badge?.toInt() ?: 0)
        } catch (e: Exception) {
            SLogApi.e("handleBadge", Log.getStackTraceString(e))
        }
    }


    private fun handleMsg(data: String, context: Context) {
        // A null parse result or a missing pushStyle ends handling without any notification.
        val transData = GsonTool.jsonToEntity(data, TransData::class.java) ?: return
        val pushStyle = transData.pushStyle ?: return
        // Styles above 11 are dropped, while negative styles reach the else branch.
        if (pushStyle > 11) return
        when (pushStyle) {
            11 -> {
                handleBadge(context, transData)
            }
            8, 9, 10 -> {
                // The whole raw JSON string is passed as the skip URL.
                skipLaunch(context, data)
            }
            else -> {
                createChannel(transData.channelId)
                // style 0, and style 3 on MIUI, get the plain notification
                if (pushStyle != 0 && (!OSUtils.isMIUI() || pushStyle != 3)) {
                    // For example, style 5 on any device, or style 3 on a device that isn't MIUI,
                    // takes this custom path.
                    sendCustomNotifier(transData, data)
                } else {
                    sendCommonNotifier(transData, data)
                }
            }
        }
    }

    private fun sendCommonNotifier(transData: TransData, data: String) {
        // Ids listed in hasChannel are used as given; any other id, null included, falls back to
        // getChannelId(5).
        val channelId = if (hasChannel(transData.channelId)) transData.channelId else NotificationChannelHelper.getChannelId(5)
        val notification = NotificationCompat.Builder(CornerStone.getContext(), channelId!!)
        notification.setContentTitle(transData.title)
            .setSmallIcon(R.drawable.notify_small_icon)
            .setTicker(transData.title)
            .setContentText(transData.text)
            .setContentIntent(createPendingIntent(transData, data))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        // The notification is posted from the callback given to appendCommonStyle, after that
        // helper has handled imgUrl.
        CustomNotificationStyle.appendCommonStyle(notification, transData.imgUrl) {
            // Post-decrement: this notification takes the current id and the next one gets one
            // less, so plain notifications don't replace each other.
            Notifier.getManager().notify(notificationId--, notification.build())
        }
    }

    /**
     * Membership is an exact, case-sensitive match, and null gives false.
     */
    private fun hasChannel(channel: String?): Boolean {
        val channelIds = arrayOf(
            "chat", "unread", "follow", "interaction", "pre84", "pre213", "default"
        )
        return channel in channelIds
    }

    private fun sendCustomNotifier(transData: TransData, data: String) {
        val channelId = if (hasChannel(transData.channelId)) transData.channelId else NotificationChannelHelper.getChannelId(5)
        val notification = NotificationCompat.Builder(CornerStone.getContext(), channelId!!)
        notification.setContentTitle(transData.title)
            .setContentIntent(createPendingIntent(transData, data))
            .setAutoCancel(true)
            .setTicker(transData.title)
            .setContentText(transData.text)
            .setSmallIcon(R.drawable.notify_small_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        if (transData.pushStyle != null) {
            CustomNotificationStyle.appendTransStyle(notification, transData) {
                // The id is the push style, so a later push of the same style replaces the
                // notification already shown.
                Notifier.getManager().notify(transData.pushStyle ?: Random().nextInt(), notification.build())
            }
        }
    }

    /**
     * A null or empty process name gives false.
     */
    fun checkPushProcess(context: Context): Boolean {
        val pushServiceName = ProcessUtil.getCurrentProcessName(context)
        return if (pushServiceName.isNullOrEmpty()) {
            false
        } else pushServiceName.contains("pushservice")
    }

    /**
     * Returns true only if a running process is named exactly "cn.syvefen.android"; a null or
     * empty process list gives false.
     */
    fun checkMainRunning(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcessInfo = activityManager.runningAppProcesses
        if (runningProcessInfo != null && runningProcessInfo.isNotEmpty()) {
            for (pInfo in runningProcessInfo) {
                if ("cn.syvefen.android" == pInfo.processName) return true
            }
        }
        return false
    }

    /**
     * The tap starts an activity through a custom action limited to this app's package, with the
     * raw JSON under the "param" extra.
     */
    fun createPendingIntent(transData: TransData, dataString: String): PendingIntent {
        val intent = Intent()
        intent.action = "ACTION_WINNOWAPP_SPLASHACTIVITY_START"
        intent.setPackage(CornerStone.getContext().packageName)
        intent.putExtra("param", dataString)
        // The request code is the push style, so with FLAG_UPDATE_CURRENT a new push of the same
        // style overwrites the extras of the existing PendingIntent. All builds add
        // FLAG_IMMUTABLE.
        return PendingIntent.getActivity(
            CornerStone.getContext(), transData.pushStyle ?: notificationId, intent,
            if (DataCenter.isGooglePlay()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * In any process other than the push service, init does nothing; otherwise it hooks, then
     * registers the listener, then schedules initLaunch.
     */
    fun init(context: Context) {
        if (!checkPushProcess(context)) {
            return
        }
        HookActivityManager.hook()
        PushManager.getInstance().setTransMsgReceiveListener {
            try {
                // Any exception from parsing or posting is caught and logged, so one bad payload
                // leaves the listener registered.
                handleMsg(it, context)
            } catch (e: Exception) {
                SLogApi.e("TransMsgManager", "个推透传通知失败${e}\n" + Log.getStackTraceString(e))
            }
        }
        initLaunch(context)
    }

    private fun initLaunch(context: Context) {
        // Runs on the main looper 2000 ms after init.
        Handler(Looper.getMainLooper()).postDelayed({
            //token存在
            if (TextUtils.isEmpty(DataCenter.getToken())) {
                // Without a token, no resync or pop-up fetch happens.
                return@postDelayed
            }
            Exp.resync(object : ResyncListener {
                override fun complete(success: Boolean) {
                    // The resync result is ignored; only the value of experiment "210899" decides,
                    // and it must be 'a' for the code to continue.
                    val exp210899: Char = Exp.getValue("210899", Char::class, ExpUtils.default_(Char::class), false)
                    if (exp210899 != 'a') {
                        return
                    }
                    // The fetch runs in GlobalScope, so it is not tied to any lifecycle; a null
                    // URL does nothing.
                    GlobalScope.launch {
                        val skipUrl = IncreaseApiService.getActivityPopInfo()
                        skipUrl?.let {
                            skipLaunch(context, it)
                        }
                    }
                }
            })
        }, 2000)
    }

    private fun skipLaunch(context: Context, skipUrl: String) {
    }

}
