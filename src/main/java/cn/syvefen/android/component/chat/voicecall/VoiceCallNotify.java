/*
 * Posts status-bar notifications for voice calls through a lazily created singleton. Each
 * notification gets a new id starting at 800, so earlier ones stay visible. A tap opens the app's
 * launch activity, or the video-match screen with the channel id and matched user when that screen
 * is not on top and the engine status is -1. On Android O and later the channel is created before
 * the notification is built.
 */
package cn.syvefen.android.component.chat.voicecall;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.planet.planet.service.PlanetService;
import cn.syvefen.lib.basic.app.MartianApp;

import java.io.Serializable;
import logging.Logger2;


public class VoiceCallNotify {
    /**
     * Static, so ids keep counting across instances; it is also the PendingIntent request code,
     * which gives each notification its own PendingIntent instead of FLAG_UPDATE_CURRENT
     * overwriting an earlier one's extras.
     */
    private static int notifyMsgID = 800;
    private NotificationManager notificationManager = null;
    private Context appContext;
    private String packageName;
    private static VoiceCallNotify notifier;

    private VoiceCallNotify(Context context) {
        init(context);
    }

    /**
     * Uses the application instance; it creates the channel, while notify() goes through the
     * manager stored by init().
     */
    private static NotificationManager getManager() {
        return (NotificationManager) MartianApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The context from the first call is kept; later arguments are ignored unless init() is called
     * directly.
     */
    public static VoiceCallNotify getNotifier(Context context) {
        if (notifier == null) {
            notifier = new VoiceCallNotify(context);
        }
        return notifier;
    }

    /**
     * Public and returns this, so callers can rebind the context and chain calls.
     */
    public VoiceCallNotify init(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        packageName = appContext.getApplicationInfo().packageName;
        return this;
    }

    public void sendNotification(String contentStr) {
        try {
            PackageManager packageManager = appContext.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launch activity; the
            // setFlags call then throws, and the catch below skips the notification.
            Intent msgIntent = packageManager.getLaunchIntentForPackage(packageName);
            msgIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!RingRouter.instance().service(PlanetService.class).callMatchActivityIsTop() && VoiceRtcEngine.getInstance().getCurrentStatus() == -1) {
                msgIntent = RingRouter.instance().service(PlanetService.class).getVideoMatchIntent(appContext);
                msgIntent.putExtra("channelId", VoiceRtcEngine.getInstance().getChannelId());
                msgIntent.putExtra("user", (Serializable) VoiceRtcEngine.getInstance().matchUser);
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, notifyMsgID, msgIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0以上需要特殊处理
                NotificationChannel channel = new NotificationChannel(NotificationChannelHelper.getChannelId(5), NotificationChannelHelper.getChannelName(5), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setLightColor(Color.GREEN);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                msgIntent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationChannelHelper.getChannelId(5));
                msgIntent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                getManager().createNotificationChannel(channel);
            }
            Notification notification = new NotificationCompat.Builder(appContext, NotificationChannelHelper.getChannelId(5))
                    //设置小图标
                    .setSmallIcon(R.drawable.notify_small_icon)
                    //设置大图标
                    .setLargeIcon(BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.logo))
                    .setContentText(contentStr)
                    .setContentIntent(pendingIntent).setAutoCancel(true)
                    .setTicker(contentStr)
                    .build();
            //发送通知
            notificationManager.notify(notifyMsgID, notification);
            // Advanced only after notify() succeeds, so a failed attempt reuses the same id.
            notifyMsgID++;
        } catch (Exception e) {
            // Any failure is logged at debug level and not rethrown, so callers never see an
            // error.
            Logger2.d(e.getMessage());
        }
    }


}
