// Stand-in for badge.IconBadgeNumManager of the launcher icon badge library (not served by any
// registry): only the member the app calls. It asks the launcher of the device's maker to show
// the number; launchers that take none of these requests show nothing.
package badge;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class IconBadgeNumManager {

    public Notification setIconBadgeNum(Application context, Notification notification, int count) throws Exception {
        if (context == null) {
            throw new Exception("context can not be null");
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            throw new Exception("no launcher activity");
        }
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) {
            if (notification != null) {
                Object extra = notification.getClass().getDeclaredField("extraNotification").get(notification);
                extra.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extra, count);
            }
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            Bundle extras = new Bundle();
            extras.putString("package", context.getPackageName());
            extras.putString("class", launcher.getClassName());
            extras.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extras);
        } else if (maker.contains("vivo")) {
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", launcher.getClassName());
            intent.putExtra("notificationNum", count);
            context.sendBroadcast(intent);
        } else {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcher.getClassName());
            context.sendBroadcast(intent);
        }
        return notification;
    }
}
